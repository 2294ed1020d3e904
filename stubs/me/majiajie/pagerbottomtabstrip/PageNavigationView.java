/*
 * The NavigationController here reacts only to taps on the items; the library's controller also
 * has calls such as setSelect and setupWithViewPager, which this stub lacks.
 */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Stand-in for the pager-bottom-tab-strip library's bottom bar (no registry serves it here): a
 * row of tab items; a tap checks the item and tells every listener, with onRepeat when the item
 * was checked already.
 */
public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public NavigationController build() {
            NavigationController controller = new NavigationController(items);
            removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                addView(items.get(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                items.get(i).setOnClickListener(v -> controller.select(index));
            }
            if (!items.isEmpty()) items.get(0).setChecked(true);
            return controller;
        }
    }

    public static class NavigationController {
        private final List<BaseTabItem> items;
        private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
        private int selected;

        NavigationController(List<BaseTabItem> items) {
            this.items = items;
        }

        public NavigationController addTabItemSelectedListener(OnTabItemSelectedListener listener) {
            listeners.add(listener);
            return this;
        }

        void select(int index) {
            int old = selected;
            if (index == old) {
                for (OnTabItemSelectedListener listener : listeners) listener.onRepeat(index);
                return;
            }
            items.get(old).setChecked(false);
            items.get(index).setChecked(true);
            selected = index;
            for (OnTabItemSelectedListener listener : listeners) listener.onSelected(index, old);
        }
    }
}
