package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;

/**
 * Stand-in for the LocalizationActivity library's activity (no registry serves it here): an
 * AppCompatActivity whose strings follow the language given to setLanguage.
 */
public class LocalizationActivity extends AppCompatActivity {
    private final LocalizationActivityDelegate delegate = new LocalizationActivityDelegate(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(delegate.attachBaseContext(newBase));
    }

    public void setLanguage(String language) {
        delegate.setLanguage(this, language);
    }
}
