/*
 * Shows the league table for the stored season and league, fetched through a Retrofit service into
 * a ListView, with one banner ad from the layout. View creation labels the column headers and then
 * loads at once if a connection exists. Pull-to-refresh repeats that same load. initListData shows
 * the spinner and enqueues the request. Its callback then either installs a new adapter over the
 * first standings group or shows the no-data message.
 */
package com.ixlarix.sports.Fragments.Standing;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixlarix.sports.Adapters.StandingListAdapter;
import com.ixlarix.sports.Model.Standing;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Request.RequestService;
import com.ixlarix.sports.Utils.Lib;

import java.util.List;

import org.rabbitconverter.rabbit.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TableFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipe;
    private TextView msg;
    private ListView listView;
    private Lib lib;


    /**
     * The argument bundle stays empty and nothing reads it.
     */
    public static TableFragment newInstance() {
        Bundle args = new Bundle();
        TableFragment fragment = new TableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_std_table, container, false);

        super.onCreate(savedInstanceState);

        // Created before any load, because initListData reads the season and league IDs through
        // it.
        lib = new Lib(getActivity());

        // A single banner defined in the layout, requested once each time the view is created.
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView stdTeamCellName = rootView.findViewById(R.id.std_team_cell_name),
                stdTeamCellPlay = rootView.findViewById(R.id.std_team_cell_play),
                stdTeamCellWin = rootView.findViewById(R.id.std_team_cell_win),
                stdTeamCellDraw = rootView.findViewById(R.id.std_team_cell_draw),
                stdTeamCellLoss = rootView.findViewById(R.id.std_team_cell_loss),
                stdTeamCellGf = rootView.findViewById(R.id.std_team_cell_gf),
                stdTeamCellGa = rootView.findViewById(R.id.std_team_cell_ga),
                stdTeamCellGd = rootView.findViewById(R.id.std_team_cell_gd),
                stdTeamCellPts = rootView.findViewById(R.id.std_team_cell_pts);

        msg = rootView.findViewById(R.id.std_no_data_msg);

        // Column headers come from string resources. When Lib.isUni() is false, each one is passed
        // through Rabbit.uni2zg before display.
        if (Lib.isUni()) {
            stdTeamCellName.setText(R.string.std_team);
            stdTeamCellPlay.setText(R.string.std_play);
            stdTeamCellWin.setText(R.string.std_win);
            stdTeamCellDraw.setText(R.string.std_draw);
            stdTeamCellLoss.setText(R.string.std_loss);
            stdTeamCellGf.setText(R.string.std_goal_for);
            stdTeamCellGa.setText(R.string.std_goal_allow);
            stdTeamCellGd.setText(R.string.std_goal_diff);
            stdTeamCellPts.setText(R.string.std_mark);
        } else {
            stdTeamCellName.setText(Rabbit.uni2zg(getString(R.string.std_team)));
            stdTeamCellPlay.setText(Rabbit.uni2zg(getString(R.string.std_play)));
            stdTeamCellWin.setText(Rabbit.uni2zg(getString(R.string.std_win)));
            stdTeamCellDraw.setText(Rabbit.uni2zg(getString(R.string.std_draw)));
            stdTeamCellLoss.setText(Rabbit.uni2zg(getString(R.string.std_loss)));
            stdTeamCellGf.setText(Rabbit.uni2zg(getString(R.string.std_goal_for)));
            stdTeamCellGa.setText(Rabbit.uni2zg(getString(R.string.std_goal_allow)));
            stdTeamCellGd.setText(Rabbit.uni2zg(getString(R.string.std_goal_diff)));
            stdTeamCellPts.setText(Rabbit.uni2zg(getString(R.string.std_mark)));
        }

        swipe = rootView.findViewById(R.id.main_standing_swipe);
        swipe.setOnRefreshListener(this);

        RelativeLayout tableMainGp = rootView.findViewById(R.id.main_standing_group);

        listView = rootView.findViewById(R.id.main_standing_list);
        try {
            // Loads as soon as the view is created, unlike the list fragments, which wait for
            // visibility. When offline, the static dialog variant is called with true.
            if (Lib.isConnected(getActivity())) {
                initListData();
            } else {
                Lib.showNoInternetDialog(getActivity(), true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The theme is read from the fw_theme setting here. DARK gives #2b3035, and anything else
        // gives white.
        tableMainGp.setBackgroundColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? "#2b3035" : "#ffffff"));
        return rootView;
    }

    // Reloads the table when the user swipes to refresh.
    @Override
    public void onRefresh() {
        try {
            if (Lib.isConnected(getActivity())) {
                // Same path as the first load. The spinner is turned on inside initListData.
                initListData();
            } else {
                Lib.showNoInternetDialog(getActivity(), true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the hosting activity, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            assert getActivity() != null;
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initListData() {
        msg.setVisibility(View.GONE);
        String seasonID = lib.getData("SEASON_ID");
        String leagueID = lib.getData("LEAGUE_ID");
        // The token is the first argument of getAllStandings, ahead of the league and then the
        // season.
        String token = "YOUR_API_TOKEN";

        // create a call
        Retrofit retrofit = Lib.getRetroFit("https://api.sports-feed.example/v1.0/");
        RequestService api = retrofit.create(RequestService.class);

        Call<List<Standing>> standings_call = api.getAllStandings(token, leagueID, seasonID);

        // The spinner stays on and the list hidden until one of the callbacks arrives.
        swipe.setRefreshing(true);
        listView.setVisibility(View.GONE);

        // enqueue runs the request off the calling thread. On Android, Retrofit delivers these
        // callbacks on the main thread, so they can touch the views directly.
        standings_call.enqueue(new Callback<List<Standing>>() {

            @Override
            public void onResponse(@NonNull Call<List<Standing>> call, @NonNull Response<List<Standing>> response) {
                try {
                // Only the first element of the body is shown. A null body, an empty list or a
                // failing adapter build throws, and the catch then shows the no-data message.
                List<Standing.StandingList> list = response.body().get(0).getStandingList();
                StandingListAdapter standingListAdapter = new StandingListAdapter(list, (Activity) getActivity());
                listView.setAdapter(standingListAdapter);
                    swipe.setRefreshing(false);
                    listView.setVisibility(View.VISIBLE);
                    msg.setVisibility(View.GONE);
                } catch (Exception e){
                    e.printStackTrace();
                    swipe.setRefreshing(false);
                    listView.setVisibility(View.GONE);
                    msg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Standing>> call, @NonNull Throwable t) {
                // On a network or conversion failure, the spinner goes off, the list is hidden and
                // the message is shown.
                swipe.setRefreshing(false);
                listView.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);
            }
        });
    }
}
