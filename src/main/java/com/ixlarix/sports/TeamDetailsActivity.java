/*
 * Shows one team's details: its image and name in the header, and three tabs for fixtures, squad
 * and injuries. onCreate reads the team's name and id from the launching Intent's extras and
 * colors the tabs and pager from the stored fw_theme value. It then loads the team image with
 * Glide and calls setUpTabAndViewPager, which needs the tabLayout and viewPager fields already
 * assigned.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.bumptech.glide.Glide;
import com.ixlarix.sports.Adapters.ViewPagerAdapter;
import com.ixlarix.sports.Fragments.TeamDetails.FixtureFragment;
import com.ixlarix.sports.Fragments.TeamDetails.InjuryFragment;
import com.ixlarix.sports.Fragments.TeamDetails.SquadFragment;
import com.ixlarix.sports.Utils.Lib;

import java.util.ArrayList;

import org.rabbitconverter.rabbit.Rabbit;

public class TeamDetailsActivity extends LocalizationActivity {


    /**
     * Both fields are set in onCreate before setUpTabAndViewPager reads them.
     */
    private TabLayout tabLayout ;
    private ViewPager viewPager;

    private void setUpTabAndViewPager() {

        ArrayList<Fragment> teamDetailFragments = new ArrayList<>();
        ArrayList<String> teamTabLabel = new ArrayList<>();

        // When Lib.isUni() is false the labels are converted with Rabbit.uni2zg. The label order
        // must match the fragment order below, since each label names the page at the same index.
        if (Lib.isUni()){
            teamTabLabel.add(getString(R.string.fixture));
            teamTabLabel.add(getString(R.string.squad));
            teamTabLabel.add(getString(R.string.injury));
        }else{
            teamTabLabel.add(Rabbit.uni2zg(getString(R.string.fixture)));
            teamTabLabel.add(Rabbit.uni2zg(getString(R.string.squad)));
            teamTabLabel.add(Rabbit.uni2zg(getString(R.string.injury)));
        }


        teamDetailFragments.add(FixtureFragment.newInstance());
        teamDetailFragments.add(SquadFragment.newInstance());
        teamDetailFragments.add(InjuryFragment.newInstance());

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), teamDetailFragments, teamTabLabel);
        viewPager.setAdapter(viewPagerAdapter);
        // Three pages with a limit of 3 keeps all of them in memory while swiping.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setupWithViewPager(viewPager);
        // Opens on the first tab, the fixtures page.
        tabLayout.getTabAt(0).select();

    }


    /**
     * The lint suppression covers passing color resource ids to getString below, which returns the
     * color as a hex string that Color.parseColor can read.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lib.hideWindowTitle(TeamDetailsActivity.this);
        setContentView(R.layout.activity_team_details);

        android.support.v7.widget.Toolbar toolbar = findViewById(R.id.team_details_toolbar);
        setSupportActionBar(toolbar);

        ImageView teamImg = findViewById(R.id.team_details_teamImg);
        tabLayout = findViewById(R.id.team_details_tabLayout);
        viewPager = findViewById(R.id.team_details_viewPager);

        Lib lib = new Lib(TeamDetailsActivity.this);
        String theme = lib.getData("fw_theme");

        // "DARK" gets the teal indicator and the colorPrimary2 background; any other value gets
        // the yellow-green indicator and childGreyWhite.
        if (theme.equals("DARK")) {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#2db2c6"));
            viewPager.setBackgroundColor(Color.parseColor(getString(R.color.colorPrimary2)));
        } else {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#CCDB3A"));
            viewPager.setBackgroundColor(Color.parseColor(getString(R.color.childGreyWhite)));
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching Intent must carry extras holding "team_name" and "team_id" as Strings; a
        // value of another type makes the casts below throw.
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;

        String team_name = (String)bundle.get("team_name");
        String team_id = (String)bundle.get("team_id");

        // Glide loads the image for this team id in the background and binds it to the header
        // view.
        Glide.with(TeamDetailsActivity.this)
                .load(Lib.getTeamImg(team_id))
                .into(teamImg);

        getSupportActionBar().setTitle(team_name);

        setUpTabAndViewPager();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                break;
            default:

                break;
        }
        // Returns true for every item, so menu events never reach the superclass, unlike the other
        // screens.
        return true;
    }
}
