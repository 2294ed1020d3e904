/*
 * These tests cover the news tab: paging through the menu items, the toasts shown for invalid or
 * empty pages, pull to refresh, opening a post, and the date label in Myanmar. page() clicks a
 * menu item, waits until the list holds a different adapter instance, and then checks the row
 * count. Adapter identity is how these tests know a load has finished, because each completed load
 * installs a new adapter.
 */
package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixlarix.sports.Utils.Lib;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTest {

    private static String firstHeadline(RecyclerView news) {
        // findViewHolderForAdapterPosition returns null until row 0 has been laid out, which would
        // end this call with a NullPointerException.
        return ((TextView) news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_header)).getText().toString();
    }

    private static void page(MainActivity main, RecyclerView news, int menuItem, int rows) {
        RecyclerView.Adapter<?> before = news.getAdapter();
        shadowOf(main).clickMenuItem(menuItem);
        // The adapter is compared by reference, so a reload that returns the same rows still
        // counts once a new adapter is set.
        assertTrue(waitFor(() -> news.getAdapter() != before));
        assertEquals(rows, news.getAdapter().getItemCount());
    }

    @Test
    public void newsPagesByFifteen() {
        MainActivity main = MatchesTest.openToday();
        BottomTabsTest.tab(main, 3);
        RecyclerView news = main.findViewById(R.id.main_recycler);
        assertTrue(waitFor(() -> news.getAdapter() != null));
        // On the first page, "previous" only shows the "Invalid Range" toast and loads nothing.
        shadowOf(main).clickMenuItem(R.id.news_prev);
        assertEquals("Invalid Range", ShadowToast.getTextOfLatestToast());
        // Pages hold fifteen rows, so the next page, which is also the last, has the remaining 5.
        page(main, news, R.id.news_next, 5);
        // past the last page the app keeps the page it has
        shadowOf(main).clickMenuItem(R.id.news_next);
        assertTrue(waitFor(() -> "No News Available".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(5, news.getAdapter().getItemCount());
        // Going back gives a full page of 15, and "latest" gives the first page again, also 15.
        page(main, news, R.id.news_prev, 15);
        page(main, news, R.id.news_latest, 15);
        // a server error keeps the page shown
        String standIn = System.getProperty("sports.api");
        // Adding "/missing" to the base address makes the next request fail on the server side.
        System.setProperty("sports.api", standIn + "/missing");
        // Clearing toasts means the wait below sees a fresh "No News Available" toast, not the one
        // shown earlier.
        ShadowToast.reset();
        shadowOf(main).clickMenuItem(R.id.news_next);
        assertTrue(waitFor(() -> "No News Available".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(15, news.getAdapter().getItemCount());
    }

    @Test
    public void theFirstHeadlineDatesItsEveningInMyanmarLikeTheOthers() throws Exception {
        store("pref_key_languages", "my");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A feed with one entry updated at 18:00 checks how an evening time is labelled in the
        // first headline.
        answerEverythingWith("{\"feed\":{\"entry\":[{\"title\":{\"$t\":\"Evening\"},\"updated\":{\"$t\":\"2026-12-18T18:00:00\"},\"media$thumbnail\":{\"url\":\"http://127.0.0.1/none\"}}]}}");
        BottomTabsTest.tab(main, 3);
        RecyclerView news = main.findViewById(R.id.main_recycler);
        assertTrue(waitFor(() -> news.getAdapter() != null && news.findViewHolderForAdapterPosition(0) != null));
        String date = ((TextView) news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_date)).getText().toString();
        // The expected ending depends on Lib.isUni(), which picks one of two spellings of the same
        // word.
        assertTrue(date, date.endsWith(Lib.isUni() ? "ညနေ" : "ညေန"));
    }

    @Test
    public void pullToRefreshReloadsTheNewsAndAPostOpensWithItsText() throws Exception {
        MainActivity main = MatchesTest.openToday();
        BottomTabsTest.tab(main, 3);
        RecyclerView news = main.findViewById(R.id.main_recycler);
        assertTrue(waitFor(() -> news.getAdapter() != null));
        // The first adapter is kept so the refresh can be detected once the list holds a new one.
        RecyclerView.Adapter<?> first = news.getAdapter();
        main.onRefresh();
        SwipeRefreshLayout swipe = main.findViewById(R.id.main_swipe);
        assertTrue(waitFor(() -> news.getAdapter() != first && !swipe.isRefreshing()));
        String headline = firstHeadline(news);
        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        NewsDetailsActivity post = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        TextView body = post.findViewById(R.id.news_spec_body);
        assertTrue(waitFor(() -> body.getText().length() > 0));
        // The post's body text starts with its headline.
        assertTrue(body.getText().toString().startsWith(headline));
        // a post without a link shows its whole text
        answerEverythingWith("{\"entry\":{\"title\":{\"$t\":\"Plain\"},\"content\":{\"$t\":\"Only text\"},\"updated\":{\"$t\":\"2026-12-18T10:00:00\"}}}");
        // The same intent is reused after the replies are swapped, so the post now comes back as
        // an entry with no link.
        NewsDetailsActivity plain = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        TextView plainBody = plain.findViewById(R.id.news_spec_body);
        assertTrue(waitFor(() -> plainBody.getText().toString().equals("Only text")));
    }
}
