/*
 * Runs the main screen of a sports-score app. onCreate builds a side drawer, a four-tab bottom bar
 * that switches between matches, followed items, leagues and news, and a five-page date pager, but
 * the pager, the version check and the first live-score fetch happen only when a connection is
 * reported. News pages come from a feed in blocks of 15 and are tracked by the shared index field,
 * which the toolbar items move and loadData rolls back when a load fails. Live scores are fetched
 * every two seconds by a Timer that onResume replaces and onStop cancels, and each result is
 * written into text views whose ids are derived from the match id. The lib field has to be created
 * before anything reads the stored theme, and the toolbar menu fields stay null until
 * onCreateOptionsMenu runs.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.ixlarix.sports.Adapters.NewsRecyclerAdapter;
import com.ixlarix.sports.Adapters.ViewPagerAdapter;
import com.ixlarix.sports.Fragments.Main.LeftFragment;
import com.ixlarix.sports.Fragments.Main.RightFragment;
import com.ixlarix.sports.Fragments.Main.TodayFragment;
import com.ixlarix.sports.Fragments.Main.TomorrowFragment;
import com.ixlarix.sports.Fragments.Main.YesterdayFragment;
import com.ixlarix.sports.Model.FeedModel;
import com.ixlarix.sports.Model.LiveScore;
import com.ixlarix.sports.Request.RequestService;
import com.ixlarix.sports.Setting.SettingsActivity;
import com.ixlarix.sports.Utils.Lib;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.rabbitconverter.rabbit.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the swipe-to-refresh listener so that pulling down the main swipe layout calls
 * onRefresh, which reloads the news page at the current index into the main recycler.
 */
public class MainActivity extends LocalizationActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used only in attachBaseContext, where it wraps the base context so that resources resolve in
     * the language chosen through setLanguage.
     */
    private LocalizationActivityDelegate localizationDelegate =
            new LocalizationActivityDelegate(this);
    /**
     * Assigned in onCreateOptionsMenu and only shown or hidden from the bottom-tab listener, so
     * they are null until the options menu has been created.
     */
    MenuItem datePickerItem, newsPrevItem, newsNextItem, newsLatestItem;
    SwipeRefreshLayout follow_swipe;
    private SwipeRefreshLayout swipe;
    /**
     * Its hint is set in onCreate, either as the plain league_filter string or after conversion by
     * Rabbit.uni2zg, depending on Lib.isUni().
     */
    EditText filter_field;
    /** The filter of the league list shown, replaced with the list. */
    TextWatcher leagueFilter;
    ListView mainStandingListView;
    private RecyclerView recyclerView;
    RecyclerView follow_recycler;
    /**
     * A vertical LinearLayoutManager that onCreate attaches to the recycler that loadData fills
     * with news.
     */
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * The bottom-tab listener shows one of swipe, follow, standingView and news per selection and
     * hides the others, so these must all be bound in onCreate before a tab can be picked.
     */
    RelativeLayout follow, news, standingLeague, standingView, no_data_msg;
    CoordinatorLayout coordinatorLayout;
    TabLayout main_tab_layout;
    TextView no_follow;
    /**
     * Created first in onCreate, because the theme, the language and the tab colours are all read
     * from its stored values ("fw_theme", the language preference, "current_app_version").
     */
    Lib lib;
    /**
     * The 1-based start position of the news page that is asked for. It moves in steps of 15 to
     * match the page size in loadData, so pressing next from 1 asks for 16, and a failed load puts
     * the value back.
     */
    private int index = 1;
    /**
     * Cancelled and replaced by a new Timer in every onResume, and cancelled in onStop.
     */
    Timer liveScoreTimer = new Timer();
    /**
     * The bottom bar that initBottomNavigation fills with four tab items.
     */
    private PageNavigationView pageNavigationView;
    private ViewPager main_view_pager;
    private DrawerLayout drawerLayout;
    /**
     * Five tab titles built in onCreate. Their order has to match the five fragments added in
     * initViewTabLayoutAndViewPager, because the adapter gets both lists side by side.
     */
    private ArrayList<String> pageTitles;

    /**
     * Returns yesterday's date before local noon and today's date from noon on, as yyyy-MM-dd. At
     * 09:30 the result is the previous day; at 12:00 it is the current day.
     */
    final String getDateString() {
        Calendar time = Calendar.getInstance();
        // HOUR_OF_DAY below 12 gives an offset of -1 day; 12 or later gives 0.
        time.add(Calendar.DAY_OF_MONTH,
                (time.get(Calendar.HOUR_OF_DAY) < 12 ? -1 : 0));
        // Locale.ENGLISH keeps the formatted date in ASCII digits whatever the app language is.
        return new SimpleDateFormat("yyyy-MM-dd",
                Locale.ENGLISH).format(time.getTime());
    }

    /**
     * Formats the date that lies index days from now, used for the two outer pager titles with -2
     * and +2. The pattern is month and day when the stored language preference equals "en", and
     * otherwise a pattern built from the day number and the short weekday name.
     */
    private String getTabsDateString(int index) {
        final Lib lib = new Lib(MainActivity.this);
        SimpleDateFormat dateFormat;
        Calendar calendar = Calendar.getInstance();

        // A separate Lib instance is built here rather than the field, and the language is read
        // from the preference key, not through Lib.getLanguage.
        if (lib.getData(getString(R.string.pref_key_languages)).equals("en")) {
            calendar.add(Calendar.DATE, index);
            // Both SimpleDateFormat instances take the device's default locale, so month and
            // weekday names follow the device, not the app language.
            dateFormat = new SimpleDateFormat("MMM dd");
        } else {
            calendar.add(Calendar.DATE, index);
            dateFormat = new SimpleDateFormat("d ရက် (EEE)");
        }

        return dateFormat.format(calendar.getTime());
    }

    @SuppressLint("ResourceAsColor")
    private void initBottomNavigation() {
        // The leagues panel starts hidden; it appears only when tab 2 is selected.
        standingView.setVisibility(View.GONE);
        PageNavigationView.CustomBuilder builder =
                pageNavigationView.custom();
        // The first item added becomes index 0 in the listeners below, so the order of these four
        // calls fixes which panel each index opens.
        BaseTabItem item1 = newItem(R.drawable.ball_grey,
                lib.getData("fw_theme")
                        .equals("DARK") ?
                        R.drawable.ball_blue : R.drawable.ball_green,
                Lib.isUni() ? getString(R.string.btnav_matches) :
                        Rabbit.uni2zg(getString(R.string.btnav_matches)));
        BaseTabItem item2 = newItem(R.drawable.ic_star_grey,
                lib.getData("fw_theme")
                        .equals("DARK") ?
                        R.drawable.ic_star_blue : R.drawable.ic_star_green,
                Lib.isUni() ? getString(R.string.follow) :
                        Rabbit.uni2zg(getString(R.string.follow)));
        BaseTabItem item3 = newItem(R.drawable.trophy_grey,
                lib.getData("fw_theme")
                        .equals("DARK") ?
                        R.drawable.trophy_blue : R.drawable.trophy_green,
                Lib.isUni() ? getString(R.string.btnav_leagues) :
                        Rabbit.uni2zg(getString(R.string.btnav_leagues)));
        BaseTabItem item4 = newItem(R.drawable.news_grey,
                lib.getData("fw_theme")
                        .equals("DARK") ?
                        R.drawable.news_blue : R.drawable.news_green,
                Lib.isUni() ? getString(R.string.btnav_news) :
                        Rabbit.uni2zg(getString(R.string.btnav_news)));
        // Two listeners are registered: the inline one switches panel visibility and toolbar
        // items, and BottomTabListener loads the data for the selected panel.
        builder.addItem(item1)
                .addItem(item2)
                .addItem(item3)
                .addItem(item4)
                .build()
                .addTabItemSelectedListener(new OnTabItemSelectedListener() {
                    @Override
                    public void onSelected(int index, int old) {
                        // Index 0 shows the matches swipe layout, 1 the follow panel, 2 the
                        // standings panel and 3 the news panel. The date picker is visible for 0
                        // and 1, and the three news navigation items only for 3.
                        switch (index) {
                            case 0: {
                                swipe.setVisibility(View.VISIBLE);
                                follow.setVisibility(View.GONE);
                                standingView.setVisibility(View.GONE);
                                news.setVisibility(View.GONE);
                                no_data_msg.setVisibility(View.GONE);
                                // These menu fields are null until onCreateOptionsMenu has run, so
                                // a selection before then throws here.
                                newsLatestItem.setVisible(false);
                                newsNextItem.setVisible(false);
                                newsPrevItem.setVisible(false);
                                datePickerItem.setVisible(true);
                                break;
                            }

                            case 1: {
                                swipe.setVisibility(View.GONE);
                                follow.setVisibility(View.VISIBLE);
                                standingView.setVisibility(View.GONE);
                                news.setVisibility(View.GONE);
                                no_data_msg.setVisibility(View.GONE);
                                newsLatestItem.setVisible(false);
                                newsNextItem.setVisible(false);
                                newsPrevItem.setVisible(false);
                                datePickerItem.setVisible(true);
                                break;
                            }

                            case 2: {
                                swipe.setVisibility(View.GONE);
                                follow.setVisibility(View.GONE);
                                standingView.setVisibility(View.VISIBLE);
                                news.setVisibility(View.GONE);
                                no_data_msg.setVisibility(View.GONE);
                                newsLatestItem.setVisible(false);
                                newsNextItem.setVisible(false);
                                newsPrevItem.setVisible(false);
                                datePickerItem.setVisible(false);
                                break;
                            }
                            case 3: {
                                swipe.setVisibility(View.GONE);
                                follow.setVisibility(View.GONE);
                                standingView.setVisibility(View.GONE);
                                news.setVisibility(View.VISIBLE);
                                no_data_msg.setVisibility(View.GONE);
                                newsLatestItem.setVisible(true);
                                newsNextItem.setVisible(true);
                                newsPrevItem.setVisible(true);
                                datePickerItem.setVisible(false);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onRepeat(int index) {
                        switch (index) {
                            case 0: {
                                swipe.setVisibility(View.VISIBLE);
                                standingView.setVisibility(View.GONE);
                                follow.setVisibility(View.GONE);
                                break;
                            }

                            case 1: {
                                swipe.setVisibility(View.GONE);
                                standingView.setVisibility(View.GONE);
                                follow.setVisibility(View.VISIBLE);
                                break;
                            }

                            case 2: {
                                standingView.setVisibility(View.VISIBLE);
                                swipe.setVisibility(View.GONE);
                                follow.setVisibility(View.GONE);
                                break;
                            }

                            case 3: {
                                news.setVisibility(View.VISIBLE);
                                swipe.setVisibility(View.GONE);
                                follow.setVisibility(View.GONE);
                                break;
                            }

                        }
                    }
                })
                // BottomTabListener loads each panel's data: follows, leagues and the first news page.
                .addTabItemSelectedListener(new BottomTabListener(MainActivity.this));
    }

    @SuppressLint("NewApi")
    final void initViewTabLayoutAndViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(LeftFragment.newInstance());
        fragments.add(YesterdayFragment.newInstance());
        fragments.add(TodayFragment.newInstance());
        fragments.add(TomorrowFragment.newInstance());
        fragments.add(RightFragment.newInstance());

        ViewPagerAdapter viewAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
                fragments, pageTitles);
        main_view_pager.setAdapter(viewAdapter);
        // A limit of 5 keeps every other page within reach alive, and with five pages that is all
        // of them, so no fragment is destroyed while swiping.
        main_view_pager.setOffscreenPageLimit(5);
        // The listener moves the tab indicator as the pages scroll, and setupWithViewPager creates
        // the tabs from the adapter's titles and makes tab clicks change the page.
        main_view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(main_tab_layout));
        main_tab_layout.setupWithViewPager(main_view_pager);

        // Uses the same noon rule as getDateString: before 12:00 the Yesterday tab (index 1) opens
        // first, from 12:00 the Today tab (index 2). At 11:59 the pager opens on Yesterday.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) {
            // Java assert statements run only when assertions are enabled, so in a normal run
            // these lines do nothing and the select call relies on the tab existing.
            assert main_tab_layout.getTabAt(1) != null;
            main_tab_layout.getTabAt(1).select();
        } else {
            assert main_tab_layout.getTabAt(2) != null;
            main_tab_layout.getTabAt(2).select();
        }

        // The indicator takes one of two fixed colours, chosen by whether "fw_theme" is DARK.
        main_tab_layout.setSelectedTabIndicatorColor(Color.parseColor(
                lib.getData("fw_theme")
                        .equals("DARK") ? "#2db2c6" : "#CCDB3A"));
    }

    /**
     * Asks the news feed for 15 posts in JSON starting at itemIndex, and puts them into the main
     * recycler when they arrive. Callers change index before calling, and loadType says which
     * change to undo if the load fails: "prev" adds 15 back, "next" takes 15 off, and "latest"
     * changes nothing.
     */
    final void loadData(int itemIndex, final String loadType) {
        // The refresh spinner runs until one of the two callbacks turns it off.
        swipe.setRefreshing(true);
        Lib.getRetroFit("https://news.scores.example/feeds/posts/")
                .create(RequestService.class)
                .getAllNews("json", 15, itemIndex)
                .enqueue(new Callback<FeedModel>() {
                    @Override
                    public void onFailure(@NonNull Call<FeedModel> call,
                                          @NonNull Throwable t) {
                        // Both the failure path and the empty-response path turn the spinner off
                        // before anything else.
                        swipe.setRefreshing(false);
                        switch (loadType) {
                            case "prev": {
                                // The "prev" load has already stepped index back by 15, so it
                                // returns to the page still shown. For example, 1 returns to 16.
                                index += 15;
                                break;
                            }
                            // Next had added 15 before loading, so a failed load from 16 returns
                            // index to 1.
                            case "next": {
                                index -= 15;
                                break;
                            }
                            // Latest sets index to 1 before loading, so there is nothing to undo.
                            case "latest": {
                                break;
                            }
                        }
                        Toast.makeText(MainActivity.this, "No News Available", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(@NonNull Call<FeedModel> call,
                                           @NonNull Response<FeedModel> response) {
                        swipe.setRefreshing(false);
                        // An error status (no body) or a missing entry list is treated as no news.
                        // The adapter is replaced only when entries are present, so the previous
                        // page stays visible otherwise.
                        if (response.body() != null && response.body().getEntry().getNewsList() != null) {
                            NewsRecyclerAdapter recyclerAdapter = new NewsRecyclerAdapter(response.body(),
                                    MainActivity.this);
                            recyclerView.setAdapter(recyclerAdapter);
                        } else {
                            // Uses the same rollback as onFailure, so index keeps pointing at the
                            // page that is still displayed.
                            switch (loadType) {
                                case "prev": {
                                    index += 15;
                                    break;
                                }
                                case "next": {
                                    index -= 15;
                                    break;
                                }
                                case "latest": {
                                    break;
                                }
                            }
                            Toast.makeText(MainActivity.this, "No News Available", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds one bottom-bar item with an unchecked and a checked drawable. The text is grey when
     * unchecked, and the checked text takes one of two fixed colours chosen by "fw_theme", which
     * needs lib to be set already.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);

        normalItemView.setTextDefaultColor(Color.GRAY);
        normalItemView.setTextCheckedColor(Color.parseColor(
                lib.getData("fw_theme")
                        .equals("DARK") ? "#2db2c6" : "#4FAD7A"));
        return normalItemView;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint({"ResourceAsColor", "StaticFieldLeak", "CutPasteId",
            "ResourceType"})
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onCreate(Bundle savedInstanceState) {
        lib = new Lib(MainActivity.this);
        // Any stored language other than "en" is mapped to "my", so exactly two languages are
        // passed to the localization base class.
        setLanguage(Lib.getLanguage(MainActivity.this).equals("en") ? "en" : "my");


        super.onCreate(savedInstanceState);
        Lib.hideWindowTitle(MainActivity.this);
        // setTheme has to come before setContentView so that the layout inflates with the DARK or
        // light style. Changing the theme later needs the activity restart done by the night-mode
        // switch.
        setTheme(lib.getData("fw_theme").equals("DARK")
                ? R.style.NightTheme : R.style.DayTheme);

        setContentView(R.layout.activity_main);

        // Applies the defaults from perf_main; the false argument leaves values that the user has
        // already set untouched.
        PreferenceManager.setDefaultValues(this, R.xml.perf_main, false);

        // Stores this build's versionCode as a string under "current_app_version", which the
        // version check later compares with the server's version_code.
        try {
            PackageInfo manager = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String app_version = String.valueOf(manager.versionCode);
            lib.saveData("current_app_version", app_version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Every view field used by the tab listener and by loadData is bound in the block below,
        // before initBottomNavigation runs.
        swipe = findViewById(R.id.main_swipe);

        recyclerView = findViewById(R.id.main_recycler);
        // The recycler's size does not change with its content, which lets it skip some layout
        // passes when the news adapter is replaced.
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(MainActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);

        no_follow = findViewById(R.id.no_follow);

        follow_swipe = findViewById(R.id.follow_swipe);

        // Pulling down the matches panel calls this activity's onRefresh.
        swipe.setOnRefreshListener(this);

        Toolbar toolbar = findViewById(R.id.homeToolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation_view);
        pageNavigationView = findViewById(R.id.pageNavigationView);
        main_tab_layout = findViewById(R.id.main_tab_layout);
        main_view_pager = findViewById(R.id.main_viewPager);
        coordinatorLayout = findViewById(R.id.mainView);
        standingView = findViewById(R.id.main_standing);

        no_data_msg = findViewById(R.id.no_data_msg);

        standingLeague = findViewById(R.id.standing_league_mainView);
        mainStandingListView = findViewById(R.id.main_standing_league_list);
        filter_field = findViewById(R.id.main_standing_league_filter);
        news = findViewById(R.id.main_news);

        follow = findViewById(R.id.main_follow);
        follow_recycler = findViewById(R.id.main_follow_recycler);

        // Only the matches swipe layout is left visible, which matches tab 0 being the first one
        // shown.
        standingView.setVisibility(View.GONE);
        news.setVisibility(View.GONE);
        follow.setVisibility(View.GONE);
        setSupportActionBar(toolbar);

        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.open_drawer,
                R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // requireNonNull throws at once if no support action bar exists; setSupportActionBar on
        // the line above has just set one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);

        // Handles the drawer items. Most start another activity; settings also closes the drawer
        // and finishes this one, rating opens the app's store page, and share sends a text link.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.setting: {
                        if (drawerLayout != null) {
                            drawerLayout.closeDrawers();
                        }
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                        // Finishing here means this activity is not kept behind the settings
                        // screen, so coming back creates it again and runs onCreate with the
                        // stored theme and language.
                        finish();
                        break;
                    }

                    case R.id.dcma: {
                        startActivity(new Intent(MainActivity.this, DCMAActivity.class));
                        break;
                    }

                    case R.id.privacy: {
                        startActivity(new Intent(MainActivity.this, PrivacyActivity.class));
                        break;
                    }

                    case R.id.contact: {
                        startActivity(new Intent(MainActivity.this, ContactActivity.class));
                        break;
                    }

                    case R.id.cookies: {
                        startActivity(new Intent(MainActivity.this, CookiesActivity.class));
                        break;
                    }


                    case R.id.rating: {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" +
                                MainActivity.this.getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                        break;
                    }

                    // ACTION_SEND with type text/plain lets the system offer any app that accepts
                    // shared text. The text is a fixed sentence followed by the store link for
                    // this package.
                    case R.id.share: {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app at: " +
                                "http://play.google.com/store/apps/details?id=" +
                                MainActivity.this.getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        break;
                    }

                    case R.id.user_data: {
                        startActivity(new Intent(MainActivity.this, UserDatasActivity.class));
                        break;
                    }

                    // Returning false tells NavigationView that the item was not handled, so it is
                    // not shown as selected; every handled item returns true.
                    default: {
                        return false;
                    }
                }
                return true;
            }
        });

        // Builds the five pager titles: the date two days back, Yesterday, Today, Tomorrow, and
        // the date two days ahead. There is one branch for Lib.isUni() and another that runs each
        // label through Rabbit.uni2zg.
        pageTitles = new ArrayList<>();

        // check for uni or zg

        if (Lib.isUni()) {
            // Under "en" the formatted date is used as it is; otherwise it goes through
            // Lib.myanNum first.
            pageTitles.add(Lib.getLanguage(MainActivity.this).equals("en")
                    ?
                    getTabsDateString(-2) : Lib.myanNum(
                    getTabsDateString(-2)));
            pageTitles.add(getString(R.string.tabs_yesterday));
            pageTitles.add(getString(R.string.tabs_today));
            pageTitles.add(getString(R.string.tabs_tomorrow));
            pageTitles.add(Lib.getLanguage(MainActivity.this).equals("en")
                    ? getTabsDateString(2) : Lib.myanNum(
                    getTabsDateString(2)));
            filter_field.setHint(
                    getString(R.string.league_filter));
        } else {
            // In this branch a non-"en" date title, the three fixed labels and the filter hint are
            // all converted with Rabbit.uni2zg.
            pageTitles.add(Lib.getLanguage(MainActivity.this).equals("en")
                    ?
                    getTabsDateString(-2) : Rabbit.uni2zg(
                    getTabsDateString(-2)));
            pageTitles.add(Rabbit.uni2zg(getString(R.string.tabs_yesterday)));
            pageTitles.add(Rabbit.uni2zg(getString(R.string.tabs_today)));
            pageTitles.add(Rabbit.uni2zg(getString(R.string.tabs_tomorrow)));
            pageTitles.add(Lib.getLanguage(MainActivity.this).equals("en")
                    ? getTabsDateString(2) : Rabbit.uni2zg(
                    getTabsDateString(2)));
            filter_field.setHint(
                    Rabbit.uni2zg(getString(R.string.league_filter)));
        }

        // Any exception from building the bottom bar is printed and swallowed, so onCreate goes on
        // without a working tab bar.
        try {
            initBottomNavigation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Everything below depends on a connection: the version check, the announcement task, the
        // pager, the night-mode switch and the first live-score fetch. Without one, only the
        // no-internet dialog is shown.
        if (lib.isConnected(MainActivity.this)) {
            // fetches the latest version info and offers an update when it is newer
            new AsyncTask<String, Void, String>() {
                @Override
                protected String doInBackground(String... urls) {
                    // Reads the whole response line by line into one string without separators. On
                    // an IOException the string stays empty or partial, and onPostExecute's
                    // JSONObject constructor then throws a JSONException that it catches.
                    StringBuilder response = new StringBuilder();
                    HttpURLConnection connection = null;
                    try {
                        // The URL passed to execute goes through Lib.api before the connection is
                        // opened, and this runs on AsyncTask's background thread.
                        connection = (HttpURLConnection) new URL(Lib.api(urls[0])).openConnection();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(connection.getInputStream()));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    return response.toString();
                }

                @Override
                protected void onPostExecute(String response) {
                    try {
                        JSONObject versionInfo = new JSONObject(response);

                        if (!versionInfo.equals(null)) {
                            View customAlertView = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_alert_view, null);

                            AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                                    .setView(customAlertView)
                                    .create();
                            // With cancelable off, only the store button or the optional dismiss
                            // button can close the dialog.
                            dialog.setCancelable(false);

                            // The installed versionCode is stored again so that the comparison
                            // below uses this build's value.
                            try {
                                PackageInfo manager = MainActivity.this.getPackageManager().getPackageInfo(MainActivity.this.getPackageName(), 0);
                                String app_version = String.valueOf(manager.versionCode);
                                lib.saveData("current_app_version", app_version);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }


                            // The dismiss button is shown only for an optional newer version. If
                            // the server sends "12" and the stored value is "11", 12 > 11 shows
                            // the button and sets its click to dismiss.
                            if (Integer.parseInt(versionInfo.getString("version_code")) > Integer.parseInt(lib.getData("current_app_version"))) {
                                LinearLayout btn_next_version = customAlertView.findViewById(R.id.negative_button);
                                btn_next_version.setVisibility(View.VISIBLE);

                                customAlertView.findViewById(R.id.negative_button).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }

                            // The store button tries a market: URI first. If no app can handle it,
                            // ActivityNotFoundException falls back to the web store page, and the
                            // dialog is dismissed either way.
                            LinearLayout btn_play_store = customAlertView.findViewById(R.id.positive_button);
                            btn_play_store.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String app_package = MainActivity.this.getPackageName();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app_package)));
                                    }
                                    dialog.dismiss();
                                }

                            });

                            // On API levels above Lollipop, the dialog window is given a
                            // transparent background and the dialog_animation style.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
                                }
                            }

                            // The same comparison decides whether the dialog appears at all. The
                            // message view is looked up after show() so that the dialog's content
                            // view is in place, and it is filled from version_text.
                            if (Integer.parseInt(versionInfo.getString("version_code")) > Integer.parseInt(lib.getData("current_app_version"))) {
                                dialog.show();

                                TextView dialogMsg = dialog.findViewById(R.id.custom_dialog_msg);
                                dialogMsg.setText(versionInfo.getString("version_text"));

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.execute("https://api7.scores.example/v/v");
            // The announcement or forced-update notice, read as comma-separated fields.
            new ScoreUpdateTask(MainActivity.this).execute("https://api7.scores.example/v/a");

            //init view tabLayout and view pager
            initViewTabLayoutAndViewPager();

            // The night-mode switch is the action view of the night_mode item in the drawer menu,
            // not a separate view in the layout.
            Menu nav_menu = navigationView.getMenu();
            MenuItem nav_night = nav_menu.findItem(R.id.night_mode);
            View nav_cust_night = nav_night.getActionView();

            Switch nightModeSwitch = nav_cust_night.findViewById(R.id.drawer_switch);
            // The switch's starting state mirrors the stored "fw_theme": checked for DARK,
            // unchecked otherwise.
            if (lib.getData("fw_theme").equals("DARK")) {
                assert nightModeSwitch != null;
                nightModeSwitch.setChecked(true);
            } else {
                assert nightModeSwitch != null;
                nightModeSwitch.setChecked(false);
            }

            // Saves DARK when the switch is turned on and LIGHT when it is turned off, then
            // restarts this activity with its own intent and finishes it, so onCreate runs again
            // and applies the new theme through setTheme.
            nightModeSwitch.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            String isDay = lib.getData("fw_theme");
                            if (isDay.equals("DARK")) {
                                nightModeSwitch.setChecked(true);
                            } else {
                                nightModeSwitch.setChecked(false);

                            }
                            // The branch on b runs last, so the new checked state, not the stored
                            // theme read just before, decides what is saved.
                            if (b) {
                                nightModeSwitch.setChecked(true);
                                lib.saveData("fw_theme", "DARK");
                            } else {
                                nightModeSwitch.setChecked(false);
                                lib.saveData("fw_theme", "LIGHT");
                            }
                            startActivity(getIntent());
                            finish();
                        }
                    });

            // Fetches the live scores once while the activity is being created. The repeating
            // fetch in onResume uses the same call and the same view updates.
            if (Lib.isConnected(MainActivity.this)) {
                Lib.getRetroFit("https://api.scores.example/v1.0/")
                        .create(RequestService.class)
                        .getLiveScore("YOUR_LIVE_SCORE_API_KEY",
                                false)
                        .enqueue(new Callback<List<LiveScore>>() {
                            // Failures are ignored; the timer started in onResume asks again every
                            // two seconds.
                            @Override
                            public void onFailure(@NonNull Call<List<LiveScore>> call,
                                                  @NonNull Throwable t) {

                            }

                            @SuppressLint("ResourceType")
                            @Override
                            public void onResponse(@NonNull Call<List<LiveScore>> call,
                                                   @NonNull Response<List<LiveScore>> response) {
                                // For each score, two pairs of views are updated, each found by an
                                // id computed from the match id: mid*3 for the minute or status
                                // and mid*4 for the score, then mid*5 and mid*6. For mid "101" the
                                // ids are 303, 404, 505 and 606. If no view has the id, the null
                                // view throws, and the exception is caught inside that pair's try,
                                // so the other pair is still updated.
                                if (response.body() != null) {
                                    for (LiveScore score : response.body()) {
                                        try {
                                            @SuppressLint({"ResourceType", "SetTextI18n"}) final TextView min =
                                                    findViewById(Integer.parseInt(score.getMid()) * 3);
                                            @SuppressLint({"ResourceType", "SetTextI18n"}) final TextView hg =
                                                    findViewById(Integer.parseInt(score.getMid()) * 4);
                                            // Any status other than LIVE or ET is treated as not
                                            // running: the score is written, and the minute view
                                            // gets a label only for FT, HT or FT_PEN. Other
                                            // statuses leave its text as it was.
                                            if (!score.getStatus().equals("LIVE")
                                                    &&
                                                    !score.getStatus().equals("ET")) {

                                                // The colour resource is read as a string with
                                                // getString and parsed with Color.parseColor, which
                                                // is why the ResourceType lint check is suppressed.
                                                // The score colour depends on whether "fw_theme" is
                                                // DARK.
                                                hg.setTextColor(Color.parseColor(
                                                        lib.getData("fw_theme").equals("DARK") ?
                                                                getString(R.color.childGreyWhite) :
                                                                getString(R.color.colorPrimaryDark2)));

                                                // Text sizes are reset on every update: 13 for the
                                                // minute, and 14 for the score under "en" or 15 for
                                                // other languages.
                                                min.setTextSize(13);
                                                hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                        ?
                                                        14 : 15));

                                                // The score reads "home - away", so 2 and 1 give "2
                                                // - 1". For a language other than "en" the whole
                                                // string goes through Lib.myanNum.
                                                hg.setText(Lib.getLanguage(MainActivity.this).equals("en")
                                                        ?
                                                        score.getHg() + " - " + score.getAg()
                                                        :
                                                        Lib.myanNum(score.getHg() + " - " + score.getAg()));

                                                switch (score.getStatus()) {
                                                    case "FT": {
                                                        min.setText(Lib.isUni() ? getString(R.string.status_ft) :
                                                                Rabbit.uni2zg(getString(R.string.status_ft)));
                                                        min.setTextColor(Color.parseColor(getString(R.color.color_status_ft)));
                                                        break;
                                                    }

                                                    case "HT": {
                                                        min.setText(Lib.isUni() ? getString(R.string.status_ht) :
                                                                Rabbit.uni2zg(getString(R.string.status_ht)));
                                                        min.setTextColor(Color.parseColor(getString(R.color.color_status_ht)));
                                                        break;
                                                    }

                                                    // After penalties, the minute text shrinks to 10
                                                    // outside "en" and stays at 13 under "en", so the
                                                    // longer label fits.
                                                    case "FT_PEN": {
                                                        min.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                ?
                                                                13 : 10));
                                                        hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                ?
                                                                14 : 15));
                                                        min.setText(
                                                                Lib.isUni() ?
                                                                        getString(R.string.status_ft_pen) :
                                                                        Rabbit.uni2zg(getString(R.string.status_ft_pen))
                                                        );
                                                        min.setTextColor(
                                                                Color.parseColor(
                                                                        getString(R.color.color_status_ft_pen))
                                                        );
                                                        break;
                                                    }
                                                }
                                            } else {
                                                // LIVE and ET show the running minute followed by an
                                                // apostrophe, so 67 becomes "67'", in the live
                                                // colour; for other languages the text goes through
                                                // Lib.myanNum.
                                                hg.setTextColor(Color.parseColor(
                                                        lib.getData("fw_theme").equals("DARK") ?
                                                                getString(R.color.childGreyWhite) :
                                                                getString(R.color.colorPrimaryDark2)));

                                                min.setTextSize(13);
                                                hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                        ?
                                                        14 : 15));

                                                hg.setText(Lib.getLanguage(MainActivity.this).equals("en")
                                                        ?
                                                        score.getHg() + " - " + score.getAg()
                                                        :
                                                        Lib.myanNum(score.getHg() + " - " + score.getAg()));

                                                min.setText(Lib.getLanguage(MainActivity.this).equals("en")
                                                        ? score.getMin() + "'"
                                                        : Lib.myanNum(score.getMin() + "'"));

                                                min.setTextColor(
                                                        Color.parseColor(getString(R.color.color_status_live))
                                                );
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        // The second view pair, mid*5 and mid*6, gets the same
                                        // updates as the first. Its own try means a failure in the
                                        // first pair does not skip it.
                                        try {
                                            @SuppressLint({"ResourceType", "SetTextI18n"}) final TextView min =
                                                    findViewById(Integer.parseInt(score.getMid()) * 5);
                                            @SuppressLint({"ResourceType", "SetTextI18n"}) final TextView hg =
                                                    findViewById(Integer.parseInt(score.getMid()) * 6);
                                            if (!score.getStatus().equals("LIVE")
                                                    &&
                                                    !score.getStatus().equals("ET")) {

                                                hg.setTextColor(Color.parseColor(
                                                        lib.getData("fw_theme").equals("DARK") ?
                                                                getString(R.color.childGreyWhite) :
                                                                getString(R.color.colorPrimaryDark2)));

                                                min.setTextSize(13);
                                                hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                        ?
                                                        14 : 15));

                                                hg.setText(Lib.getLanguage(MainActivity.this).equals("en")
                                                        ?
                                                        score.getHg() + " - " + score.getAg()
                                                        :
                                                        Lib.myanNum(score.getHg() + " - " + score.getAg()));

                                                switch (score.getStatus()) {

                                                    case "FT": {
                                                        min.setText(Lib.isUni() ? getString(R.string.status_ft) :
                                                                Rabbit.uni2zg(getString(R.string.status_ft)));
                                                        min.setTextColor(Color.parseColor(getString(R.color.color_status_ft)));
                                                        break;
                                                    }

                                                    case "HT": {
                                                        min.setText(Lib.isUni() ? getString(R.string.status_ht) :
                                                                Rabbit.uni2zg(getString(R.string.status_ht)));
                                                        min.setTextColor(Color.parseColor(getString(R.color.color_status_ht)));
                                                        break;
                                                    }

                                                    case "FT_PEN": {
                                                        min.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                ?
                                                                13 : 10));
                                                        hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                ?
                                                                14 : 15));
                                                        min.setText(
                                                                Lib.isUni() ?
                                                                        getString(R.string.status_ft_pen) :
                                                                        Rabbit.uni2zg(getString(R.string.status_ft_pen))
                                                        );
                                                        min.setTextColor(
                                                                Color.parseColor(
                                                                        getString(R.color.color_status_ft_pen))
                                                        );
                                                        break;
                                                    }
                                                }
                                            } else {
                                                hg.setTextColor(Color.parseColor(
                                                        lib.getData("fw_theme").equals("DARK") ?
                                                                getString(R.color.childGreyWhite) :
                                                                getString(R.color.colorPrimaryDark2)));

                                                min.setTextSize(13);
                                                hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                        ?
                                                        14 : 15));

                                                hg.setText(Lib.getLanguage(MainActivity.this).equals("en")
                                                        ?
                                                        score.getHg() + " - " + score.getAg()
                                                        :
                                                        Lib.myanNum(score.getHg() + " - " + score.getAg()));

                                                min.setText(Lib.getLanguage(MainActivity.this).equals("en") ? score.getMin()
                                                        + "'" : Lib.myanNum(score.getMin() + "'"));

                                                min.setTextColor(Color.parseColor(getString(R.color.color_status_live)));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
            } else {
                Lib.showNoInternetDialog(MainActivity.this, true);
            }

        } else {
            lib.showNoInternetDialog(MainActivity.this);
        }
    }

    /**
     * Inflates the toolbar menu and stores four items in fields for the tab listener. The starting
     * visibility matches the matches tab: the date picker is shown and the three news items are
     * hidden.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_toolbar_menu, menu);

        datePickerItem = menu.findItem(R.id.date_picker);
        newsPrevItem = menu.findItem(R.id.news_prev);
        newsLatestItem = menu.findItem(R.id.news_latest);
        newsNextItem = menu.findItem(R.id.news_next);
        // If any item is missing from the menu, the null reference throws here, and the exception
        // is printed instead of stopping menu creation.
        try {
            datePickerItem.setVisible(true);
            newsPrevItem.setVisible(false);
            newsLatestItem.setVisible(false);
            newsNextItem.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * The news items change index and then call loadData with a matching loadType, so a failed
     * load can undo the change. The date picker opens CalendarActivity, and anything else goes to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.news_prev: {
                // Previous works only while index is above 15, so the lowest page it can reach is
                // 1: from 31 it goes to 16, from 16 to 1, and at 1 it shows "Invalid Range".
                if (index > 15) {
                    index = index - 15;
                    loadData(index, "prev");
                } else {
                    Toast.makeText(this, "Invalid Range", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case R.id.news_latest: {
                // Latest jumps back to the first page whatever the current index is.
                index = 1;
                loadData(index, "latest");
                return true;
            }
            case R.id.news_next: {
                // Next has no upper bound here; a load that fails or comes back empty takes the 15
                // back off.
                index = index + 15;
                loadData(index, "next");
                return true;
            }
            case R.id.date_picker: {
                startActivity(new Intent(MainActivity.this, CalendarActivity.class));
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }

    }

    /**
     * Reloads the page at the current index and passes "latest", so a failed refresh leaves index
     * unchanged. When there is no connection it shows the no-internet dialog instead.
     */
    @Override
    public void onRefresh() {
        if (Lib.isConnected(this))
            loadData(index, "latest");
        else
            Lib.showNoInternetDialog(MainActivity.this, true);
    }

    /**
     * Restarts live-score polling each time the activity comes to the front, then applies the
     * language again with the same "en" or "my" rule as onCreate.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    public void onResume() {
        super.onResume();

        try {
            // A Timer cannot schedule new tasks once it has been cancelled, and onStop cancels it.
            // So a new Timer is created on every resume, after the one it replaces is cancelled.
            liveScoreTimer.cancel();
            liveScoreTimer = new Timer();
            // The first run starts at once (delay 0) and then every 2 * 1000 = 2000 ms. Each run
            // only enqueues the request on the Timer thread; Retrofit on Android hands the
            // callbacks to the main thread, where the views are changed.
            liveScoreTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Each run catches its own exceptions, because an exception that escapes a
                    // TimerTask ends the Timer's thread and no later runs would happen.
                    try {

                        Lib.getRetroFit("https://api.scores.example/v1.0/")
                                .create(RequestService.class)
                                .getLiveScore("YOUR_LIVE_SCORE_API_KEY",
                                        false)
                                .enqueue(new Callback<List<LiveScore>>() {
                                    @Override
                                    public void onFailure(@NonNull Call<List<LiveScore>> call,
                                                          @NonNull Throwable t) {

                                    }

                                    @SuppressLint("ResourceType")
                                    @Override
                                    public void onResponse(@NonNull Call<List<LiveScore>> call,
                                                           @NonNull Response<List<LiveScore>> response) {
                                        // Uses the same view-id rule and status handling as the
                                        // fetch in onCreate: mid*3 and mid*4, then mid*5 and
                                        // mid*6, each pair in its own try.
                                        if (response.body() != null) {
                                            for (LiveScore score : response.body()) {
                                                try {
                                                    @SuppressLint({"ResourceType", "SetTextI18n"}) final TextView min =
                                                            findViewById(Integer.parseInt(score.getMid()) * 3);
                                                    @SuppressLint({"ResourceType", "SetTextI18n"}) final TextView hg =
                                                            findViewById(Integer.parseInt(score.getMid()) * 4);
                                                    // As in onCreate, only LIVE and ET count as running;
                                                    // for every other status the score is written and
                                                    // the minute view gets a label only for FT, HT or
                                                    // FT_PEN.
                                                    if (!score.getStatus().equals("LIVE")
                                                            &&
                                                            !score.getStatus().equals("ET")) {

                                                        hg.setTextColor(Color.parseColor(
                                                                lib.getData("fw_theme").equals("DARK") ?
                                                                        getString(R.color.childGreyWhite) :
                                                                        getString(R.color.colorPrimaryDark2)));
                                                        min.setTextSize(13);
                                                        hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                ?
                                                                14 : 15));
                                                        hg.setText(Lib.getLanguage(MainActivity.this).equals("en")
                                                                ?
                                                                score.getHg() + " - " + score.getAg()
                                                                :
                                                                Lib.myanNum(score.getHg() + " - " + score.getAg()));

                                                        // Statuses that fall outside FT, HT and FT_PEN match
                                                        // no case, so the minute view keeps whatever text it
                                                        // had.
                                                        switch (score.getStatus()) {
                                                            case "FT": {
                                                                min.setText(Lib.isUni() ? getString(R.string.status_ft) :
                                                                        Rabbit.uni2zg(getString(R.string.status_ft)));
                                                                min.setTextColor(Color.parseColor(getString(R.color.color_status_ft)));
                                                                break;
                                                            }

                                                            case "HT": {
                                                                min.setText(Lib.isUni() ? getString(R.string.status_ht) :
                                                                        Rabbit.uni2zg(getString(R.string.status_ht)));
                                                                min.setTextColor(Color.parseColor(getString(R.color.color_status_ht)));
                                                                break;
                                                            }

                                                            case "FT_PEN": {
                                                                min.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                        ?
                                                                        13 : 10));
                                                                hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                        ?
                                                                        14 : 15));
                                                                min.setText(
                                                                        Lib.isUni() ?
                                                                                getString(R.string.status_ft_pen) :
                                                                                Rabbit.uni2zg(getString(R.string.status_ft_pen))
                                                                );
                                                                min.setTextColor(
                                                                        Color.parseColor(
                                                                                getString(R.color.color_status_ft_pen))
                                                                );
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        // A running match shows the score and the minute
                                                        // with a trailing apostrophe, in the live colour.
                                                        hg.setTextColor(Color.parseColor(
                                                                lib.getData("fw_theme").equals("DARK") ?
                                                                        getString(R.color.childGreyWhite) :
                                                                        getString(R.color.colorPrimaryDark2)));
                                                        min.setTextSize(13);
                                                        hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                ?
                                                                14 : 15));
                                                        hg.setText(Lib.getLanguage(MainActivity.this).equals("en")
                                                                ?
                                                                score.getHg() + " - " + score.getAg()
                                                                :
                                                                Lib.myanNum(score.getHg() + " - " + score.getAg()));

                                                        // Under "en", minute 45 shows as "45'"; otherwise
                                                        // the same text goes through Lib.myanNum.
                                                        min.setText(Lib.getLanguage(MainActivity.this).equals("en")
                                                                ? score.getMin() + "'"
                                                                : Lib.myanNum(score.getMin() + "'"));

                                                        min.setTextColor(
                                                                Color.parseColor(getString(R.color.color_status_live))
                                                        );
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // The second view pair for the same match gets
                                                // identical handling, so both places that show this
                                                // match stay in step.
                                                try {
                                                    @SuppressLint({"ResourceType", "SetTextI18n"}) final TextView min =
                                                            findViewById(Integer.parseInt(score.getMid()) * 5);
                                                    @SuppressLint({"ResourceType", "SetTextI18n"}) final TextView hg =
                                                            findViewById(Integer.parseInt(score.getMid()) * 6);
                                                    if (!score.getStatus().equals("LIVE")
                                                            &&
                                                            !score.getStatus().equals("ET")) {
                                                        hg.setTextColor(Color.parseColor(
                                                                lib.getData("fw_theme").equals("DARK") ?
                                                                        getString(R.color.childGreyWhite) :
                                                                        getString(R.color.colorPrimaryDark2)));
                                                        min.setTextSize(13);
                                                        hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                ?
                                                                14 : 15));
                                                        hg.setText(Lib.getLanguage(MainActivity.this).equals("en")
                                                                ?
                                                                score.getHg() + " - " + score.getAg()
                                                                :
                                                                Lib.myanNum(score.getHg() + " - " + score.getAg()));

                                                        switch (score.getStatus()) {
                                                            case "FT": {
                                                                min.setText(Lib.isUni() ? getString(R.string.status_ft) :
                                                                        Rabbit.uni2zg(getString(R.string.status_ft)));
                                                                min.setTextColor(Color.parseColor(getString(R.color.color_status_ft)));
                                                                break;
                                                            }

                                                            case "HT": {
                                                                min.setText(Lib.isUni() ? getString(R.string.status_ht) :
                                                                        Rabbit.uni2zg(getString(R.string.status_ht)));
                                                                min.setTextColor(Color.parseColor(getString(R.color.color_status_ht)));
                                                                break;
                                                            }

                                                            case "FT_PEN": {
                                                                min.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                        ?
                                                                        13 : 10));
                                                                hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                        ?
                                                                        14 : 15));
                                                                min.setText(
                                                                        Lib.isUni() ?
                                                                                getString(R.string.status_ft_pen) :
                                                                                Rabbit.uni2zg(getString(R.string.status_ft_pen))
                                                                );
                                                                min.setTextColor(
                                                                        Color.parseColor(
                                                                                getString(R.color.color_status_ft_pen))
                                                                );
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        hg.setTextColor(Color.parseColor(
                                                                lib.getData("fw_theme").equals("DARK") ?
                                                                        getString(R.color.childGreyWhite) :
                                                                        getString(R.color.colorPrimaryDark2)));
                                                        min.setTextSize(13);
                                                        hg.setTextSize((lib.getData(getString(R.string.pref_key_languages)).equals("en")
                                                                ?
                                                                14 : 15));
                                                        hg.setText(Lib.getLanguage(MainActivity.this).equals("en")
                                                                ?
                                                                score.getHg() + " - " + score.getAg()
                                                                :
                                                                Lib.myanNum(score.getHg() + " - " + score.getAg()));

                                                        min.setText(Lib.getLanguage(MainActivity.this).equals("en") ? score.getMin()
                                                                + "'" : Lib.myanNum(score.getMin() + "'"));

                                                        min.setTextColor(Color.parseColor(getString(R.color.color_status_live)));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        // Catches exceptions thrown while the request is being built or enqueued,
                        // keeping the Timer thread alive for the next run.
                        e.printStackTrace();
                    }
                }
            }, 0, 2 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Calls setLanguage again with the same "en" or "my" rule as onCreate, after polling has
        // been restarted.
        setLanguage(Lib.getLanguage(MainActivity.this).equals("en") ? "en" : "my");
    }

    /**
     * Stops polling while the activity is not visible; onResume creates a new Timer, because a
     * cancelled one cannot be used again.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            // Cancelling stops further runs, but a request that was already enqueued can still
            // deliver its callback and update the views.
            liveScoreTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
