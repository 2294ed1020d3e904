/*
 * Keeps every setting as a string in the default SharedPreferences, so flags, the theme and the
 * Gson JSON of the follow map all go through getData and saveData under plain keys. Every image
 * address and Retrofit base address passes through api(), so one system property redirects them
 * all together. The Unicode check measures the font once and caches the answer in a static field
 * that all the static helpers share.
 */
package com.ixlarix.sports.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlarix.sports.Model.FollowFixture;
import com.ixlarix.sports.R;

import org.rabbitconverter.rabbit.Rabbit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared helpers: the settings store (the default SharedPreferences), dates, Myanmar digits and
 * Unicode/Zawgyi text, image and API addresses, and the no-connection dialog.
 */
public class Lib {

    private static final String IMAGE_HOST = "https://api7.scores.example/img/";
    /**
     * Null until the first isUni() call measures the font; after that the cached answer is
     * returned for the life of the process.
     */
    private static Boolean uni;

    private final Context context;

    public Lib(Context context) {
        this.context = context;
    }

    /**
     * A key that was never saved reads as the empty string, not null.
     */
    public String getData(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /**
     * apply() makes the new value visible to getData at once and writes it to disk in the
     * background.
     */
    public void saveData(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** Flags are saved as "true"/"false" text, so this is the stored text. */
    public String getBoolean(String key) {
        return getData(key);
    }

    public String getDate(String unixSeconds) {
        return getDate(unixSeconds, "d MMM yyyy");
    }

    /**
     * Seconds are multiplied by 1000 for Date, e.g. "86400" gives 86,400,000 ms, one day after the
     * epoch, formatted in the default time zone; text that is not a whole number makes parseLong
     * throw NumberFormatException.
     */
    public String getDate(String unixSeconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(unixSeconds) * 1000));
    }

    public String getTime(String unixSeconds) {
        return getDate(unixSeconds, "h:mm a");
    }

    public void showNoInternetDialog(Activity activity) {
        showNoInternetDialog(activity, true);
    }

    public static void showNoInternetDialog(Activity activity, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle("No internet")
                .setMessage("Check your connection and try again.")
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the device draws Myanmar Unicode: a stacked consonant (KA, VIRAMA, KA) then takes
     * the width of one letter, while a Zawgyi font draws the virama as a glyph of its own.
     */
    public static boolean isUni() {
        // The measurement uses a default Paint, so the answer follows the system font in use when
        // first asked.
        if (uni == null) {
            Paint paint = new Paint();
            uni = paint.measureText("\u1000\u1039\u1000") == paint.measureText("\u1000");
        }
        return uni;
    }

    public static boolean isUni(Context context) {
        return isUni();
    }

    public static void initDetect(Context context) {
        isUni();
    }

    /**
     * Unlike getData, an unset language comes back as null, and the key is the pref_key_languages
     * string resource.
     */
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_key_languages), null);
    }

    public static String getTheme(Context context) {
        return new Lib(context).getData("fw_theme");
    }

    /**
     * Each ASCII digit is shifted into the Myanmar digit block that starts at U+1040, e.g. '7'
     * becomes U+1047; every other character is kept.
     */
    public static String myanNum(String text) {
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c >= '0' && c <= '9') sb.setCharAt(i, (char) (c - '0' + '\u1040'));
        }
        return sb.toString();
    }

    /**
     * The inverse of myanNum, so engNum(myanNum(s)) returns s whenever s holds no Myanmar digits
     * of its own.
     */
    public static String engNum(String text) {
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c >= '\u1040' && c <= '\u1049') sb.setCharAt(i, (char) (c - '\u1040' + '0'));
        }
        return sb.toString();
    }

    public static String uni2zg(String text) {
        return Rabbit.uni2zg(text);
    }

    public static String convertZawGyi(String text, boolean isUni) {
        return isUni ? text : Rabbit.uni2zg(text);
    }

    /**
     * Only the AM and PM markers change, with the Unicode or the Zawgyi spelling chosen by the
     * flag; PM is replaced first.
     */
    public static String timeEng2Myan(String time, boolean isUni) {
        return isUni ? time.replace("PM", "ညနေ").replace("AM", "နံနက်")
                : time.replace("PM", "ညေန").replace("AM", "နံနက္");
    }

    public static String dateUni2Zg(String date) {
        return Rabbit.uni2zg(date);
    }

    public static String getTeamFlag(int teamId) {
        return api(IMAGE_HOST + "flag/" + teamId + ".png");
    }

    public static String getTeamImg(String teamId) {
        return api(IMAGE_HOST + "team/" + teamId + ".png");
    }

    public static String getPersonImg(int personId) {
        return api(IMAGE_HOST + "person/" + personId + ".png");
    }

    /**
     * A window feature can only be requested before the activity's content is set, so this must
     * run before setContentView.
     */
    public static void hideWindowTitle(Activity activity) {
        activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The base address goes through api() too; Retrofit rejects a base address whose path does not
     * end in a slash.
     */
    public static Retrofit getRetroFit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(api(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Gson returns null for the empty string a never-saved key reads as, so that case becomes an
     * empty map; text that is not valid JSON for this map type makes fromJson throw.
     */
    public static HashMap<String, FollowFixture> getStringArrayList(Context context, String key) {
        HashMap<String, FollowFixture> map = new Gson().fromJson(new Lib(context).getData(key),
                new TypeToken<HashMap<String, FollowFixture>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }

    public static void saveStringArrayList(Context context, HashMap<String, FollowFixture> map, String key) {
        new Lib(context).saveData(key, new Gson().toJson(map));
    }

    /**
     * The sports.api setting (for example http://127.0.0.1:8080) replaces the scheme and host of
     * every request address; path and query stay. Unset, the address stays as written.
     */
    public static String api(String url) {
        // The pattern matches only a leading http or https scheme and host, up to the first slash
        // after them, so path and query are kept; an address with any other start is returned
        // unchanged.
        String host = System.getProperty("sports.api");
        return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
    }
}
