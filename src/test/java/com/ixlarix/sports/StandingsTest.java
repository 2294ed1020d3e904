/*
 * Runs the league standings screen on the served data set. The table tab must list four teams,
 * with points never rising down the list, and must still hold four after a refresh. On each
 * ranking tab, the first row is ranked #1 with a count, and its click must open a player page
 * whose name, height and age fit the row and the birthdate this test writes. openLeague stores the
 * league keys before building the activity, and page moves the pager before it looks up the tab's
 * fragment.
 */
package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlarix.sports.Fragments.Standing.TableFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

public class StandingsTest extends AppTest {

    private StandingAllActivity openLeague() {
        store("pref_key_languages", "en");
        store("LEAGUE_HEADER", "England - Premier League");
        store("LEAGUE_ID", "8");
        store("SEASON_ID", "2020");
        return Robolectric.buildActivity(StandingAllActivity.class).setup().get();
    }

    private static Fragment page(StandingAllActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.std_view_pager)).setCurrentItem(index, false);
        // The tag is the one FragmentPagerAdapter gives its pages; moving the pager first makes it
        // create that page, which may not exist before.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.std_view_pager + ":" + index);
    }

    private static int points(ListView table, int row) {
        return Integer.parseInt(((TextView) table.getAdapter().getView(row, null, table).findViewById(R.id.std_team_cell_pts)).getText().toString());
    }

    @Test
    public void tableListsTheLeagueByPointsAndRefreshes() {
        StandingAllActivity league = openLeague();
        assertEquals("England - Premier League", league.getSupportActionBar().getTitle().toString());
        TableFragment tableTab = (TableFragment) page(league, 0);
        ListView table = tableTab.getView().findViewById(R.id.main_standing_list);
        assertTrue(waitFor(() -> table.getAdapter() != null));
        assertEquals(4, table.getAdapter().getCount());
        // Compares rows 0-1, 1-2 and 2-3, so each team has at least the points of the one below
        // it.
        for (int row = 1; row < 4; row++) assertTrue(points(table, row - 1) >= points(table, row));
        tableTab.onRefresh();
        SwipeRefreshLayout swipe = tableTab.getView().findViewById(R.id.main_standing_swipe);
        // onRefresh is called as a swipe would call it; once the spinner stops, the reloaded table
        // must again hold four rows.
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
        assertEquals(4, table.getAdapter().getCount());
    }

    /** Opens a ranking tab, checks its first player and follows the row to the player's page. */
    private void ranking(int tab, int list, String kind, int countView) {
        // every player's birthday is tomorrow, so his age this year is one short of the year count
        LocalDate birthday = LocalDate.now().plusDays(1).minusYears(20);
        // Writes that date as dd/MM/yyyy into field 4 of every served player before the activity
        // asks for rankings.
        for (String[] player : server.players.values()) player[4] = birthday.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        StandingAllActivity league = openLeague();
        View root = page(league, tab).getView();
        RecyclerView players = root.findViewById(list);
        // findViewById gives the first std_parentGroup in the list, which is the top-ranked row.
        assertTrue(waitFor(() -> players.getAdapter() != null && players.findViewById(R.id.std_parentGroup) != null));
        View first = players.findViewById(R.id.std_parentGroup);
        assertEquals("#1", ((TextView) first.findViewById(R.id.std_scorer_pos)).getText().toString());
        String count = ((TextView) first.findViewById(countView)).getText().toString();
        assertTrue(count, count.matches("[1-9][0-9]* [A-Za-z()]+"));
        String name = ((TextView) first.findViewById(R.id.std_scorer_name)).getText().toString();
        first.performClick();
        // Robolectric records the intent instead of starting the page; its fragment extra names
        // the ranking that was clicked.
        Intent intent = shadowOf(league).getNextStartedActivity();
        assertEquals(kind, intent.getStringExtra("fragment"));
        PlayerDetailsActivity player = Robolectric.buildActivity(PlayerDetailsActivity.class, intent).setup().get();
        assertEquals(name, ((TextView) player.findViewById(R.id.player_details_name)).getText().toString());
        assertTrue(((TextView) player.findViewById(R.id.player_details_height)).getText().toString().endsWith("cm"));
        // Example: for a player born tomorrow twenty years ago, Period.between gives 19 full
        // years, so the page must show 19, not the 20 that a count by year alone would give.
        assertEquals(String.valueOf(Period.between(birthday, LocalDate.now()).getYears()), ((TextView) player.findViewById(R.id.player_details_age)).getText().toString());
    }

    @Test
    public void topScorersRankThePlayersAndOpenTheirPage() {
        ranking(1, R.id.topscorer_std_recycler, "TopScorers", R.id.std_scorer_goal);
    }

    @Test
    public void topAssistsRankThePlayersAndOpenTheirPage() {
        ranking(2, R.id.topassist_std_recycler, "TopAssist", R.id.std_scorer_assist);
    }

    @Test
    public void cardsRankThePlayersAndOpenTheirPage() {
        ranking(3, R.id.cardscorers_std_recycler, "CardScorers", R.id.std_scorer_total);
    }
}
