/*
 * These tests check the match details screen under Robolectric. Each test opens the half-time
 * match by clicking its row on the main screen's today list, then builds the details activity from
 * the intent that the click starts. The tests then check the header, the four pager tabs, the
 * live-score timer and the link to the team page. openHalfTimeMatch keeps the activity controller
 * in a field so a test can drive pause and resume later, and tab() switches the ViewPager before
 * looking up the page's fragment by class. Refresh paths are exercised by swapping every reply or
 * removing the active network, then pulling the swipe layout.
 */
package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlarix.sports.Fragments.Main.TodayFragment;
import com.ixlarix.sports.Fragments.MatchDetails.FactsFragment;
import com.ixlarix.sports.Fragments.MatchDetails.H2HFragment;
import com.ixlarix.sports.Fragments.MatchDetails.LineUpFragment;
import com.ixlarix.sports.Fragments.MatchDetails.StatsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Timer;

public class MatchDetailsTest extends AppTest {
    /**
     * Set only by openHalfTimeMatch, so tests that use controller must call it first; JUnit builds
     * a fresh instance per test, so the value never carries over.
     */
    private ActivityController<MatchDetailsActivity> controller;

    /** Opens the half-time match (Lakeview 2 - 0 Riverside in the data set) from its row on the today tab. */
    private MatchDetailsActivity openHalfTimeMatch() {
        MainActivity main = MatchesTest.openToday();
        // The row's view id is the match id times 2, the same scheme MatchesTest uses; clicking
        // the row starts the details activity by intent instead of showing it.
        MatchesTest.list(main, TodayFragment.class).findViewById(MatchesTest.HALF_TIME * 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup() runs create, start and resume, so the live poll is already scheduled when the
        // activity is returned.
        controller = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup();
        // Idling the main looper for 500 ms lets work posted during setup run before the test
        // reads any views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return controller.get();
    }

    /**
     * Passing false to setCurrentItem skips the scroll animation, so the page is selected at once;
     * the indexes used below are 0 facts, 1 line-up, 2 head-to-head and 3 stats.
     */
    private static View tab(MatchDetailsActivity details, Class<? extends Fragment> page, int index) {
        ((ViewPager) details.findViewById(R.id.details_viewPager)).setCurrentItem(index, false);
        // The pager keeps neighbouring pages alive, so several fragments exist at once; the first
        // fragment of the requested class wins, and an AssertionError naming the class is thrown
        // if none is found.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        throw new AssertionError(page + " is not in the pager");
    }

    private static String text(View root, int id) {
        // A missing id gives a NullPointerException and a view that is not a TextView gives a
        // ClassCastException, and either fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheTeamsAndTheLivePollKeepsTheScore() {
        MatchDetailsActivity details = openHalfTimeMatch();
        assertEquals("Lakeview", text(details.getWindow().getDecorView(), R.id.details_home_name));
        assertEquals("Riverside", text(details.getWindow().getDecorView(), R.id.details_away_name));
        TabLayout tabs = details.findViewById(R.id.details_tab_layout);
        assertEquals(4, tabs.getTabCount());
        // The details screen opens on position 2, which is the index tab() uses for the
        // head-to-head page.
        assertEquals(2, tabs.getSelectedTabPosition());
        // The status text may arrive only after a poll, so the test waits for "HT" before it reads
        // the score.
        assertTrue(waitFor(() -> text(details.getWindow().getDecorView(), R.id.details_view_2).equals("HT")));
        assertEquals("2 - 0", text(details.getWindow().getDecorView(), R.id.details_view_1));
        // The private field "timer" is read by reflection; after pause and resume the old timer
        // must be cancelled and a new, live one must take its place, so only one poll runs.
        Timer first = ReflectionHelpers.getField(details, "timer");
        controller.pause().resume();
        assertTrue(cancelled(first));
        assertFalse(cancelled(ReflectionHelpers.getField(details, "timer")));
    }

    @Test
    public void factsListTheEventsOfTheMatch() {
        View facts = tab(openHalfTimeMatch(), FactsFragment.class, 0);
        ListView events = facts.findViewById(R.id.details_facts_listView);
        assertTrue(waitFor(() -> events.getAdapter() != null));
        // two goals and a yellow card before half time
        assertEquals(3, events.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new row for position 0, which holds the
        // earliest event, at minute 15.
        View first = events.getAdapter().getView(0, null, events);
        assertEquals("15'", text(first, R.id.details_facts_minute_left));
    }

    @Test
    public void lineUpPlacesBothTeamsOnThePitchWithBenchCoachesAndReferee() throws Exception {
        View lineUp = tab(openHalfTimeMatch(), LineUpFragment.class, 1);
        // The home layout becomes visible only once the line-up data has loaded, so it serves as
        // the signal to start asserting.
        assertTrue(waitFor(() -> lineUp.findViewById(R.id.home_layout).getVisibility() == View.VISIBLE));
        assertEquals("4-4-2", text(lineUp, R.id.lineup_home_team_formation));
        // A 4-4-2 gives one keeper in the first row, and a defence row of four on the away side.
        assertEquals(1, ((ViewGroup) lineUp.findViewById(R.id.home_layout_row_1_keeper)).getChildCount());
        assertEquals(4, ((ViewGroup) lineUp.findViewById(R.id.away_layout_row_2_defence)).getChildCount());
        assertEquals(3, ((ViewGroup) lineUp.findViewById(R.id.homeBench)).getChildCount());
        assertEquals("Simon Hale", text(lineUp, R.id.home_coach_name));
        assertTrue(text(lineUp, R.id.referee_name).length() > 0);
        // After every reply becomes an HTML error page, the pulled reload cannot be parsed and the
        // fragment must show no_data_msg.
        answerEverythingWith("<html>Service unavailable</html>");
        pull(lineUp.findViewById(R.id.lineup_swipeRefreshLayout));
        assertTrue(waitFor(() -> lineUp.findViewById(R.id.no_data_msg).getVisibility() == View.VISIBLE));
    }

    @Test
    public void headToHeadListsTheEarlierMeetings() {
        View h2h = tab(openHalfTimeMatch(), H2HFragment.class, 2);
        RecyclerView meetings = h2h.findViewById(R.id.h2h_recyclerView);
        assertTrue(waitFor(() -> meetings.getAdapter() != null));
        // the title and the one finished meeting of these two teams
        assertEquals(2, meetings.getAdapter().getItemCount());
    }

    @Test
    public void statsCompareBothSides() {
        View stats = tab(openHalfTimeMatch(), StatsFragment.class, 3);
        assertTrue(waitFor(() -> text(stats, R.id.details_stats_ballPossession_home).length() > 0));
        // Removing the percent sign turns, for example, "55%" into 55, so the two sides can be
        // added up and checked against 100.
        int home = Integer.parseInt(text(stats, R.id.details_stats_ballPossession_home).replace("%", ""));
        int away = Integer.parseInt(text(stats, R.id.details_stats_ballPossession_away).replace("%", ""));
        assertEquals(100, home + away);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a pull must leave the refresh spinner off instead of starting a
        // load that cannot finish.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pull(stats.findViewById(R.id.details_stats_swipeRefreshLayout));
        assertFalse(((SwipeRefreshLayout) stats.findViewById(R.id.details_stats_swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void aTeamFlagOpensTheTeamPage() {
        MatchDetailsActivity details = openHalfTimeMatch();
        details.findViewById(R.id.details_home_image).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        // The team id travels as the string extra "team_id"; the team activity built from that
        // intent takes its title from the team's name and has three tabs.
        assertEquals("104", intent.getStringExtra("team_id"));
        TeamDetailsActivity team = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get();
        assertEquals("Lakeview", team.getSupportActionBar().getTitle().toString());
        assertEquals(3, ((TabLayout) team.findViewById(R.id.team_details_tabLayout)).getTabCount());
    }
}
