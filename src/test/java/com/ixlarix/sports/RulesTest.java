/*
 * These tests check separate app rules. The fixture feed body must decrypt with one key and not
 * another. Digits must convert between Latin and Myanmar in both directions and show that way on
 * the today list. The two Congos must get different country codes, and with no connection the main
 * screen must show a dialog instead of loading.
 */
package com.ixlarix.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixlarix.sports.Fragments.Main.TodayFragment;
import com.ixlarix.sports.Utils.CountryCodes;
import com.ixlarix.sports.Utils.CryptLib;
import com.ixlarix.sports.Utils.Lib;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

public class RulesTest extends AppTest {

    @Test
    public void aFixtureBodyDecryptsWithTheFeedKeyAlone() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        String body;
        // The address goes through Lib.api before it is opened, and the date path uses today's
        // date with English digits.
        try (InputStream in = new URL(Lib.api("https://api7.scores.example/hash/fixture/" + today)).openStream()) {
            // The "\\A" delimiter makes Scanner return the whole stream as a single token.
            body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // Only the body and a key are passed, with no separate IV.
        String plain = new CryptLib().decryptCipherTextWithRandomIV(body, "YOUR_DECRYPTION_KEY");
        JSONArray leagues = new JSONArray(plain);
        assertEquals(2, leagues.length());
        // The first league's title holds five fields separated by "|".
        assertEquals(5, leagues.getJSONObject(0).getString("title").split("\\|").length);
        String other;
        // A wrong key may throw, for example on bad padding, or it may return other bytes; both
        // outcomes count, because null or different text never equals plain.
        try {
            other = new CryptLib().decryptCipherTextWithRandomIV(body, "ANOTHER_KEY");
        } catch (Exception badPadding) {
            other = null;
        }
        assertNotEquals(plain, other);
    }

    @Test
    public void myanmarDigitsReplaceTheLatinOnesBothWays() {
        assertEquals("၂ - ၁", Lib.myanNum("2 - 1"));
        assertEquals("၆၇'", Lib.myanNum("67'"));
        // Converting to Myanmar digits and back gives the original date unchanged.
        assertEquals("2026-12-17", Lib.engNum(Lib.myanNum("2026-12-17")));
        store("pref_key_languages", "my");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView today = MatchesTest.list(main, TodayFragment.class);
        assertTrue(waitFor(() -> today.findViewById(MatchesTest.HALF_TIME * 4) != null));
        // With the language set to "my", the half-time score 2 - 0 appears in Myanmar digits in
        // the list.
        assertEquals("၂ - ၀", ((TextView) today.findViewById(MatchesTest.HALF_TIME * 4)).getText().toString());
    }

    @Test
    public void eachCongoHasItsOwnCountryCode() {
        assertEquals("cd", new CountryCodes().getCode("Congo DR"));
        assertEquals("cg", new CountryCodes().getCode("Congo"));
    }

    @Test
    public void withoutAConnectionTheMainScreenShowsTheDialogInsteadOfLoading() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        store("pref_key_languages", "en");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Zero tabs shows the pager was never filled while there was no connection.
        assertEquals(0, ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabCount());
    }
}
