/*
 * Lets the user pick one day on a calendar that runs from a year ago to a week ahead. It then
 * opens FixtureSpecDateActivity with that day as both a display label and a yyyy-MM-dd string, and
 * closes itself. The theme and language are read from Lib's stored settings before the calendar is
 * shown.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.ixlarix.sports.Utils.Lib;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("Registered")

public class CalendarActivity extends LocalizationActivity {
    private Lib lib;

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView so the inflated calendar layout gets the dark or
        // day calendar style; only an exact "DARK" value gives the night style, and any other
        // value gives the day style.
        setTheme(Lib.getTheme(this).equals("DARK") ? R.style.NightTheme_Calendar : R.style.DayTheme_Calendar);
        Lib.hideWindowTitle(this);
        lib = new Lib(this);
        setContentView(R.layout.activity_calendar_view);
        String language = Lib.getLanguage(this);
        // Only "en" stays English; every other stored language becomes "my".
        switch (language) {
            case "en":
                language = "en";
                break;
            default:
                language = "my";
                break;
        }
        setLanguage(language);
        // The layout's toolbar becomes the action bar, with its title hidden and the up arrow
        // shown; onOptionsItemSelected handles that arrow.
        setSupportActionBar(findViewById(R.id.calendar_view_toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both ends of the range are computed from the current time: opened on day D, the pickable
        // range runs from D minus one year to D plus 7 days.
        Calendar lastDate = Calendar.getInstance();
        lastDate.add(Calendar.DATE, 7);
        Calendar firstDate = Calendar.getInstance();
        firstDate.add(Calendar.YEAR, -1);
        CalendarPickerView calendarPickerView = findViewById(R.id.calendar_view_1);
        calendarPickerView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/noto_sans_myanmar_ui.ttf"));
        Date date = new Date();
        // Only one day can be selected at a time, and today is preselected when the view opens.
        calendarPickerView.init(firstDate.getTime(), lastDate.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(date);
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            public void onDateSelected(Date selectedDate) {
                Intent intent = new Intent(CalendarActivity.this, FixtureSpecDateActivity.class);
                // getTime() is in milliseconds, so dividing by 1000 gives the seconds value passed
                // as a string to lib.getDate, e.g. 1700000000000 ms becomes "1700000000"; the
                // label goes through engNum when the stored language is "en" and through myanNum
                // otherwise.
                intent.putExtra("DATE_FILTER", Lib.getLanguage(CalendarActivity.this).equals("en") ? Lib.engNum(CalendarActivity.this.lib.getDate(String.valueOf(selectedDate.getTime() / 1000L), "yyyy MMMM d")) : Lib.myanNum(CalendarActivity.this.lib.getDate(String.valueOf(selectedDate.getTime() / 1000L), "yyyy MMMM d")));
                // DATE_RANGE always goes through engNum in yyyy-MM-dd form, whatever the language,
                // unlike DATE_FILTER.
                intent.putExtra("DATE_RANGE", Lib.engNum(CalendarActivity.this.lib.getDate(String.valueOf(selectedDate.getTime() / 1000L), "yyyy-MM-dd")));
                CalendarActivity.this.startActivity(intent);
                // Finishing here takes the calendar off the back stack, so going back from the
                // fixture screen skips it.
                CalendarActivity.this.finish();
            }

            // Required by the listener interface; deselecting a day needs no action here.
            public void onDateUnselected(Date date) {
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than home is still reported as handled without doing anything.
        if (item.getItemId() != android.R.id.home) {
            return true;
        }
        // The up arrow closes the calendar and returns to the previous screen.
        finish();
        return true;
    }
}
