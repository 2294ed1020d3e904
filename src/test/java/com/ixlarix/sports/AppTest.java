package com.ixlarix.sports;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import scoresapi.ScoresApiServer;

/** Starts the scores API stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ScoresApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ScoresApiServer.start(0);
        System.setProperty("sports.api", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        Glide.tearDown();
        System.clearProperty("sports.api");
        server.stop();
    }

    protected static void store(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    /** Runs the main looper, letting background requests finish, until the condition holds (10 s at most). */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
