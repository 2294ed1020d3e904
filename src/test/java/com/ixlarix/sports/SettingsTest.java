/*
 * Checks that choosing another language in the settings screen stores it at once, and that the
 * controller afterwards holds a new activity instance whose action bar title is in the chosen
 * language.
 */
package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.ixlarix.sports.Setting.SettingsActivity;
import com.ixlarix.sports.Utils.Lib;

import org.junit.Test;
import org.rabbitconverter.rabbit.Rabbit;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingsTest extends AppTest {

    @Test
    public void changingTheLanguageStoresItAndShowsTheOtherLanguage() {
        store("pref_key_languages", "en");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference language = (ListPreference) fragment.findPreference(settings.getString(R.string.pref_key_languages));
        // what the list dialog does with a choice; the listener saves the choice before the list does
        assertTrue(language.getOnPreferenceChangeListener().onPreferenceChange(language, "my"));
        assertEquals("my", Lib.getLanguage(settings));
        // The list's own value is set after the listener has run, and the stored language must
        // still read "my".
        language.setValue("my");
        assertEquals("my", Lib.getLanguage(settings));
        // The old reference `settings` stays on the replaced activity, so the wait ends only when
        // the controller holds a different instance.
        assertTrue(waitFor(() -> controller.get() != settings));
        String title = controller.get().getSupportActionBar().getTitle().toString();
        // The title may come back in Zawgyi or in Unicode depending on Lib.isUni(), and
        // Rabbit.zg2uni turns the Zawgyi form into the expected Unicode text.
        assertEquals("ဆက်တင်များ", Lib.isUni() ? title : Rabbit.zg2uni(title));
    }
}
