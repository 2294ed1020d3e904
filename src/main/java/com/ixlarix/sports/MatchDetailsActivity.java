/*
 * Shows one match's header and four tabbed detail pages, and keeps the score current while the
 * screen is visible. onCreate reads the match fields from the launching Intent's extras. It then
 * fills the header through setDetailsData and hands the four fragments to setUpTabAndViewPager,
 * which attaches them half a second later. Each onResume reloads those fields and, when online,
 * starts a Timer that fetches a JSON list of live scores every 2 seconds. For the entry whose
 * getMid equals fixture_id, it rewrites the score and status views; onStop and onBackPressed
 * cancel that Timer.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ixlarix.sports.Adapters.ViewPagerAdapter;
import com.ixlarix.sports.Fragments.MatchDetails.FactsFragment;
import com.ixlarix.sports.Fragments.MatchDetails.H2HFragment;
import com.ixlarix.sports.Fragments.MatchDetails.LineUpFragment;
import com.ixlarix.sports.Fragments.MatchDetails.StatsFragment;
import com.ixlarix.sports.Model.LiveScore;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.Lib;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.rabbitconverter.rabbit.Rabbit;

@SuppressLint("Registered")
public class MatchDetailsActivity extends LocalizationActivity implements View.OnClickListener {

    /**
     * Match fields copied from the Intent extras under the "fix_spec_" keys; each is null when the
     * Intent carried no extras, and onResume reads them again from the saved extras Bundle.
     */
    private String fixture_id, home_name, away_name, home_id, away_id, view1, view2, header;
    private TextView details_home_name, details_away_name, details_view1, details_view2;
    private ImageView details_home_img, details_away_img;
    private TabLayout details_tab_layout;
    private ViewPager details_view_pager;
    private Lib lib;
    /**
     * Created in onResume only when a connection is found, so it stays null if the first resume
     * was offline; every cancel call is wrapped in try/catch for that case.
     */
    private Timer timer;
    /**
     * Kept from onCreate so onResume can re-read the same match fields without calling getIntent
     * again.
     */
    private Bundle extras;
    /**
     * Shared by both flag loads: tnp is shown while loading and on a failed load, and
     * DiskCacheStrategy.RESOURCE keeps the decoded image on disk.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.tnp)
            .error(R.drawable.tnp)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Tab titles in the same order as the fragments added in setUpTabAndViewPager, so title and
     * page line up by index.
     */
    private ArrayList<String> pageTitles;

    /**
     * Any saved language other than "en" maps to "my"; for example "fr" gives "my".
     */
    private void setLanguage() {
        setLanguage(Lib.getLanguage(this).equals("en") ? "en" : "my");
    }

    @SuppressLint({"StaticFieldLeak", "ResourceType"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window title and language are set before super.onCreate, ahead of the base activity's
        // own setup.
        Lib.hideWindowTitle(MatchDetailsActivity.this);
        setLanguage();
        super.onCreate(savedInstanceState);
        Lib.initDetect(this);
        // The theme is applied before setContentView so the inflated layout picks up its colours.
        setTheme(Lib.getTheme(this).equals("DARK") ? R.style.NightTheme : R.style.DayTheme);
        try {
            setContentView(R.layout.activity_match_detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        lib = new Lib(MatchDetailsActivity.this);
        extras = getIntent().getExtras();
        // The cast assumes each extra is a String; a value of another type would throw
        // ClassCastException here.
        fixture_id = extras != null ? (String) extras.get("fix_spec_mid") : null;
        home_name = extras != null ? (String) extras.get("fix_spec_home_name") : null;
        away_name = extras != null ? (String) extras.get("fix_spec_away_name") : null;
        home_id = extras != null ? (String) extras.get("fix_spec_home_id") : null;
        away_id = extras != null ? (String) extras.get("fix_spec_away_id") : null;
        view1 = extras != null ? (String) extras.get("fix_spec_view1") : null;
        view2 = extras != null ? (String) extras.get("fix_spec_view2") : null;
        header = extras != null ? (String) extras.get("fix_spec_header") : null;

        pageTitles = new ArrayList<>();
        // Both branches add the same four titles; when Lib.isUni() is false, each title is passed
        // through Rabbit.uni2zg first.
        if (Lib.isUni()) {
            pageTitles.add(getString(R.string.details_facts));
            pageTitles.add(getString(R.string.details_lineup));
            pageTitles.add(getString(R.string.details_h2h));
            pageTitles.add(getString(R.string.details_stats));
        } else {
            pageTitles.add(Rabbit.uni2zg(getString(R.string.details_facts)));
            pageTitles.add(Rabbit.uni2zg(getString(R.string.details_lineup)));
            pageTitles.add(Rabbit.uni2zg(getString(R.string.details_h2h)));
            pageTitles.add(Rabbit.uni2zg(getString(R.string.details_stats)));
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Initialize Views
        setSupportActionBar(findViewById(R.id.details_toolbar));
        // Relies on the toolbar set just above; the up arrow it shows is handled as
        // android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        details_home_name = findViewById(R.id.details_home_name);
        details_away_name = findViewById(R.id.details_away_name);
        details_home_img = findViewById(R.id.details_home_image);
        details_away_img = findViewById(R.id.details_away_image);
        details_view1 = findViewById(R.id.details_view_1);
        details_view2 = findViewById(R.id.details_view_2);
        details_tab_layout = findViewById(R.id.details_tab_layout);
        details_view_pager = findViewById(R.id.details_viewPager);

        // Needs the views found just above, because it writes to all of them.
        setDetailsData();

        if (lib.getData("fw_theme").equals("DARK")) {
            details_tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#2db2c6"));
            details_view_pager.setBackgroundColor(Color.parseColor(getString(R.color.colorPrimary2)));
        } else {
            details_tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#CCDB3A"));
            details_view_pager.setBackgroundColor(Color.parseColor(getString(R.color.childGreyWhite)));
        }

        // Runs last so the tab layout and view pager have their colours before pages are attached.
        setUpTabAndViewPager();
    }

    @SuppressLint("NewApi")
    private void setDetailsData() {
        // Integer.parseInt throws on a null or non-numeric id, and the catch then shows the tnp
        // drawable directly instead of starting a Glide load.
        try {
            Glide.with(this)
                    .load(Lib.getTeamFlag(Integer.parseInt(home_id)))
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(details_home_img);
        } catch (Exception e) {
            details_home_img.setImageResource(R.drawable.tnp);
        }

        try {
            Glide.with(this)
                    .load(Lib.getTeamFlag(Integer.parseInt(away_id)))
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(details_away_img);
        } catch (Exception e) {
            details_away_img.setImageResource(R.drawable.tnp);
        }
        // Names are set as given; a missing extra leaves the view with null text.
        details_home_name.setText(home_name);
        details_away_name.setText(away_name);
        details_view1.setText(view2);
        details_view2.setText(view1);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppBarLayout appBarLayout = findViewById(R.id.appbarLayout_main);

        appBarLayout.addOnOffsetChangedListener((appBarLayout1, offset) -> {
            // scrollAlpha is 0 when the bar is fully expanded and 1 when fully collapsed. For
            // example, with a total range of 200 and an offset of -100, it is 0.5, and the size
            // becomes 1 - 0.5 * 0.4 = 0.8. Full collapse gives 0.6.
            float scrollAlpha = (float)-offset / (float)appBarLayout1.getTotalScrollRange();
            float imageSizePercentage = 1.0f - scrollAlpha * 0.4f;

            details_home_img.setScaleX(imageSizePercentage);
            details_home_img.setScaleY(imageSizePercentage);
            details_away_img.setScaleX(imageSizePercentage);
            details_away_img.setScaleY(imageSizePercentage);
            // The pivots move the shrink origin: the home flag scales toward x = 300 and the away
            // flag toward x = -50, both anchored at the bottom edge measured on the home image.
            details_home_img.setPivotX(300);
            details_home_img.setPivotY(details_home_img.getMeasuredHeight());
            details_away_img.setPivotX(-50);
            details_away_img.setPivotY(details_home_img.getMeasuredHeight());
        });

        // Initial score text is 23 for an "en" language preference and 20 otherwise; live updates
        // in onResume always set 23.
        details_view1.setTextSize(lib.getData(getString(R.string.pref_key_languages)).equals("en") ? 23 : 20);

        details_home_img.setOnClickListener(this);
        details_away_img.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    private void setUpTabAndViewPager() {

        // Page order is Facts, LineUp, H2H, Stats, matching pageTitles.
        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(FactsFragment.newInstance());
        fragments.add(LineUpFragment.newInstance());
        fragments.add(H2HFragment.newInstance());
        fragments.add(StatsFragment.newInstance());

        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        // The adapter is attached 500 ms later on the main thread's Handler, after onCreate has
        // returned.
        new Handler().postDelayed(() -> {
            details_view_pager.setAdapter(viewPagerAdapter);
            // A limit of 5 with only 4 pages keeps every page alive while the user swipes.
            details_view_pager.setOffscreenPageLimit(5);
            details_view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(details_tab_layout));
            // setupWithViewPager rebuilds the tabs from the adapter's titles, so getTabAt(2) can
            // only be called after it.
            details_tab_layout.setupWithViewPager(details_view_pager);
            // Opens on index 2, the third page, which is the H2H fragment in the order above.
            details_tab_layout.getTabAt(2).select();
        }, 500);

    }

    @SuppressLint({"RestrictedApi", "NewApi"})
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen the same way as back.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The Timer is cancelled after finish; a null Timer (offline resume) throws, and the catch
        // logs it.
        super.onBackPressed();
        finish();
        try {
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak,ResourceType")
    @Override
    public void onResume() {
        super.onResume();
        // Same reads as in onCreate, from the Bundle kept then, so the fields match what the flags
        // and names show.
        fixture_id = extras != null ? (String) extras.get("fix_spec_mid") : null;
        home_name = extras != null ? (String) extras.get("fix_spec_home_name") : null;
        away_name = extras != null ? (String) extras.get("fix_spec_away_name") : null;
        home_id = extras != null ? (String) extras.get("fix_spec_home_id") : null;
        away_id = extras != null ? (String) extras.get("fix_spec_away_id") : null;
        view1 = extras != null ? (String) extras.get("fix_spec_view1") : null;
        view2 = extras != null ? (String) extras.get("fix_spec_view2") : null;
        header = extras != null ? (String) extras.get("fix_spec_header") : null;

        if (Lib.isConnected(MatchDetailsActivity.this)) {
            // A cancelled Timer cannot be rescheduled, so each resume cancels the one it replaces
            // and builds a new one. onStop cancels it.
            if (timer != null) timer.cancel();
            timer = new Timer();
            // First run starts at once, then repeats every 2000 ms; each run starts a new
            // BackJSONJobHttp request whether or not the last one has finished.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    new BackJSONJobHttp() {
                        @Override
                        @SuppressLint("ResourceType")
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            Gson gson = new Gson();
                            try {
                                // Expects a JSON array; a null or malformed response, or a null
                                // fixture_id, throws and is caught below, leaving the header
                                // unchanged for this tick.
                                LiveScore[] lives = gson.fromJson(s, LiveScore[].class);
                                for (LiveScore live : lives) {
                                    // Only the entry for this match updates the header; no match
                                    // leaves the views untouched.
                                    if (fixture_id.equals(live.getMid())) {
                                        details_view1.setTextSize(23);
                                        // Both branches show the same score as getHg and getAg
                                        // joined by " - ", run through Lib.myanNum unless the
                                        // language is "en". The non-isUni branch also passes HT,
                                        // FT and FT_PEN texts through Rabbit.uni2zg.
                                        if (Lib.isUni()) {
                                            // The score is written before the status check, so a
                                            // status outside the cases below still refreshes the
                                            // score but leaves the status view as it was.
                                            details_view1.setText(Lib
                                                    .getLanguage(MatchDetailsActivity.this)
                                                    .equals("en") ? live.getHg() + " - " + live
                                                    .getAg() : Lib.myanNum(live.getHg() + " - " + live.getAg()));
                                            if (live.getStatus().equals("LIVE") || live.getStatus().equals("ET")) {
                                                details_view1.setText(Lib
                                                        .getLanguage(MatchDetailsActivity.this)
                                                        .equals("en") ? live.getHg() + " - " + live
                                                        .getAg() : Lib.myanNum(live.getHg() + " - " + live.getAg()));
                                                // During LIVE or ET, the status view shows the
                                                // minute with an apostrophe; for example, getMin
                                                // "67" in English gives "67'".
                                                details_view2.setText(Lib
                                                        .getLanguage(MatchDetailsActivity.this)
                                                        .equals("en") ? live.getMin() + "'" : Lib.myanNum(live.getMin() + "'"));
                                            } else {
                                                // A break ends each case; any other status falls
                                                // through with no status text change.
                                                switch (live.getStatus()) {
                                                    case "HT":
                                                        details_view2.setText(getString(R.string.status_ht));
                                                        details_view1.setText(Lib
                                                                .getLanguage(MatchDetailsActivity.this)
                                                                .equals("en") ? live.getHg() + " - " + live
                                                                .getAg() : Lib.myanNum(live.getHg() + " - " + live.getAg()));
                                                        break;
                                                    case "FT":
                                                        details_view2.setText(getString(R.string.status_ft));
                                                        details_view1.setText(Lib
                                                                .getLanguage(MatchDetailsActivity.this)
                                                                .equals("en") ? live.getHg() + " - " + live
                                                                .getAg() : Lib.myanNum(live.getHg() + " - " + live.getAg()));
                                                        break;
                                                    case "FT_PEN":
                                                        details_view2.setText(getString(R.string.status_ft_pen));
                                                        details_view1.setText(Lib
                                                                .getLanguage(MatchDetailsActivity.this)
                                                                .equals("en") ? live.getHg() + " - " + live
                                                                .getAg() : Lib.myanNum(live.getHg() + " - " + live.getAg()));
                                                        break;
                                                }
                                            }
                                        } else {
                                            details_view1.setText(Lib
                                                    .getLanguage(MatchDetailsActivity.this)
                                                    .equals("en") ? live.getHg() + " - " + live
                                                    .getAg() : Lib.myanNum(live.getHg() + " - " + live.getAg()));
                                            if (live.getStatus().equals("LIVE") || live.getStatus().equals("ET")) {
                                                details_view1.setText(Lib
                                                        .getLanguage(MatchDetailsActivity.this)
                                                        .equals("en") ? live.getHg() + " - " + live
                                                        .getAg() : Lib.myanNum(live.getHg() + " - " + live.getAg()));
                                                details_view2.setText(Lib
                                                        .getLanguage(MatchDetailsActivity.this)
                                                        .equals("en") ? live.getMin() + "'" : Lib.myanNum(live.getMin() + "'"));
                                            } else {
                                                switch (live.getStatus()) {
                                                    case "HT":
                                                        details_view2.setText(Rabbit.uni2zg(getString(R.string.status_ht)));
                                                        details_view1.setText(Lib
                                                                .getLanguage(MatchDetailsActivity.this).equals("en") ? live.getHg() +
                                                                " - " + live.getAg() : Rabbit.uni2zg(Lib.myanNum(live.getHg() + " - "
                                                                + live.getAg())));
                                                        break;
                                                    case "FT":
                                                        details_view2.setText(Rabbit.uni2zg(getString(R.string.status_ft)));
                                                        details_view1.setText(Lib
                                                                .getLanguage(MatchDetailsActivity.this).equals("en") ? live.getHg() +
                                                                " - " + live.getAg() : Rabbit.uni2zg(Lib.myanNum(live.getHg() + " - "
                                                                + live.getAg())));
                                                        break;
                                                    case "FT_PEN":
                                                        details_view2.setText(Rabbit.uni2zg(getString(R.string.status_ft_pen)));
                                                        details_view1.setText(Lib
                                                                .getLanguage(MatchDetailsActivity.this).equals("en") ? live.getHg() +
                                                                " - " + live.getAg() : Rabbit.uni2zg(Lib.myanNum(live.getHg() + " - "
                                                                + live.getAg())));
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.execute("https://api.sports.example/v1.0/live?token=YOUR_API_TOKEN&isCrypt=false");
                }
            }, 0, 2000);
        } else {
            // Offline: no Timer is created, so the header keeps the values from onCreate.
            Lib.showNoInternetDialog(MatchDetailsActivity.this, true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // onResume builds a new Timer, so polling stops while the screen is not visible and
            // restarts when it returns.
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        String team_id = "", team_name = "";
        // Built before the switch; it is only started for the two flag images, and clicks on any
        // other view do nothing.
        final Intent intent = new Intent(MatchDetailsActivity.this, TeamDetailsActivity.class);
        switch (v.getId()) {
            case R.id.details_home_image:
                team_id = home_id;
                team_name = home_name;
                // TeamDetailsActivity receives the raw id string and name from this match's
                // extras, either of which may be null.
                intent.putExtra("team_id", team_id);
                intent.putExtra("team_name", team_name);
                startActivity(intent);
                break;
            case R.id.details_away_image:
                team_id = away_id;
                team_name = away_name;
                intent.putExtra("team_id", team_id);
                intent.putExtra("team_name", team_name);
                startActivity(intent);
                break;
        }
    }
}
