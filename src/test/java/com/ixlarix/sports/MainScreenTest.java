/*
 * Opens the main screen against the server AppTest starts and checks what it does with the release
 * data, the night switch and the drawer items. Tests fill server.release before open() so the data
 * is in place when the screen asks for it at start, and they read started activities and dialogs
 * through Robolectric shadows. Pages opened from the drawer are built from the captured intent to
 * check their content.
 */
package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.ixlarix.sports.Fragments.Main.TodayFragment;
import com.ixlarix.sports.Utils.Lib;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTest {

    /**
     * Stores English before building the screen, then waits until the today list has an adapter.
     */
    private MainActivity open() {
        store("pref_key_languages", "en");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the update check and the notice run before the date lists on the same task queue
        waitFor(() -> MatchesTest.list(main, TodayFragment.class).getAdapter() != null);
        return main;
    }

    /**
     * Runs the drawer item's action as a tap would and returns the next started intent, or null if
     * nothing was started.
     */
    private static Intent drawer(MainActivity main, int item) {
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(item, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Searches the view tree depth first for any TextView whose text contains the given text.
     */
    static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseButtonOpensTheStore() {
        // These release fields are read while the screen starts, so they must be set before
        // open().
        server.release[0] = "10";
        server.release[1] = "Version 1.9 is out";
        MainActivity main = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 1.9 is out", ((TextView) dialog.findViewById(R.id.custom_dialog_msg)).getText().toString());
        // The dialog's positive button starts a store intent for the app's own package.
        dialog.findViewById(R.id.positive_button).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.ixlarix.sports", store.getDataString());
    }

    @Test
    public void theInstalledVersionShowsNoUpdateDialog() {
        open();
        // With the server's default release data no dialog of any kind is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nightSwitchStoresTheThemeAndRestartsTheScreen() {
        MainActivity main = open();
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        Switch night = navigation.getMenu().findItem(R.id.night_mode).getActionView().findViewById(R.id.drawer_switch);
        // Checking the switch saves DARK and restarts the screen by starting a new MainActivity
        // and finishing this one; unchecking saves LIGHT.
        night.setChecked(true);
        assertEquals("DARK", Lib.getTheme(main));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        night.setChecked(false);
        assertEquals("LIGHT", Lib.getTheme(main));
    }

    @Test
    public void drawerRatesSharesAndOpensThePages() {
        MainActivity main = open();
        assertEquals("http://play.google.com/store/apps/details?id=com.ixlarix.sports", drawer(main, R.id.rating).getDataString());
        Intent share = drawer(main, R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ixlarix.sports"));
        // Each pair is a drawer item and the text view that the page it opens fills.
        int[][] pages = {{R.id.privacy, R.id.privacy_text}, {R.id.dcma, R.id.dcma_text}, {R.id.contact, R.id.contact_text},
                {R.id.cookies, R.id.cookies_text}, {R.id.user_data, R.id.user_data_text}};
        for (int[] page : pages) {
            Intent intent = drawer(main, page[0]);
            Activity opened = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            String text = ((TextView) opened.findViewById(page[1])).getText().toString();
            // More than twenty characters and no '<' means the page text was loaded and is shown
            // without literal tags.
            assertTrue(text, text.length() > 20 && !text.contains("<"));
        }
    }

    @Test
    public void anAnnouncementFromTheServerShowsTheBanner() {
        server.release[5] = "true";
        server.release[0] = "10";
        server.release[3] = "Derby day";
        MainActivity main = open();
        // The banner text appears some time after start, so it is awaited.
        assertTrue(waitFor(() -> showsText(main.getWindow().getDecorView(), "Derby day")));
    }

    @Test
    public void aForcedUpdateOpensTheWebPage() {
        server.release[0] = "13";
        server.release[5] = "true";
        server.release[8] = "true";
        MainActivity main = open();
        // The forced update starts the web screen at once, carrying the message and address as
        // extras that the page then shows and loads.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Please update the app.", web.getStringExtra("message"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("Please update the app.", ((TextView) page.findViewById(R.id.message_textView)).getText().toString());
        assertEquals("https://update.scores.example/latest", web.getStringExtra("url"));
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.main_ixlarix_webview)).getLastLoadedUrl());
    }

    /**
     * Turns an intent's component name into an activity class to build, failing the test if the
     * class does not exist.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
