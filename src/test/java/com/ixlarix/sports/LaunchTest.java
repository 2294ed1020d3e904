package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent splashRoute() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheChooserOnAFirstRun() {
        assertEquals(PrimaryLanguageActivity.class.getName(), splashRoute().getComponent().getClassName());
    }

    @Test
    public void splashOpensTheMainScreenOnceALanguageIsStored() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("pref_key_languages", "en").commit();
        assertEquals(MainActivity.class.getName(), splashRoute().getComponent().getClassName());
    }
}
