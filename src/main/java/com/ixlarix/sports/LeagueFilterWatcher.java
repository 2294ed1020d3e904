/*
 * Forwards each edit of the league search field to the adapter's filter, so the list narrows as
 * the user types. Each successful league response replaces the activity's watcher with one bound
 * to that response's adapter.
 */
package com.ixlarix.sports;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixlarix.sports.Adapters.LeagueListAdapter;

class LeagueFilterWatcher implements TextWatcher {
    final LeagueListCallback callback;
    final LeagueListAdapter adapter;

    LeagueFilterWatcher(LeagueListCallback callback, LeagueListAdapter leagueListAdapter) {
        this.callback = callback;
        this.adapter = leagueListAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
