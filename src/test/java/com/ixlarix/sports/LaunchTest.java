/*
 * Covers the start of the app: where the splash screen sends the user with and without a stored
 * language, how the language chooser saves its choice, and how the main screen applies the stored
 * language and theme. Preferences are written with store() before an activity is built so it reads
 * them while starting.
 */
package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.Spinner;

import com.ixlarix.sports.Utils.Lib;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchTest extends AppTest {

    /**
     * Advances the main looper clock by one second so a delayed start from the splash screen has
     * run, then returns the intent it started, or null if none.
     */
    private Intent splashRoute() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheChooserOnAFirstRun() {
        // With no stored language the splash screen opens the chooser.
        assertEquals(PrimaryLanguageActivity.class.getName(), splashRoute().getComponent().getClassName());
    }

    @Test
    public void splashOpensTheMainScreenOnceALanguageIsStored() {
        store("pref_key_languages", "en");
        assertEquals(MainActivity.class.getName(), splashRoute().getComponent().getClassName());
    }

    @Test
    public void chooserStoresTheChosenLanguageAndOpensTheMainScreen() {
        PrimaryLanguageActivity chooser = Robolectric.buildActivity(PrimaryLanguageActivity.class).setup().get();
        Spinner spinner = chooser.findViewById(R.id.language_primary_spinner);
        spinner.setSelection(1);
        // Runs the spinner's selection callback before the finish button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        chooser.findViewById(R.id.language_primary_finish).performClick();
        assertEquals("en", Lib.getLanguage(chooser));
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void mainScreenShowsFiveDateTabsDrawerAndMenuInTheStoredLanguageAndTheme() {
        store("pref_key_languages", "my");
        store("fw_theme", "DARK");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        assertEquals(5, tabs.getTabCount());
        // Without Unicode rendering the tab text is Zawgyi, so it is converted back before it is
        // compared with the resource string.
        assertEquals(main.getString(R.string.tabs_today), Lib.isUni() ? tabs.getTabAt(2).getText().toString()
                : org.rabbitconverter.rabbit.Rabbit.zg2uni(tabs.getTabAt(2).getText().toString()));
        // Pins the Myanmar resource text itself, so the my locale must have been applied to
        // resources.
        assertEquals("ယနေ့", main.getString(R.string.tabs_today));
        assertEquals("my", main.getResources().getConfiguration().locale.getLanguage());
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        assertNotNull(drawer.getMenu().findItem(R.id.setting));
        assertNotNull(((Toolbar) main.findViewById(R.id.homeToolbar)).getMenu().findItem(R.id.date_picker));
        TypedValue primary = new TypedValue();
        main.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // The DARK theme makes colorPrimary resolve to colorPrimary2.
        assertEquals(main.getResources().getColor(R.color.colorPrimary2), primary.data);
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(drawer));
    }
}
