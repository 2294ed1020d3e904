/*
 * A settings screen that applies the stored theme and language before showing a preference
 * fragment. The activity and its fragment work as a pair. When the user picks a language, the
 * fragment saves it and sets the locale. The activity listens on the default shared preferences
 * and recreates itself when the language key changes. Leaving by back or the home button always
 * starts MainActivity and finishes this screen.
 */
package com.ixlarix.sports.Setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.ixlarix.sports.MainActivity;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import org.rabbitconverter.rabbit.Rabbit;

@SuppressLint("Registered")
public class SettingsActivity extends LocalizationActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Built when the field is initialised, so it exists before attachBaseContext runs.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    Lib lib;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the delegate's locale, so resources loaded afterwards use
        // the chosen language.
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this screen. MainActivity is then started explicitly, and
        // the extra finish() call has no further effect.
        super.onBackPressed();
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();

    }

    @SuppressLint("NewApi")
    public void onCreate(Bundle bundle) {
        // The title feature has to be requested before any content view is set, so this comes
        // before the fragment is attached below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        lib = new Lib(this);
        // Any stored value other than "DARK" gives the day theme.
        setTheme(lib.getData("fw_theme").equals("DARK") ? R.style.NightTheme_Setting : R.style.DayTheme_Setting);
        // Every stored language except "en" is treated as "my".
        setLanguage(Lib.getLanguage(this).equals("en")?"en":"my");
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // The fragment replaces the window's content root instead of using a layout file.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new MainPreferenceFragment()).commit();
        // When Lib.isUni() is false, the title is converted with Rabbit.uni2zg before it is shown.
        if(Lib.isUni()) {
            getSupportActionBar().setTitle(R.string.settings);
        }
        else {
            getSupportActionBar().setTitle(Rabbit.uni2zg(getString(R.string.settings)));
        }

        // When the language key changes, onSharedPreferenceChanged applies the new value and
        // recreates the activity so every string reloads in that locale. The preferences hold
        // their listeners weakly, so the listener is this activity itself rather than a lambda
        // that nothing else references.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * The home/up arrow is handled the same way as back: it opens MainActivity and finishes this
     * screen.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items other than home go to the default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the stored language each time the screen returns to the foreground.
        setLanguage(Lib.getLanguage(this).equals("en")?"en":"my");
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPref, String key)
    {
        // Registered in onCreate: normalise to "en" or "my", then recreate.
        if (key.equals(getString(R.string.pref_key_languages))) {
            // Falls back to "my" when nothing is stored.
            String languageToLoad = sharedPref.getString(getString(R.string.pref_key_languages), "my");
            assert languageToLoad != null;
            setLanguage(languageToLoad.equals("en")?"en":"my");
            recreate();
        }
    }
    /**
     * Loads one of two preference XML files, chosen by Lib.isUni(getActivity()), and keeps the
     * language summary in step with the current choice.
     */
    public static class MainPreferenceFragment extends PreferenceFragment {
        @SuppressLint("NewApi")
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            addPreferencesFromResource(Lib.isUni(getActivity())?R.xml.perf_main:R.xml.perf_main_zg);
            ListPreference listLanguage = (ListPreference) findPreference(getString(R.string.pref_key_languages));
            // Shows the current entry's label, not its stored value.
            listLanguage.setSummary(listLanguage.getEntry());
            listLanguage.setOnPreferenceChangeListener((preference, newValue) -> {
                Lib lib = new Lib(getActivity());
                ListPreference languagePreference = (ListPreference) preference;
                // findIndexOfValue returns -1 for an unknown value, and the summary is then
                // cleared to null.
                int index = languagePreference.findIndexOfValue(newValue.toString());
                preference.setSummary(index >= 0 ? languagePreference.getEntries()[index] : null);
                LocalizationActivityDelegate delegate = new LocalizationActivityDelegate(getActivity());
                // Any value other than "en" is stored and applied as "my".
                if(newValue.toString().equals("en"))
                {
                    lib.saveData(getString(R.string.pref_key_languages),"en");
                    delegate.setLanguage(getActivity(),"en");
                }
                else{
                    lib.saveData(getString(R.string.pref_key_languages),"my");
                    delegate.setLanguage(getActivity(),"my");
                }

                // Returning true lets the ListPreference save the new value to shared preferences,
                // which fires the activity's onSharedPreferenceChanged.
                return true;
            });
            Preference appVersion = findPreference(getString(R.string.pref_key_app_version));
            // The version summary is a fixed string, not read from the package.
            appVersion.setSummary("1.8");

        }
    }
}
