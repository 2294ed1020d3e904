/*
 * Presents the dcma string resource rendered from HTML, with a toolbar whose up arrow closes the
 * screen and a dark or day theme chosen from the stored setting.
 */
package com.ixlarix.sports;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.ixlarix.sports.Utils.Lib;

public class DCMAActivity extends AppCompatActivity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Lib.hideWindowTitle(this);
        setTheme(Lib.getTheme(this).equals("DARK") ? R.style.NightTheme : R.style.DayTheme);
        setContentView(R.layout.activity_dcma);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(R.id.dcma_text);
        // The mode-flag form of Html.fromHtml is only available from Android N, so this branch
        // picks it there and uses the older one-argument call otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(getString(R.string.dcma_text), Html.FROM_HTML_MODE_COMPACT));
            return;
        }
        textView.setText(Html.fromHtml(getString(R.string.dcma_text)));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity; the superclass still receives the item and decides the
        // returned value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
