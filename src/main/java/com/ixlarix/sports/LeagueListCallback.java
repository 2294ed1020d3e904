/*
 * Handles the league list requested by the standings tab. A non-null body fills the standings list
 * with a new adapter and swaps the search-field watcher for one bound to that adapter. It also
 * makes a row tap save the league's header, season and league ids before opening the standings
 * screen. A null body shows the no-data message instead.
 */
package com.ixlarix.sports;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlarix.sports.Adapters.LeagueListAdapter;
import com.ixlarix.sports.Model.League;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LeagueListCallback implements Callback<List<League>> {
    final BottomTabListener listener;

    LeagueListCallback(BottomTabListener listener) {
        this.listener = listener;
    }

    /**
     * Network failures are ignored, so the views keep whatever state onSelected left them in.
     */
    @Override
    public void onFailure(Call<List<League>> call, Throwable t) {
    }

    @Override
    public void onResponse(@NonNull Call<List<League>> call, @NonNull Response<List<League>> response) {
        // Retrofit returns a null body for unsuccessful responses, so those also fall through to
        // the no-data branch below.
        if (response.body() != null) {
            this.listener.activity.no_data_msg.setVisibility(View.GONE);
            this.listener.activity.standingLeague.setVisibility(View.VISIBLE);
            LeagueListAdapter adapter = new LeagueListAdapter(response.body(), this.listener.activity);
            this.listener.activity.mainStandingListView.setAdapter(adapter);
            // The old watcher is removed first so only one filter stays attached; otherwise each
            // reload would add another watcher that still filters an earlier adapter.
            this.listener.activity.filter_field.removeTextChangedListener(this.listener.activity.leagueFilter);
            this.listener.activity.leagueFilter = new LeagueFilterWatcher(this, adapter);
            this.listener.activity.filter_field.addTextChangedListener(this.listener.activity.leagueFilter);
            // The row position indexes the adapter's current list, which the filter may have
            // narrowed, so the league is the one the row shows.
            this.listener.activity.mainStandingListView.setOnItemClickListener((parent, view, position, id) -> {
                League league = (League) adapter.getItem(position);
                // The league name is the second child of the row layout
                TextView textView = (TextView) ((RelativeLayout) view).getChildAt(1);
                // Stored as "country - name", with the name taken from the tapped row, e.g.
                // country "England" and row text "Premier League" give "England - Premier League".
                this.listener.activity.lib.saveData("LEAGUE_HEADER",
                        league.getCountry() + " - " + textView.getText().toString());
                this.listener.activity.lib.saveData("SEASON_ID", league.getSid());
                this.listener.activity.lib.saveData("LEAGUE_ID", league.getSpm_id());
                // All three values are saved before the standings activity starts.
                this.listener.activity.startActivity(new Intent(this.listener.activity, StandingAllActivity.class));
            });
            return;
        }
        // Reached only when the body is null; it hides the league list and shows the message.
        this.listener.activity.no_data_msg.setVisibility(View.VISIBLE);
        this.listener.activity.standingLeague.setVisibility(View.GONE);
    }
}
