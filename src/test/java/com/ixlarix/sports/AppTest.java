package com.ixlarix.sports;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import scoresapi.ScoresApiServer;

/** Starts the scores API stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ScoresApiServer server;
    private HttpServer other;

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
        if (other != null) other.stop(0);
    }

    /** A cancelled Timer takes no more tasks. */
    protected static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 600000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    /** What a pull on the layout does: the spinner shows and the layout's listener is told. */
    protected static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** Points the app at another server, which answers every request with this body. */
    protected void answerEverythingWith(String body) throws IOException {
        if (other != null) other.stop(0);
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
        System.setProperty("sports.api", "http://127.0.0.1:" + other.getAddress().getPort());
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
