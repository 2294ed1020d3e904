/*
 * Application subclass whose static initializer forces the app-wide default night mode off at
 * process start.
 */
package com.ixlarix.sports;

import android.app.Application;
import android.support.v7.app.AppCompatDelegate;

public class FoewaApplication extends Application {
	static {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
