/*
 * Shows the contact string resource, parsed as HTML, under a toolbar whose up arrow closes the
 * screen, using the dark or day theme picked from the stored setting.
 */
package com.ixlarix.sports;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.ixlarix.sports.Utils.Lib;

public class ContactActivity extends AppCompatActivity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Lib.hideWindowTitle(this);
        setTheme(Lib.getTheme(this).equals("DARK") ? R.style.NightTheme: R.style.DayTheme);
        setContentView(R.layout.activity_contact);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(R.id.contact_text);
        // The two-argument Html.fromHtml exists only from Android N onward, so older devices use
        // the one-argument form; the return stops the second setText from running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(getString(R.string.contact_text), Html.FROM_HTML_MODE_COMPACT));
            return;
        }
        textView.setText(Html.fromHtml(getString(R.string.contact_text)));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, but the item still goes to the superclass, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
