/*
 * Drives each bottom tab of a main screen opened by MatchesTest.openToday and checks what its
 * panel shows, using the server AppTest starts. Results that arrive through requests are awaited
 * with waitFor before asserting. The follow test builds its followed list through the today list's
 * popup menu, and one test swaps in a server that answers everything with unreadable text.
 */
package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlarix.sports.Fragments.Main.TodayFragment;
import com.ixlarix.sports.Utils.Lib;

import org.junit.Test;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class BottomTabsTest extends AppTest {

    /**
     * Clicks the navigation view's child at the index, which the tests treat as the tab with that
     * index.
     */
    static void tab(MainActivity main, int index) {
        ((PageNavigationView) main.findViewById(R.id.pageNavigationView)).getChildAt(index).performClick();
    }

    private static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void bottomTabsSwitchPanels() {
        MainActivity main = MatchesTest.openToday();
        int[] panels = {R.id.main_swipe, R.id.main_follow, R.id.main_standing, R.id.main_news};
        // Tab 0 comes last so the main panel is checked after the others have hidden it; panel i
        // must be the only visible one while tab i is chosen.
        for (int index : new int[]{1, 2, 3, 0}) {
            tab(main, index);
            for (int i = 0; i < panels.length; i++) {
                assertEquals("tab " + index + " panel " + i, i == index ? View.VISIBLE : View.GONE, visibility(main, panels[i]));
            }
        }
    }

    @Test
    public void followTabListsTheFollowedMatchesRefreshesAndUnfollows() {
        MainActivity main = MatchesTest.openToday();
        ViewGroup row = MatchesTest.list(main, TodayFragment.class).findViewById(MatchesTest.HALF_TIME * 2);
        ((ViewGroup) row.getChildAt(3)).getChildAt(0).performClick();
        // The first item of the row's popup menu follows the match; the follow tab's single row
        // below depends on this click.
        ListView menu = (ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(0), 0, 0);

        tab(main, 1);
        RecyclerView follows = main.findViewById(R.id.main_follow_recycler);
        SwipeRefreshLayout swipe = main.findViewById(R.id.follow_swipe);
        // The follow list is filled only once its request finishes, which also stops the spinner.
        assertTrue(waitFor(() -> follows.getAdapter() != null && !swipe.isRefreshing()));
        assertEquals(1, follows.getAdapter().getItemCount());
        View followed = follows.findViewById(MatchesTest.HALF_TIME * 7);
        assertEquals("Lakeview", ((TextView) followed.findViewById(R.id.follow_home_text)).getText().toString());

        // A pull repeats the same request, so the list still holds exactly one match.
        pull(swipe);
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
        assertEquals(1, follows.getAdapter().getItemCount());

        // Unfollowing from the star empties the list, the stored follow map and the match's follow
        // flag together.
        follows.findViewById(MatchesTest.HALF_TIME * 7).findViewById(R.id.follow_star).performClick();
        assertEquals(0, follows.getAdapter().getItemCount());
        assertTrue(Lib.getStringArrayList(main, "followArray").isEmpty());
        assertEquals("false", new Lib(main).getData("follow" + MatchesTest.HALF_TIME));
    }

    @Test
    public void aFollowedListThatCannotBeReadShowsTheEmptyViewAndStopsTheSpinner() throws Exception {
        MainActivity main = MatchesTest.openToday();
        answerEverythingWith("garbage");
        tab(main, 1);
        SwipeRefreshLayout swipe = main.findViewById(R.id.follow_swipe);
        // An unreadable response must still end with the empty view shown and the spinner stopped,
        // both on tab selection and on a pull.
        assertTrue(waitFor(() -> visibility(main, R.id.no_follow) == View.VISIBLE && !swipe.isRefreshing()));
        pull(swipe);
        // Right after the pull the spinner is still on, since the response is only handled once
        // the looper runs.
        assertTrue(swipe.isRefreshing());
        assertTrue(waitFor(() -> visibility(main, R.id.no_follow) == View.VISIBLE && !swipe.isRefreshing()));
    }

    @Test
    public void leaguesTabListsFiltersAndOpensTheLeagueTheRowShows() {
        MainActivity main = MatchesTest.openToday();
        tab(main, 2);
        ListView leagues = main.findViewById(R.id.main_standing_league_list);
        assertTrue(waitFor(() -> leagues.getAdapter() != null && leagues.getAdapter().getCount() == 2));
        EditText filter = main.findViewById(R.id.main_standing_league_filter);
        filter.setText("zzz");
        // Filtering runs asynchronously, so each count is awaited rather than read at once.
        assertTrue(waitFor(() -> leagues.getAdapter().getCount() == 0));
        filter.setText("liga");
        assertTrue(waitFor(() -> leagues.getAdapter().getCount() == 1));
        // The row is built through the adapter because the click handler reads the league name
        // from the row's second child and needs a real row view.
        View shown = leagues.getAdapter().getView(0, null, leagues);
        leagues.performItemClick(shown, 0, 0);
        Lib lib = new Lib(main);
        assertEquals("Spain - La Liga", lib.getData("LEAGUE_HEADER"));
        assertEquals("564", lib.getData("LEAGUE_ID"));
        assertEquals("2021", lib.getData("SEASON_ID"));
        Intent standings = shadowOf(main).getNextStartedActivity();
        assertEquals(StandingAllActivity.class.getName(), standings.getComponent().getClassName());
    }

    @Test
    public void newsTabLoadsTheFirstPage() {
        MainActivity main = MatchesTest.openToday();
        tab(main, 3);
        RecyclerView news = main.findViewById(R.id.main_recycler);
        assertTrue(waitFor(() -> news.getAdapter() != null));
        // The server's first news page holds fifteen items.
        assertEquals(15, news.getAdapter().getItemCount());
    }
}
