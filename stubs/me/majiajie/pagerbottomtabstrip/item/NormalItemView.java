/*
 * The item shows only an icon and a title; the library's NormalItemView also has a message badge,
 * set through setMessageNumber and setHasMessage, which this stub lacks.
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the pager-bottom-tab-strip library's icon-and-title tab (no registry serves it
 * here): the checked state shows the checked icon and text colour.
 */
public class NormalItemView extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    private int drawable, checkedDrawable;
    private int textDefaultColor = Color.GRAY, textCheckedColor = Color.BLACK;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        column.addView(icon, new LinearLayout.LayoutParams(size, size));
        column.addView(title);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void initialize(int drawable, int checkedDrawable, String title) {
        this.drawable = drawable;
        this.checkedDrawable = checkedDrawable;
        this.title.setText(title);
        setChecked(false);
    }

    public void setTextDefaultColor(int color) {
        textDefaultColor = color;
        setChecked(checked);
    }

    public void setTextCheckedColor(int color) {
        textCheckedColor = color;
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        icon.setImageResource(checked ? checkedDrawable : drawable);
        title.setTextColor(checked ? textCheckedColor : textDefaultColor);
    }
}
