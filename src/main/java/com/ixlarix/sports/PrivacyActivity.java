/*
 * Shows the privacy text as formatted HTML in a themed screen whose toolbar has an up button. The
 * theme stored through Lib.getTheme picks NightTheme for "DARK" and DayTheme for any other value.
 */
package com.ixlarix.sports;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.ixlarix.sports.Utils.Lib;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lib.hideWindowTitle(this);

        String theme = Lib.getTheme(PrivacyActivity.this);
        // The theme must be set before setContentView so the layout is inflated with its colors.
        if (theme.equals("DARK")){
            PrivacyActivity.this.setTheme(R.style.NightTheme);
        }else {
            PrivacyActivity.this.setTheme(R.style.DayTheme);
        }

        setContentView(R.layout.activity_privacy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView privacy = findViewById(R.id.privacy_text);
        // The flag-taking fromHtml exists only from API 24 (N); older releases fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            privacy.setText(Html.fromHtml(getString(R.string.privacy_text), Html.FROM_HTML_MODE_LEGACY));
        } else {
            privacy.setText(Html.fromHtml(getString(R.string.privacy_text)));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:

                // Up closes the screen, and the superclass still gets the item and supplies the
                // result.
                finish();

                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
