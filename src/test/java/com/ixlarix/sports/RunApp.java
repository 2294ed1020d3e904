/*
 * The splash screen is idled for one second so it starts its next screen; the class named in that
 * intent is then loaded by reflection and built. Its view tree is walked for visible text and
 * drawn onto a 360×640 dp bitmap.
 */
package com.ixlarix.sports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The run command's host part (README): starts the scores API stand-in, launches the app's
 * launcher activity, follows where it goes, prints the visible text and saves a screenshot under
 * target/. Kept out of the default test run; -Dlang=en or -Dlang=my stores a language first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        String lang = System.getProperty("lang");
        // A missing or empty "lang" property leaves the stored language as it is.
        if (lang != null && !lang.isEmpty()) store("pref_key_languages", lang);
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Without this idle, the splash's delayed start would not have fired, and
        // getNextStartedActivity would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The condition never holds, so this call lasts as long as waitFor allows, which gives the
        // screen time to load before it is captured.
        waitFor(() -> false);
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        visibleText(root, text);
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + text);
        // The size comes from the laid-out decor view set by the qualifiers; createBitmap throws
        // on a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        // The path is relative to the working directory, and the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file);
    }

    private static void visibleText(View view, StringBuilder text) {
        // Views that are hidden or have no on-screen rectangle are skipped together with their
        // whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Each non-empty text is added on its own line, in depth-first tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleText(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
