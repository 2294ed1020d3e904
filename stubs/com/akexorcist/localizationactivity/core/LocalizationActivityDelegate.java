package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * Stand-in for the LocalizationActivity library's delegate (no registry serves it here): it keeps
 * the chosen language, applies it as the Configuration locale of the activity's base context, and
 * recreates the activity when the language changes.
 */
public class LocalizationActivityDelegate {
    private static final String PREFS = "localization";
    private static final String KEY = "language";
    private final Activity activity;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public Context attachBaseContext(Context context) {
        String language = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        if (language == null) return context;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }

    public void setLanguage(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, language).apply();
        Activity target = context instanceof Activity ? (Activity) context : activity;
        if (!language.equals(target.getResources().getConfiguration().locale.getLanguage())) {
            new Handler(Looper.getMainLooper()).post(target::recreate);
        }
    }
}
