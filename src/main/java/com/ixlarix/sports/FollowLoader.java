/*
 * Swipe-to-refresh handler for the followed-fixtures view: each pull starts a new FollowScoreTask
 * for the URL fixed at tab selection, passing this loader so the task can reach its listener, list
 * and map.
 */
package com.ixlarix.sports;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.LinkedList;

class FollowLoader implements SwipeRefreshLayout.OnRefreshListener {
    final BottomTabListener listener;
    final LinkedList list;
    final HashMap map;
    final String url;

    FollowLoader(BottomTabListener listener, LinkedList list, HashMap map, String url) {
        this.listener = listener;
        this.list = list;
        this.map = map;
        this.url = url;
    }

    @Override
    public void onRefresh() {
        new FollowScoreTask(this).execute(this.url);
    }
}
