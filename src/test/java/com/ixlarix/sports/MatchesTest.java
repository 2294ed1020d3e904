package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ixlarix.sports.Fragments.Main.TodayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MatchesTest extends AppTest {

    static RecyclerView list(MainActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.main_recycler_view);
        }
        throw new AssertionError(page + " is not in the pager");
    }

    @Test
    public void todayTabListsTheFixturesOfToday() {
        store("pref_key_languages", "en");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView today = list(activity, TodayFragment.class);
        assertTrue(waitFor(() -> today.getAdapter() != null));
        // a banner, two league headers and the four matches of today
        assertEquals(7, today.getAdapter().getItemCount());
    }
}
