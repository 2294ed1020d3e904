/*
 * Displays the cookies string resource as HTML text inside a themed screen whose toolbar up arrow
 * finishes it; dark or day theme follows the stored theme value.
 */
package com.ixlarix.sports;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.ixlarix.sports.Utils.Lib;

public class CookiesActivity extends AppCompatActivity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Lib.hideWindowTitle(this);
        setTheme(Lib.getTheme(this).equals("DARK") ? R.style.NightTheme : R.style.DayTheme);
        setContentView(R.layout.activity_cookies);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(R.id.cookies_text);
        // Android N and later take a mode flag for Html.fromHtml, while earlier versions only have
        // the one-argument call; returning early avoids setting the text twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(getString(R.string.cookies_text), Html.FROM_HTML_MODE_COMPACT));
            return;
        }
        textView.setText(Html.fromHtml(getString(R.string.cookies_text)));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Pressing up closes this screen, and the call then falls through to the superclass for
        // the return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
