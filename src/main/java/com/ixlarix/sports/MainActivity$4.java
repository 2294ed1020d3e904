package com.ixlarix.sports;

import android.annotation.SuppressLint;

import com.ixlarix.sports.Request.RequestService;
import com.ixlarix.sports.Utils.Lib;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Bottom tab handler. Each index shows its own panel, hides the others, and sets which menu items
 * are visible. 0 is the main tab layout, 1 is follow, 2 is standings and 3 is news. Other indexes
 * do nothing.
 */
class MainActivity$4 implements OnTabItemSelectedListener {
    final MainActivity activity;

    MainActivity$4(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    @SuppressLint({"ResourceType", "StaticFieldLeak"})
    public void onSelected(int index, int oldIndex) {
        switch (index) {
            case 0:
                this.activity.coordinatorLayout.setVisibility(0);
                this.activity.standingView.setVisibility(8);
                this.activity.main_tab_layout.setVisibility(0);
                this.activity.news.setVisibility(8);
                this.activity.follow.setVisibility(8);
                // A failure on any menu item is only logged, so the panel switch still completes.
                try {
                    this.activity.datePickerItem.setVisible(true);
                    this.activity.newsPrevItem.setVisible(false);
                    this.activity.newsLatestItem.setVisible(false);
                    this.activity.newsNextItem.setVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
                // Also hides the standings league views, which an earlier league response may have
                // left visible.
                this.activity.no_data_msg.setVisibility(8);
                this.activity.standingLeague.setVisibility(8);
                this.activity.main_tab_layout.setVisibility(8);
                this.activity.coordinatorLayout.setVisibility(8);
                this.activity.follow.setVisibility(0);
                this.activity.news.setVisibility(8);
                // Holds the values of the saved follow map. The order is the HashMap's key
                // iteration order, which is not fixed.
                LinkedList followBetList = new LinkedList();
                HashMap lastItem = Lib.getStringArrayList(this.activity, "followArray");
                for (String key : (Set<String>) lastItem.keySet()) {
                    followBetList.add(lastItem.get(key));
                }
                // The date is read once here and kept in the URL for later refreshes.
                String url = "https://api.scores.example/v1.0/score?token=YOUR_API_TOKEN&isCrypt=false&date=" + this.activity.getDateString();
                new MainActivity$4$1(this, followBetList, lastItem).execute(new String[]{url});
                // The refresh listener gets the same list, map and URL, so a pull repeats this
                // request.
                this.activity.follow_swipe.setOnRefreshListener(new MainActivity$4$2(this, followBetList, lastItem, url));
                return;
            case 2:
                this.activity.coordinatorLayout.setVisibility(8);
                this.activity.standingView.setVisibility(0);
                this.activity.main_tab_layout.setVisibility(8);
                this.activity.follow.setVisibility(8);
                this.activity.news.setVisibility(8);
                try {
                    this.activity.datePickerItem.setVisible(false);
                    this.activity.newsPrevItem.setVisible(false);
                    this.activity.newsLatestItem.setVisible(false);
                    this.activity.newsNextItem.setVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Leagues load asynchronously; MainActivity$4$3 picks between the list and the
                // no-data message.
                Lib.getRetroFit("https://api.scores.example/v1.0/").create(RequestService.class).getAllLeagues().enqueue(new MainActivity$4$3(this));
                return;
            case 3:
                this.activity.no_data_msg.setVisibility(8);
                this.activity.standingLeague.setVisibility(8);
                this.activity.main_tab_layout.setVisibility(8);
                this.activity.coordinatorLayout.setVisibility(8);
                this.activity.follow.setVisibility(8);
                this.activity.news.setVisibility(0);
                try {
                    this.activity.datePickerItem.setVisible(false);
                    this.activity.newsPrevItem.setVisible(true);
                    this.activity.newsLatestItem.setVisible(true);
                    this.activity.newsNextItem.setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Lib.isConnected(this.activity)) {
                    this.activity.loadData(1, "latest");
                    return;
                } else {
                    // With no connection, only the dialog is shown and no news is requested.
                    Lib.showNoInternetDialog(this.activity, Boolean.valueOf(true));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onRepeat(int index) {
    }
}
