/*
 * Shows the user-data text as formatted HTML in a themed screen whose toolbar has an up button.
 * The theme stored through Lib.getTheme picks NightTheme for "DARK" and DayTheme otherwise. It is
 * applied before setContentView so the inflated layout uses it.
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

public class UserDatasActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lib.hideWindowTitle(this);

        String theme = Lib.getTheme(UserDatasActivity.this);
        if (theme.equals("DARK")){
            UserDatasActivity.this.setTheme(R.style.NightTheme);
        }else {
            UserDatasActivity.this.setTheme(R.style.DayTheme);
        }

        setContentView(R.layout.activity_user_datas);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView userData = findViewById(R.id.user_data_text);
        // The two-argument fromHtml exists only from API 24; earlier releases use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            userData.setText(Html.fromHtml(getString(R.string.user_data_text), Html.FROM_HTML_MODE_LEGACY));
        } else {
            userData.setText(Html.fromHtml(getString(R.string.user_data_text)));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:

                // Up closes this screen, and the superclass still gets the item and returns the
                // result.
                finish();

                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
