/*
 * These tests cover the main screen's five day pages, the menu on each row, clicking a row, and
 * the calendar's day screen. openToday stores English as the language, builds MainActivity and
 * waits until the today list shows the live match. MatchDetailsTest, NewsTest and RulesTest reuse
 * openToday, list() and page(). Row views are found by ids computed from the match id: times 2 for
 * the row, times 3 for the status text and times 4 for the score. Failing replies are forced with
 * answerEverythingWith, and the "sports.api" system property is saved and restored around the test
 * that replaces it.
 */
package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlarix.sports.Fragments.Main.LeftFragment;
import com.ixlarix.sports.Fragments.Main.RightFragment;
import com.ixlarix.sports.Fragments.Main.TodayFragment;
import com.ixlarix.sports.Fragments.Main.TomorrowFragment;
import com.ixlarix.sports.Fragments.Main.YesterdayFragment;
import com.ixlarix.sports.Model.FollowFixture;
import com.ixlarix.sports.Utils.Lib;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class MatchesTest extends AppTest {
    /** In the stand-in's data set: today's match in play (67', 1 - 0) and the one at half time. */
    static final int LIVE = 5009, HALF_TIME = 5010;

    /**
     * Package-private and static so other test classes can find main-screen fragments; the first
     * fragment of the class is returned, and an AssertionError is thrown if there is none.
     */
    static Fragment page(MainActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f;
        }
        throw new AssertionError(page + " is not in the pager");
    }

    static RecyclerView list(MainActivity activity, Class<? extends Fragment> page) {
        // getView() is null until the fragment has created its view, which would end this call
        // with a NullPointerException.
        return page(activity, page).getView().findViewById(R.id.main_recycler_view);
    }

    static MainActivity openToday() {
        // The language is stored before the activity is built, so the activity reads it while it
        // is being created.
        store("pref_key_languages", "en");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView today = list(main, TodayFragment.class);
        // The result of waitFor is not asserted here, so a list that never loads surfaces in the
        // caller's own assertions.
        waitFor(() -> today.getAdapter() != null && today.findViewById(LIVE * 2) != null);
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void todayListsItsFixturesByLeagueWithScoresStatusesAndTheLiveMinute() {
        MainActivity main = openToday();
        RecyclerView today = list(main, TodayFragment.class);
        // a banner, two league headers and the four matches of today
        assertEquals(7, today.getAdapter().getItemCount());
        // HALF_TIME × 3 = 15030 is the status view of the half-time row, and HALF_TIME × 4 = 15040
        // is its score view.
        assertEquals("HT", text(today, HALF_TIME * 3));
        assertEquals("2 - 0", text(today, HALF_TIME * 4));
        // The live minute may only appear after a poll, so the test waits for it before it checks
        // the score.
        assertTrue(waitFor(() -> text(today, LIVE * 3).equals("67'")));
        assertEquals("1 - 0", text(today, LIVE * 4));
    }

    @Test
    public void aPauseAndResumeKeepOneLivePoll() {
        store("pref_key_languages", "en");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // liveScoreTimer is read directly; pause then resume must cancel this instance and leave a
        // new one running.
        Timer first = controller.get().liveScoreTimer;
        controller.pause().resume();
        assertTrue(cancelled(first));
        assertFalse(cancelled(controller.get().liveScoreTimer));
    }

    @Test
    public void aBannerMovesToTheRowThatShowsIt() {
        RecyclerView today = list(openToday(), TodayFragment.class);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) today.getAdapter();
        // This builds a second holder of the same view type as row 0 and binds row 0 into it;
        // finding exactly one child there shows the banner view was moved out of its old row.
        RecyclerView.ViewHolder other = adapter.onCreateViewHolder(today, adapter.getItemViewType(0));
        adapter.onBindViewHolder(other, 0);
        assertEquals(1, ((ViewGroup) other.itemView).getChildCount());
    }

    @Test
    public void aDayWithoutMatchesShowsTheNoDataView() {
        MainActivity main = openToday();
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(4, false);
        View right = page(main, RightFragment.class).getView();
        SwipeRefreshLayout swipe = right.findViewById(R.id.main_swipe);
        // The test waits for both conditions, so it cannot pass while a load is still showing the
        // spinner.
        assertTrue(waitFor(() -> right.findViewById(R.id.no_data_msg).getVisibility() == View.VISIBLE && !swipe.isRefreshing()));
        // the layout stays, so a pull can load the day again
        assertEquals(View.VISIBLE, swipe.getVisibility());
    }

    @Test
    public void aReplyThatCannotBeReadShowsNoDataAndAPullLoadsAgain() throws Exception {
        MainActivity main = openToday();
        // Replacing replies changes where requests go, so the original value is saved here and set
        // back after the loop.
        String standIn = System.getProperty("sports.api");
        // There are two failure bodies, unreadable text and an empty reply, and each one is tried
        // on every page.
        for (String body : new String[]{"garbage", ""}) {
            answerEverythingWith(body);
            for (Class<? extends Fragment> page : new Class[]{LeftFragment.class, YesterdayFragment.class, TodayFragment.class, TomorrowFragment.class, RightFragment.class}) {
                ((SwipeRefreshLayout.OnRefreshListener) page(main, page)).onRefresh();
                View root = page(main, page).getView();
                SwipeRefreshLayout swipe = root.findViewById(R.id.main_swipe);
                // The message names the page and the body, so a failure shows which of the ten
                // cases broke.
                assertTrue(page.getSimpleName() + " on '" + body + "'", waitFor(() -> root.findViewById(R.id.no_data_msg).getVisibility() == View.VISIBLE && !swipe.isRefreshing()));
                assertEquals(View.VISIBLE, swipe.getVisibility());
            }
        }
        System.setProperty("sports.api", standIn);
        ((TodayFragment) page(main, TodayFragment.class)).onRefresh();
        // Once the property is restored, the today list must become visible again with the same 7
        // rows as at the start.
        assertTrue(waitFor(() -> list(main, TodayFragment.class).getVisibility() == View.VISIBLE));
        assertEquals(7, list(main, TodayFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloadsTheSameList() {
        MainActivity main = openToday();
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(3, false);
        TomorrowFragment tomorrow = (TomorrowFragment) page(main, TomorrowFragment.class);
        RecyclerView list = list(main, TomorrowFragment.class);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        // The row count taken before the refresh must match the count afterwards, because a reload
        // must not add or lose rows.
        int rows = list.getAdapter().getItemCount();
        SwipeRefreshLayout swipe = tomorrow.getView().findViewById(R.id.main_swipe);
        tomorrow.onRefresh();
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void theRowMenuFollowsAndUnfollowsAMatch() {
        MainActivity main = openToday();
        ViewGroup row = list(main, TodayFragment.class).findViewById(LIVE * 2);
        // The bell icon is the first child of the row's first child, and it is shown only while
        // the match is followed.
        View bell = ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        // The first item in the menu toggles following, so the first pass follows the match
        // ("true") and the second unfollows it ("false").
        for (String state : new String[]{"true", "false"}) {
            ((ViewGroup) row.getChildAt(3)).getChildAt(0).performClick();
            // The menu opens in the app's latest popup window, and its content is a ListView that
            // the test clicks.
            ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            menu.performItemClick(menu.getChildAt(0), 0, 0);
            // Following is recorded in two places: the "followArray" map keyed by the match id as
            // a string, and the "follow"+id flag; both must agree with the bell icon.
            HashMap<String, FollowFixture> followed = Lib.getStringArrayList(main, "followArray");
            assertEquals(state, new Lib(main).getData("follow" + LIVE));
            assertEquals(state.equals("true"), followed.containsKey(String.valueOf(LIVE)));
            assertEquals(state.equals("true") ? View.VISIBLE : View.GONE, bell.getVisibility());
        }
    }

    @Test
    public void aRowOpensTheDetailsOfItsMatch() {
        MainActivity main = openToday();
        list(main, TodayFragment.class).findViewById(HALF_TIME * 2).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The match id and the score travel as string extras.
        assertEquals(String.valueOf(HALF_TIME), details.getStringExtra("fix_spec_mid"));
        assertEquals("2 - 0", details.getStringExtra("fix_spec_view2"));
    }

    @Test
    public void theCalendarPicksADayWhoseFixturesAreListedAndRefreshed() throws Exception {
        store("pref_key_languages", "en");
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The calendar marks one cell as today; clicking that cell starts the day screen with the
        // date.
        todayCell(calendar.getWindow().getDecorView()).performClick();
        Intent pick = shadowOf(calendar).getNextStartedActivity();
        // The date is formatted with Locale.ENGLISH so the digits are always Latin when compared
        // with the extra.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()), pick.getStringExtra("DATE_RANGE"));
        FixtureSpecDateActivity day = Robolectric.buildActivity(FixtureSpecDateActivity.class, pick).setup().get();
        RecyclerView list = day.findViewById(R.id.fixture_spec_recycler_view);
        // The day screen lists the same 7 rows as the main screen's today page.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7));
        day.onRefresh();
        SwipeRefreshLayout swipe = day.findViewById(R.id.fixture_spec_swipe);
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
        assertEquals(7, list.getAdapter().getItemCount());
        // After the replies turn into unreadable text, a refresh must swap the list for
        // fix_spec_no_data_msg and stop the spinner.
        answerEverythingWith("garbage");
        day.onRefresh();
        assertTrue(waitFor(() -> day.findViewById(R.id.fix_spec_no_data_msg).getVisibility() == View.VISIBLE && !swipe.isRefreshing()));
    }

    /**
     * The search is depth-first and returns the first cell flagged as today, or null if none is
     * found; a null result makes the click fail with a NullPointerException.
     */
    private static View todayCell(View view) {
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isToday()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View cell = todayCell(((ViewGroup) view).getChildAt(i));
                if (cell != null) return cell;
            }
        }
        return null;
    }
}
