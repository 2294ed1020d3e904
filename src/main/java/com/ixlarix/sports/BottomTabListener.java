/*
 * Reacts to bottom-tab selection by switching which of the activity's views and menu items are
 * visible, then starting the load that tab needs. Index 0 rebuilds the fixtures pager. Index 1
 * reads the saved followed fixtures, fetches scores for the activity's date and wires
 * swipe-to-refresh to the same request. Index 2 requests the league list asynchronously, handled
 * by LeagueListCallback. Index 3 shows news and loads its latest page if the device is online. The
 * helper classes reach the activity's views through this listener's activity field.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.view.View;

import com.ixlarix.sports.Model.FollowFixture;
import com.ixlarix.sports.Request.RequestService;
import com.ixlarix.sports.Utils.Lib;

import java.util.HashMap;
import java.util.LinkedList;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

class BottomTabListener implements OnTabItemSelectedListener {
    /**
     * Shared with FollowLoader and LeagueListCallback, which reach the activity's views and fields
     * through it.
     */
    final MainActivity activity;

    BottomTabListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    @SuppressLint({"ResourceType", "StaticFieldLeak"})
    public void onSelected(int index, int oldIndex) {
        switch (index) {
            case 0:
                this.activity.coordinatorLayout.setVisibility(View.VISIBLE);
                this.activity.standingView.setVisibility(View.GONE);
                this.activity.main_tab_layout.setVisibility(View.VISIBLE);
                this.activity.news.setVisibility(View.GONE);
                this.activity.follow.setVisibility(View.GONE);
                // Failures while toggling the menu items are only printed, so the view switch
                // above and the load below still run.
                try {
                    this.activity.datePickerItem.setVisible(true);
                    this.activity.newsPrevItem.setVisible(false);
                    this.activity.newsLatestItem.setVisible(false);
                    this.activity.newsNextItem.setVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on every selection of this tab, so the tab layout and pager are rebuilt
                // each time rather than reused.
                this.activity.initViewTabLayoutAndViewPager();
                return;
            case 1:
                try {
                    this.activity.datePickerItem.setVisible(false);
                    this.activity.newsPrevItem.setVisible(false);
                    this.activity.newsLatestItem.setVisible(false);
                    this.activity.newsNextItem.setVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.no_data_msg.setVisibility(View.GONE);
                this.activity.standingLeague.setVisibility(View.GONE);
                this.activity.main_tab_layout.setVisibility(View.GONE);
                this.activity.coordinatorLayout.setVisibility(View.GONE);
                this.activity.follow.setVisibility(View.VISIBLE);
                this.activity.news.setVisibility(View.GONE);
                // Filled from the saved map's values, so the order follows HashMap iteration
                // order, not the order fixtures were followed.
                LinkedList followList = new LinkedList();
                HashMap<String, FollowFixture> followMap = Lib.getStringArrayList(this.activity, "followArray");
                for (String key : followMap.keySet()) {
                    followList.add(followMap.get(key));
                }
                // The date is read once here, so a later swipe refresh re-requests this same date,
                // even if the activity's date changes meanwhile.
                String url = "https://api.scores.example/v1.0/score?token=YOUR_API_TOKEN&isCrypt=false&date=" + this.activity.getDateString();
                // The same list and map objects go to this task and to the refresh listener below,
                // so both work on one shared set of followed fixtures.
                new FollowScoresTask(this, followList, followMap).execute(url);
                // Replaces any refresh listener set by an earlier selection of this tab.
                this.activity.follow_swipe.setOnRefreshListener(new FollowLoader(this, followList, followMap, url));
                return;
            case 2:
                this.activity.coordinatorLayout.setVisibility(View.GONE);
                this.activity.standingView.setVisibility(View.VISIBLE);
                this.activity.main_tab_layout.setVisibility(View.GONE);
                this.activity.follow.setVisibility(View.GONE);
                this.activity.news.setVisibility(View.GONE);
                try {
                    this.activity.datePickerItem.setVisible(false);
                    this.activity.newsPrevItem.setVisible(false);
                    this.activity.newsLatestItem.setVisible(false);
                    this.activity.newsNextItem.setVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Leagues load asynchronously; LeagueListCallback picks between the list and the
                // no-data message.
                Lib.getRetroFit("https://api.scores.example/v1.0/").create(RequestService.class).getAllLeagues().enqueue(new LeagueListCallback(this));
                return;
            case 3:
                this.activity.no_data_msg.setVisibility(View.GONE);
                this.activity.standingLeague.setVisibility(View.GONE);
                this.activity.main_tab_layout.setVisibility(View.GONE);
                this.activity.coordinatorLayout.setVisibility(View.GONE);
                this.activity.follow.setVisibility(View.GONE);
                this.activity.news.setVisibility(View.VISIBLE);
                try {
                    this.activity.datePickerItem.setVisible(false);
                    this.activity.newsPrevItem.setVisible(true);
                    this.activity.newsLatestItem.setVisible(true);
                    this.activity.newsNextItem.setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Page 1 with "latest" is loaded only when connected; otherwise the dialog is
                // shown and no news request is made.
                if (Lib.isConnected(this.activity)) {
                    this.activity.loadData(1, "latest");
                    return;
                } else {
                    Lib.showNoInternetDialog(this.activity, true);
                    return;
                }
            // Any other index changes nothing.
            default:
                return;
        }
    }

    /**
     * Tapping the already selected tab does nothing; no reload happens.
     */
    @Override
    public void onRepeat(int index) {
    }
}
