/*
 * Shows a league's standings as four swipeable tabs: team table, top scorers, top assists and
 * cards. onCreate picks the activity's locale from the stored language and reads the league header
 * and theme from Lib's stored data. It then builds the toolbar title and the tab titles, and hands
 * the fragments and titles to a ViewPagerAdapter that is linked to a TabLayout. When Lib.isUni()
 * is false, the titles pass through Rabbit.uni2zg, which converts Unicode Myanmar text to Zawgyi.
 */
package com.ixlarix.sports;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.ixlarix.sports.Adapters.ViewPagerAdapter;
import com.ixlarix.sports.Fragments.Standing.CardScorersFragment;
import com.ixlarix.sports.Fragments.Standing.TableFragment;
import com.ixlarix.sports.Fragments.Standing.TopAssistsFragment;
import com.ixlarix.sports.Fragments.Standing.TopScorersFragment;
import com.ixlarix.sports.Utils.CountryCodes;
import com.ixlarix.sports.Utils.Lib;

import java.util.ArrayList;

import org.rabbitconverter.rabbit.Rabbit;

public class StandingAllActivity extends LocalizationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Lib.hideWindowTitle(StandingAllActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standing_all);

        Lib lib = new Lib(StandingAllActivity.this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> fragmentTitles = new ArrayList<>();
        CountryCodes mCodes = new CountryCodes();

        // LocalizationActivity.setLanguage switches this activity's locale; any stored code other
        // than "en" falls to "my".
        if (Lib.getLanguage(StandingAllActivity.this).equals("en")) {
            setLanguage("en");
        } else {
            setLanguage("my");
        }

        Toolbar toolbar = findViewById(R.id.main_standing_toolbar);
        ViewPager viewPager = findViewById(R.id.std_view_pager);
        TabLayout teamScorerTab = findViewById(R.id.std_team_scorer_tab);

        setSupportActionBar(toolbar);

        if (Lib.getLanguage(StandingAllActivity.this).equals("en")){

            // LEAGUE_HEADER must contain at least one " - " separator. Only the first two parts
            // are used, so "A - B - C" gives the title "A - B".
            getSupportActionBar().setTitle(lib.getData("LEAGUE_HEADER").split(" - ")[0] + " - " + lib.getData("LEAGUE_HEADER").split(" - ")[1]);

        }else{

            // In the other language only part 0 is replaced by the mCodes.getMCountry result,
            // which is also run through Rabbit.uni2zg in the non-isUni case; part 1 is kept as
            // stored.
            if (Lib.isUni()){

                getSupportActionBar().setTitle(mCodes.getMCountry(lib.getData("LEAGUE_HEADER").split(" - ")[0]) + " - " + lib.getData("LEAGUE_HEADER").split(" - ")[1]);

            }else{

                getSupportActionBar().setTitle(Rabbit.uni2zg(mCodes.getMCountry(lib.getData("LEAGUE_HEADER").split(" - ")[0])) + " - " + lib.getData("LEAGUE_HEADER").split(" - ")[1]);

            }

        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Titles are added in the same order as the fragments below, so the i-th title labels the
        // i-th page.
        if (Lib.isUni()){
            fragmentTitles.add(getString(R.string.team_standing));
            fragmentTitles.add(getString(R.string.top_scorers));
            fragmentTitles.add(getString(R.string.top_assists));
            fragmentTitles.add(getString(R.string.top_cards));
        }else{
            fragmentTitles.add(Rabbit.uni2zg(getString(R.string.team_standing)));
            fragmentTitles.add(Rabbit.uni2zg(getString(R.string.top_scorers)));
            fragmentTitles.add(Rabbit.uni2zg(getString(R.string.top_assists)));
            fragmentTitles.add(Rabbit.uni2zg(getString(R.string.top_cards)));
        }

        // A "DARK" value in fw_theme gives a dark toolbar and tab strip with a teal indicator. Any
        // other value gives the green bar with a yellow-green indicator.
        if (lib.getData("fw_theme").equals("DARK")) {

            toolbar.setBackgroundColor(Color.parseColor("#222528"));
            teamScorerTab.setBackgroundColor(Color.parseColor("#222528"));
            teamScorerTab.setSelectedTabIndicatorColor(Color.parseColor("#2db2c6"));

            StandingAllActivity.this.setTheme(R.style.NightTheme);
        } else {

            toolbar.setBackgroundColor(Color.parseColor("#2d9964"));
            teamScorerTab.setBackgroundColor(Color.parseColor("#2d9964"));
            teamScorerTab.setSelectedTabIndicatorColor(Color.parseColor("#CCDB3A"));

            StandingAllActivity.this.setTheme(R.style.DayTheme);
        }

        fragments.add(TableFragment.newInstance());
        fragments.add(TopScorersFragment.newInstance());
        fragments.add(TopAssistsFragment.newInstance());
        fragments.add(CardScorersFragment.newInstance());

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        viewPager.setAdapter(viewPagerAdapter);
        // With four pages, a limit of 4 keeps every page's fragment alive while swiping, so no
        // page is rebuilt when the user comes back to it.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(teamScorerTab));

        // TabLayout builds one tab per adapter page and labels it with that page's title from the
        // adapter.
        teamScorerTab.setupWithViewPager(viewPager);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                 // Up closes the screen, and the superclass result is still returned.
                 finish();

                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
