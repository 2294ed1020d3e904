/*
 * Shows a match's line-ups, bench, referee and coaches, fetched as JSON for the match id taken
 * from the hosting activity's intent. onCreateView only binds views and reads the ids; the first
 * fetch starts from setUserVisibleHint once the page is visible, and later ones come from
 * pull-to-refresh. The job built in loadData parses the response into MatchDetails. It then calls
 * showLineup when both formations are present, or showLineupIfNoFormation otherwise, and then, as
 * their data allows, showBenchPlayer, showReferee and showCoach, which fill views already bound to
 * fields. The methods that add cells clear their containers first, so a refresh replaces the
 * previous content instead of appending to it.
 */
package com.ixlarix.sports.Fragments.MatchDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixlarix.sports.Model.BenchList;
import com.ixlarix.sports.Model.Coach;
import com.ixlarix.sports.Model.LineUpList;
import com.ixlarix.sports.Model.MatchDetails;
import com.ixlarix.sports.Model.Referee;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.Lib;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment whose state lives in view fields bound once in onCreateView; every show method uses
 * these fields and rootView without null checks, so it assumes onCreateView has already run.
 */
public class LineUpFragment extends Fragment {
    /**
     * Kept so the show methods can look up the bench and no-formation containers by id after
     * creation.
     */
    private View rootView;
    private Lib lib;
    /**
     * Team and match ids parsed from the activity intent; homeId and awayId decide which side each
     * player's cell goes to, and mid is appended to the request URL.
     */
    private int homeId,awayId,mid;
    private String home_team_name,away_team_name;
    private NestedScrollView rootScrollView;
    private LinearLayout referee_layout,coach_layout,no_lineup_layout,bench_layout,homeLayout,awayLayout;
    /**
     * Pitch rows per side: row1 takes the goalkeeper, rows 2 to 5 take the formation's groups in
     * order, and row5 is shown only for four-part formations.
     */
    private LinearLayout homerow1,homerow2,homerow3,homerow4,homerow5,
            awayrow1,awayrow2,awayrow3,awayrow4,awayrow5;
    private ImageView homeLogo,awayLogo;
    private TextView homeTeamName,awayTeamName,homeTeamFormation,awayTeamFormation,referee_header,
            referee_name,referee_status,coach_header,h_coach_name,h_coach_status,a_coach_name,a_coach_status,
            lineup_header,bench_header;
    /**
     * Glide settings for person photos (players, coaches, referee), showing the unknown drawable
     * while loading or on error; RESOURCE caches only the decoded, transformed image on disk.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.unknown)
            .error(R.drawable.unknown)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * Same settings for team logos, with tnp as both placeholder and error image.
     */
    private RequestOptions optionsTeam = new RequestOptions()
            .placeholder(R.drawable.tnp)
            .error(R.drawable.tnp)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    private CircleImageView h_coach_img,a_coach_img,referee_img;
    private RelativeLayout no_data_msg;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set after the first visible-hint attempt, online or not, so later visibility changes don't
     * refetch; after that only pull-to-refresh calls loadData.
     */
    private boolean _hasLoadedOnce = false;

    /**
     * Inflates the layout, reads the ids and team names from the activity intent, and binds every
     * view the show methods use; no data is requested here.
     */
    @SuppressLint("CutPasteId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.details_line_up_fragment, container, false);
        lib = new Lib(getActivity());
        // The ids arrive as strings in the activity's intent extras, not in fragment arguments; a
        // missing extras bundle or a non-numeric id throws here and the view is never created.
        Bundle extras = getActivity().getIntent().getExtras();
        homeId = Integer.valueOf( extras.getString("fix_spec_home_id"));
        awayId = Integer.valueOf( extras.getString("fix_spec_away_id"));
        mid = Integer.valueOf( extras.getString("fix_spec_mid"));
        home_team_name = (String) extras.get("fix_spec_home_name");
        away_team_name = (String) extras.get("fix_spec_away_name");
        rootScrollView = rootView.findViewById(R.id.rootScroll);
        referee_layout = rootView.findViewById(R.id.referee_layout);
        coach_layout = rootView.findViewById(R.id.coach_layout);
        no_lineup_layout = rootView.findViewById(R.id.no_lineup_layout);
        bench_layout = rootView.findViewById(R.id.bench_layout);
        homeLayout = rootView.findViewById(R.id.home_layout);
        awayLayout = rootView.findViewById(R.id.away_layout);
        no_data_msg = rootView.findViewById(R.id.no_data_msg);

        homeLogo = rootView.findViewById(R.id.lineup_home_team_logo);
        awayLogo = rootView.findViewById(R.id.lineup_away_team_logo);
        homeTeamName = rootView.findViewById(R.id.lineup_home_team_name);
        awayTeamName = rootView.findViewById(R.id.lineup_away_team_name);
        homerow1 = rootView.findViewById(R.id.home_layout_row_1_keeper);
        homerow2 = rootView.findViewById(R.id.home_layout_row_2_defence);
        homerow3 = rootView.findViewById(R.id.home_layout_row_3_midfield);
        homerow4 = rootView.findViewById(R.id.home_layout_row_4_forward);
        homerow5 = rootView.findViewById(R.id.home_layout_row_5_attack);
        awayrow1 = rootView.findViewById(R.id.away_layout_row_1_keeper);
        awayrow2 = rootView.findViewById(R.id.away_layout_row_2_defence);
        awayrow3 = rootView.findViewById(R.id.away_layout_row_3_midfield);
        awayrow4 = rootView.findViewById(R.id.away_layout_row_4_forward);
        awayrow5 = rootView.findViewById(R.id.away_layout_row_5_attack);
        bench_header = rootView.findViewById(R.id.bench_header);
        coach_header = rootView.findViewById(R.id.coach_header);
        lineup_header = rootView.findViewById(R.id.lineup_header);
        swipeRefreshLayout = rootView.findViewById(R.id.lineup_swipeRefreshLayout);

        homeTeamFormation = rootView.findViewById(R.id.lineup_home_team_formation);
        awayTeamFormation= rootView.findViewById(R.id.lineup_away_team_formation);
        referee_header= rootView.findViewById(R.id.referee_header);
        referee_img = rootView.findViewById(R.id.lineup_referee_img);
        referee_name= rootView.findViewById(R.id.referee_name);
        referee_status= rootView.findViewById(R.id.referee_status);
        h_coach_img = rootView.findViewById(R.id.home_coach_img);
        h_coach_name = rootView.findViewById(R.id.home_coach_name);
        h_coach_status = rootView.findViewById(R.id.home_coach_status);
        a_coach_img = rootView.findViewById(R.id.away_coach_img);
        a_coach_name = rootView.findViewById(R.id.away_coach_name);
        a_coach_status = rootView.findViewById(R.id.away_coach_status);
        // Each pull starts a fresh request; the show methods clear their rows before adding cells,
        // so repeated refreshes don't stack duplicates.
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        Log.d("matchId", "onCreateView: "+mid);
        return rootView;
    }

    /**
     * Requests the match by mid and applies the result only in the job's callbacks, which touch
     * the bound view fields; both callers run after onCreateView, the refresh listener because it
     * is set there and the visible hint because it checks isVisible().
     */
    @SuppressLint("StaticFieldLeak")
    private void loadData() {

        // Anonymous job that fetches the match JSON; onPreExecute turns the spinner on, and
        // onPostExecute parses the body and decides which sections to show.
        BackJSONJobHttp getCurrencies = new BackJSONJobHttp() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                swipeRefreshLayout.setRefreshing(true);

            }
            @Override
            protected void onPostExecute(String out) {
                super.onPostExecute(out);

                swipeRefreshLayout.setRefreshing(false);
                // The scroll view and message are reset to the success state before parsing, so a
                // good response after an earlier failure clears the no-data message; the empty and
                // failure paths below reverse this.
                rootScrollView.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                no_data_msg.setVisibility(View.GONE);
                try {
                    // Gson returns null for a null body, and the null match then throws on the
                    // check below; a body that is not JSON throws here. Either way the outer catch
                    // shows the no-data message.
                    MatchDetails match = gson.fromJson(out, MatchDetails.class);
                    // All five sections empty means nothing to show. The size and getData calls
                    // need the lineup, bench, coach and referee objects themselves to be non-null;
                    // if any is null this throws and the outer catch shows the same no-data
                    // message.
                    if(match.getLineup().getLineUpLists().size() <= 0 && match.getVisitor_coach().getData() == null
                            && match.getLocal_coach().getData() == null && match.getReferee().getData() == null && match.getBench().getBenchLists().size() <= 0){
                        swipeRefreshLayout.setRefreshing(false);
                        rootScrollView.setVisibility(View.GONE);
                        no_data_msg.setVisibility(View.VISIBLE);
                    }
                    else{

                        // Both formation strings are needed to place players on pitch rows;
                        // otherwise the flat two-column list is used. showLineup has no try of its
                        // own, so anything it throws reaches the outer catch, which hides the
                        // whole scroll view and skips the bench, referee and coach sections.
                        if(match.getFormations() != null && match.getFormations().getLocalteam_formation() != null && match.getFormations().getVisitorteam_formation() != null) {
                            // Taken together, this condition holds exactly when getLineup() is
                            // non-null.
                            if ((match.getLineup() != null) && (match.getLineup() != null|| match.getLineup().getLineUpLists() != null)) {
                                showLineup(match);
                            }
                        }
                        else
                        {
                            try {
                                // A null lineup list, or a failure inside showLineupIfNoFormation
                                // such as a player with a null position, is caught here so the
                                // sections below still render.
                                if(match.getLineup().getLineUpLists().size() > 0){
                                    showLineupIfNoFormation(match);
                                }
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }

                        // Bench, referee and coach each sit in their own try, so a null wrapper or
                        // data object in one only leaves that section unfilled.
                        try {
                            if(match.getBench().getBenchLists().size() > 0){
                                showBenchPlayer(match);
                            }
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }

                        try {
                            // Called without checking for a referee; a null referee or referee
                            // data throws inside showReferee and is caught here.
                            showReferee(match);
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }

                       try {
                            // Taken together, the condition holds exactly when both coach objects
                            // are non-null; a null getData() on either throws inside showCoach and
                            // is absorbed by this catch.
                            if((match.getVisitor_coach() != null && match.getLocal_coach() != null) && (match.getLocal_coach() != null || match.getLocal_coach().getData() != null || match.getVisitor_coach() != null || match.getVisitor_coach().getData() != null)){
                                showCoach(match);
                            }

                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    // Any exception not caught by an inner try, from parsing or from showLineup,
                    // lands here and switches to the no-data view with the spinner stopped.
                    e.printStackTrace();
                    no_data_msg.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                    rootScrollView.setVisibility(View.GONE);
                }



            }
        };
        // The match id is appended as the final query parameter, so mid 123 gives a URL ending in
        // id=123.
        String url = "https://api.sports.example/v1.0/livescore?token=YOUR_API_TOKEN&isCrypt=false&id=";
        url = url + mid;

        getCurrencies.execute(url);

    }
    /**
     * Factory with an empty argument bundle; the fragment reads everything it needs from the
     * activity intent instead.
     */
    public static LineUpFragment newInstance() {
        Bundle args = new Bundle();

        LineUpFragment fragment = new LineUpFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Renders substitutes as player cells split into two columns by team; each call empties both
     * columns and makes the bench section visible.
     */
    private void showBenchPlayer(MatchDetails model){
        List<BenchList> player_list = model.getBench().getBenchLists();

        LinearLayout homebench = rootView.findViewById(R.id.homeBench);
        LinearLayout awaybench = rootView.findViewById(R.id.awayBench);
        homebench.removeAllViews();
        awaybench.removeAllViews();
        bench_layout.setVisibility(View.VISIBLE);
        for (BenchList player: player_list) {

            // Each cell gets its own wrapper layout with match-parent width and wrap-content
            // height.
            LinearLayout mLinearLayout = new LinearLayout(getActivity());
            ViewGroup.LayoutParams LayoutParams =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

            mLinearLayout.setLayoutParams(LayoutParams);
            LayoutInflater inflated = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // With a non-null root and no attach flag, inflate attaches the cell to mLinearLayout
            // and returns that wrapper, so mView is the wrapper and the lookups below search
            // inside it.
            View mView = inflated.inflate(R.layout.player_cell, mLinearLayout);

            // find all widget
            ImageView yr_card = mView.findViewById(R.id.player_bench_yr_card);
            TextView player_name = mView.findViewById(R.id.player_name);
            TextView player_number = mView.findViewById(R.id.player_number);
            TextView player_position_name = mView.findViewById(R.id.player_position_name);
            CircleImageView player_img = mView.findViewById(R.id.player_img);
            ImageView scoreBall = mView.findViewById(R.id.player_scoreball);
            // set text value
            player_name.setText(player.getPlayer_name().trim());
            //set player photo
            Glide.with(getActivity())
                    .load(Lib.getPersonImg(player.getPlayer_id()))
                    .apply(options)
                    .into(player_img);
            // English shows the shirt number as plain digits; every other language setting passes
            // it through Lib.myanNum.
            if (Lib.getLanguage(getActivity()).equals("en")){
                player_number.setText(String.valueOf(player.getNumber()));
            }else {
                player_number.setText(Lib.myanNum(String.valueOf(player.getNumber())));
            }

            // show score ball
            if(player.getStats().getGoals().getScored() > 0){
                scoreBall.setVisibility(View.VISIBLE);
            } else {
                scoreBall.setVisibility(View.GONE);
            }
            // show yr card
            if(player.getStats().getCards().getRedCards() > 0 && player.getStats().getCards().getYellowCards() > 0){
                yr_card.setImageResource(R.drawable.ry);
                yr_card.setVisibility(View.VISIBLE);
            }else if (player.getStats().getCards().getRedCards() > 0){
                yr_card.setImageResource(R.drawable.red);
                yr_card.setVisibility(View.VISIBLE);
            }
            else if (player.getStats().getCards().getYellowCards() > 0){
                yr_card.setImageResource(R.drawable.yellow);
                yr_card.setVisibility(View.VISIBLE);
            }
            else {
                yr_card.setVisibility(View.GONE);
            }

            // show_player_position
            switch(player.getPosition()) {
                case "G":
                    if (Lib.isUni()){
                        player_position_name.setText(R.string.keeper);
                    }else {
                        player_position_name.setText(R.string.keeper_zg);
                    }

                    break;
                case "D":
                    if (Lib.isUni()){
                        player_position_name.setText(R.string.defender);
                    }else {
                        player_position_name.setText(R.string.defender_zg);
                    }
                    break;
                case "M":
                    if (Lib.isUni()){
                        player_position_name.setText(R.string.midfielder);
                    }else {
                        player_position_name.setText(R.string.midfielder_zg);
                    }
                    break;
                case "A":
                    if (Lib.isUni()){
                        player_position_name.setText(R.string.attacker);
                    }else {
                        player_position_name.setText(R.string.attacker_zg);
                    }
                    break;
                case "F":
                    if (Lib.isUni()){
                        player_position_name.setText(R.string.forward);
                    }else {
                        player_position_name.setText(R.string.forward_zg);
                    }
                    break;
                default:
                    player_position_name.setText(player.getPosition());
            }
            // Any team id other than homeId, including one that matches neither side, goes to the
            // away column.
            if (player.getTeam_id() == homeId){
                homebench.addView(mView);
            }else {
                awaybench.addView(mView);
            }
        }
    }

    /**
     * Fills both coach cards from the local and visitor coach data; getData() is read on both
     * coaches without null checks, so the caller's try absorbs a missing coach.
     */
    private void showCoach(MatchDetails model){
        coach_layout.setVisibility(View.VISIBLE);
        if (Lib.isUni()){
            coach_header.setText(R.string.coach);
        }
        else {
            coach_header.setText(R.string.coach_zg);
        }
        Coach.CoachData h_coach = model.getLocal_coach().getData();
        Glide.with(getActivity())
                .load(Lib.getPersonImg(h_coach.getCoach_id()))
                .apply(options)
                .into(h_coach_img);
        h_coach_name.setText(h_coach.getFullname());
        // The status line uses the plain string for English or when Lib.isUni() is true, unlike
        // the header above, which depends on Lib.isUni() alone.
        if (Lib.getLanguage(getActivity()).equals("en") || Lib.isUni()){
            h_coach_status.setText(R.string.coach);
        }
        else {
            h_coach_status.setText(R.string.coach_zg);
        }

        Coach.CoachData a_coach = model.getVisitor_coach().getData();
        Glide.with(getActivity())
                .load(Lib.getPersonImg(a_coach.getCoach_id()))
                .apply(options)
                .into(a_coach_img);
        a_coach_name.setText(a_coach.getFullname());
        if (Lib.getLanguage(getActivity()).equals("en") || Lib.isUni()){
            a_coach_status.setText(R.string.coach);
        }
        else {
            a_coach_status.setText(R.string.coach_zg);
        }
    }
    /**
     * Draws both teams on pitch rows from their formation strings. Logos are loaded from the
     * intent ids rather than from the response, and each player goes into the keeper row or one of
     * up to four outfield rows by their index in the team's sorted list.
     */
    @SuppressLint("SetTextI18n")
    private void showLineup(MatchDetails model){
        rootScrollView.setVisibility(View.VISIBLE);
        no_lineup_layout.setVisibility(View.GONE);
        homeLayout.setVisibility(View.VISIBLE);
        awayLayout.setVisibility(View.VISIBLE);
        Glide.with(getActivity())
                .load(Lib.getTeamImg(String.valueOf(homeId)))
                .apply(optionsTeam)
                .into(homeLogo);

        Glide.with(getActivity())
                .load(Lib.getTeamImg(String.valueOf(awayId)))
                .apply(optionsTeam)
                .into(awayLogo);
        // Team names also come from the intent, not from the parsed match.
        homeTeamName.setText(home_team_name);
        awayTeamName.setText(away_team_name);
        if (Lib.getLanguage(getActivity()).equals("en")){
            homeTeamFormation.setText(model.getFormations().getLocalteam_formation());
            awayTeamFormation.setText(model.getFormations().getVisitorteam_formation());
        }
        else {
            homeTeamFormation.setText(Lib.myanNum(model.getFormations().getLocalteam_formation()));
            awayTeamFormation.setText(Lib.myanNum(model.getFormations().getVisitorteam_formation()));
        }

        if (Lib.isUni()){
            bench_header.setText(R.string.bench);
        }
        else {
            bench_header.setText(R.string.bench_zg);
        }

        String homeformation = model.getFormations().getLocalteam_formation();
        String awayformation = model.getFormations().getVisitorteam_formation();
        // For example, "4-2-3-1" splits into four counts and turns on row5, while "4-3-3" gives
        // three counts and hides it.
        String[] h_form = homeformation.split("-");
        String[] a_form = awayformation.split("-");
        int i;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Clearing every row first keeps a refresh from adding a second set of cells.
        homerow1.removeAllViews();
        homerow2.removeAllViews();
        homerow3.removeAllViews();
        homerow4.removeAllViews();
        homerow5.removeAllViews();
        awayrow1.removeAllViews();
        awayrow2.removeAllViews();
        awayrow3.removeAllViews();
        awayrow4.removeAllViews();
        awayrow5.removeAllViews();

        if (h_form.length == 4){
            homerow5.setVisibility(View.VISIBLE);
        }else {
            homerow5.setVisibility(View.GONE);
        }

        if (a_form.length == 4){
            awayrow5.setVisibility(View.VISIBLE);
        }else {
            awayrow5.setVisibility(View.GONE);
        }

        // sort the lineup list, then split it into home and away
        Collections.sort(model.getLineup().getLineUpLists());
        List<LineUpList> home_lineup = new ArrayList<>();
        List<LineUpList> away_lineup = new ArrayList<>();
        for (LineUpList l: model.getLineup().getLineUpLists()) {

            // Two separate checks, so a player whose team id matches neither side is left off the
            // pitch.
            if (l.getTeam_id() == homeId){
                home_lineup.add(l);
            }

            if (l.getTeam_id() == awayId){
                away_lineup.add(l);
            }
        }
        // Never displayed: it is passed as the parent with attachToRoot false only so each
        // inflated cell gets LinearLayout parameters from its own layout attributes.
        LinearLayout mLinearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LayoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                );
        mLinearLayout.setLayoutParams(LayoutParams);

        for (i =0;i < home_lineup.size();i++) {
            LineUpList lineup = home_lineup.get(i);

            View view;
            view = inflater.inflate(R.layout.lineup_cell,mLinearLayout, false);

            CircleImageView player_lineup_img = view.findViewById(R.id.player_lineup_img);
            TextView player_lineup_name= view.findViewById(R.id.player_lineup_name);
            ImageView player_lineup_yr_card = view.findViewById(R.id.player_lineup_yr_card);
            ImageView player_lineup_scoreball = view.findViewById(R.id.player_lineup_scoreball);

            Glide.with(getActivity())
                    .load(Lib.getPersonImg(lineup.getPlayer_id()))
                    .apply(options)
                    .into(player_lineup_img);
            if (Lib.getLanguage(getActivity()).equals("en")){
                // Number and name share one label, for example "7 Name"; outside English the whole
                // string goes through Lib.myanNum.
                player_lineup_name.setText(lineup.getNumber()+" "+lineup.getPlayer_name());
            }else {
                player_lineup_name.setText(Lib.myanNum(lineup.getNumber() + " " + lineup.getPlayer_name()));
            }

            // show score ball
            if(lineup.getStats().getGoals().getScored() > 0){
                player_lineup_scoreball.setVisibility(View.VISIBLE);
            } else {
                player_lineup_scoreball.setVisibility(View.GONE);
            }
            if(lineup.getStats().getCards().getRedCards() > 0 && lineup.getStats().getCards().getYellowCards() > 0){
                player_lineup_yr_card.setImageResource(R.drawable.ry);
                player_lineup_yr_card.setVisibility(View.VISIBLE);
            }else {
                if (lineup.getStats().getCards().getRedCards() > 0){
                    player_lineup_yr_card.setImageResource(R.drawable.red);
                    player_lineup_yr_card.setVisibility(View.VISIBLE);
                }
                else if (lineup.getStats().getCards().getYellowCards() > 0){
                    player_lineup_yr_card.setImageResource(R.drawable.yellow);
                    player_lineup_yr_card.setVisibility(View.VISIBLE);
                }
                else {
                    player_lineup_yr_card.setVisibility(View.GONE);
                }
            }


            // Trace for "4-3-3" with the keeper at index 0: indices 1 to 4 go to row2, indices 5
            // to 7 give i-4 of 1 to 3 and go to row3, and indices 8 to 10 give i-7 of 1 to 3 and
            // go to row4; an index past the formation's total matches no branch, so that player is
            // not added.
            if (lineup.getPosition().equals("G")) {
                homerow1.addView(view);
            } else {
                // A non-numeric part makes Integer.valueOf throw, and a formation with fewer than
                // three parts throws on index 2 once a player passes the first two groups; both
                // escape showLineup to the outer catch in onPostExecute.
                if (i <= Integer.valueOf(h_form[0])) {
                    homerow2.addView(view);

                } else if (( i - Integer.valueOf(h_form[0])) <= Integer.valueOf(h_form[1])) {
                    homerow3.addView(view);

                } else if (( i - (Integer.valueOf(h_form[0]) + Integer.valueOf(h_form[1])) ) <= Integer.valueOf(h_form[2])) {
                    homerow4.addView(view);

                } else if (h_form.length == 4 && (i - (Integer.valueOf(h_form[0]) + Integer.valueOf(h_form[1]) + Integer.valueOf(h_form[2]))) <= Integer.valueOf(h_form[3])) {
                    homerow5.addView(view);

                }
            }

        }

        // Same placement for the away side, using a_form and the away rows.
        for (i =0;i < away_lineup.size();i++) {
            LineUpList lineup = away_lineup.get(i);

            View view;
            view = inflater.inflate(R.layout.lineup_cell,mLinearLayout, false);

            CircleImageView player_lineup_img = view.findViewById(R.id.player_lineup_img);
            TextView player_lineup_name= view.findViewById(R.id.player_lineup_name);
            ImageView player_lineup_yr_card = view.findViewById(R.id.player_lineup_yr_card);
            ImageView player_lineup_scoreball = view.findViewById(R.id.player_lineup_scoreball);

            Glide.with(getActivity())
                    .load(Lib.getPersonImg(lineup.getPlayer_id()))
                    .apply(options)
                    .into(player_lineup_img);
            if (Lib.getLanguage(getActivity()).equals("en")){
                player_lineup_name.setText(lineup.getNumber()+" "+lineup.getPlayer_name());
            }else {
                player_lineup_name.setText(Lib.myanNum(lineup.getNumber() + " " + lineup.getPlayer_name()));
            }
            // show score ball
            if(lineup.getStats().getGoals().getScored() > 0){
                player_lineup_scoreball.setVisibility(View.VISIBLE);
            } else {
                player_lineup_scoreball.setVisibility(View.GONE);
            }
            if(lineup.getStats().getCards().getRedCards() > 0 && lineup.getStats().getCards().getYellowCards() > 0){
                player_lineup_yr_card.setImageResource(R.drawable.ry);
                player_lineup_yr_card.setVisibility(View.VISIBLE);
            }else {
                if (lineup.getStats().getCards().getRedCards() > 0){
                    player_lineup_yr_card.setImageResource(R.drawable.red);
                    player_lineup_yr_card.setVisibility(View.VISIBLE);
                }
                else if (lineup.getStats().getCards().getYellowCards() > 0){
                    player_lineup_yr_card.setImageResource(R.drawable.yellow);
                    player_lineup_yr_card.setVisibility(View.VISIBLE);
                }
                else {
                    player_lineup_yr_card.setVisibility(View.GONE);
                }
            }


            if (lineup.getPosition().equals("G")) {
                awayrow1.addView(view);
            } else {
                if (i <= Integer.valueOf(a_form[0])) {
                    awayrow2.addView(view);

                } else if (( i - Integer.valueOf(a_form[0])) <= Integer.valueOf(a_form[1])) {
                    awayrow3.addView(view);

                } else if (( i - (Integer.valueOf(a_form[0]) + Integer.valueOf(a_form[1])) ) <= Integer.valueOf(a_form[2])) {
                    awayrow4.addView(view);

                } else if (a_form.length == 4 && (i - (Integer.valueOf(a_form[0]) + Integer.valueOf(a_form[1]) + Integer.valueOf(a_form[2]))) <= Integer.valueOf(a_form[3])) {
                    awayrow5.addView(view);
                }
            }

        }
    }
    /**
     * Used when either formation is missing: hides the pitch layouts and lists the lineup as
     * player cells in home and away columns, with the same card, goal and position logic as
     * showBenchPlayer.
     */
    private void showLineupIfNoFormation(MatchDetails model){
        if (Lib.isUni()){
            lineup_header.setText(R.string.lineup_player);
        }
        else {
            lineup_header.setText(R.string.lineup_player_zg);
        }
        rootScrollView.setVisibility(View.VISIBLE);
        no_lineup_layout.setVisibility(View.VISIBLE);
        homeLayout.setVisibility(View.GONE);
        awayLayout.setVisibility(View.GONE);

        // Unlike showLineup, this keeps the response order and adds every player in the list,
        // since no formation limits the groups.
        List<LineUpList> player_list = model.getLineup().getLineUpLists();

        LinearLayout homeLineup = rootView.findViewById(R.id.homeLineup);
        LinearLayout awayLineup = rootView.findViewById(R.id.awayLineup);
        homeLineup.removeAllViews();
        awayLineup.removeAllViews();

        for (LineUpList player: player_list) {

            LinearLayout mLinearLayout = new LinearLayout(getActivity());
            ViewGroup.LayoutParams LayoutParams =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

            mLinearLayout.setLayoutParams(LayoutParams);
            LayoutInflater inflated = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View mView = inflated.inflate(R.layout.player_cell, mLinearLayout);
            // find all widget
            ImageView yr_card = mView.findViewById(R.id.player_bench_yr_card);
            TextView player_name = mView.findViewById(R.id.player_name);
            TextView player_number = mView.findViewById(R.id.player_number);
            TextView player_position_name = mView.findViewById(R.id.player_position_name);
            CircleImageView player_img = mView.findViewById(R.id.player_img);
            ImageView scoreBall = mView.findViewById(R.id.player_scoreball);
            // set text value
            player_name.setText(player.getPlayer_name().trim());
            //set player photo
            Glide.with(getActivity())
                    .load(Lib.getPersonImg(player.getPlayer_id()))
                    .apply(options)
                    .into(player_img);
            if (Lib.getLanguage(getActivity()).equals("en")){
                player_number.setText(String.valueOf(player.getNumber()));
            }else {
                player_number.setText(Lib.myanNum(String.valueOf(player.getNumber())));
            }

            // show score ball
            if(player.getStats().getGoals().getScored() > 0){
                scoreBall.setVisibility(View.VISIBLE);
            } else {
                scoreBall.setVisibility(View.GONE);
            }

            if(player.getStats().getCards().getRedCards() > 0 && player.getStats().getCards().getYellowCards() > 0){
                yr_card.setImageResource(R.drawable.ry);
                yr_card.setVisibility(View.VISIBLE);
            }else if (player.getStats().getCards().getRedCards() > 0){
                yr_card.setImageResource(R.drawable.red);
                yr_card.setVisibility(View.VISIBLE);
            }
            else if (player.getStats().getCards().getYellowCards() > 0){
                yr_card.setImageResource(R.drawable.yellow);
                yr_card.setVisibility(View.VISIBLE);
            }
            else {
                yr_card.setVisibility(View.GONE);
            }

            switch(player.getPosition()) {

                case "G":
                    if (Lib.isUni()){
                        player_position_name.setText(R.string.keeper);
                    }else {
                        player_position_name.setText(R.string.keeper_zg);
                    }
                    break;
                case "D":
                    if (Lib.isUni()){
                        player_position_name.setText(R.string.defender);
                    }else {
                        player_position_name.setText(R.string.defender_zg);
                    }
                    break;
                case "M":
                    if (Lib.isUni()){
                        player_position_name.setText(R.string.midfielder);
                    }else {
                        player_position_name.setText(R.string.midfielder_zg);
                    }
                    break;
                case "A":
                    if (Lib.isUni()){
                        player_position_name.setText(R.string.attacker);
                    }else {
                        player_position_name.setText(R.string.attacker_zg);
                    }
                    break;
                case "F":
                    if (Lib.isUni()){
                        player_position_name.setText(R.string.forward);
                    }else {
                        player_position_name.setText(R.string.forward_zg);
                    }
                    break;
                default:
                    player_position_name.setText(player.getPosition());
            }
            // Players not on the home team, whatever their id, land in the away column.
            if (player.getTeam_id() == homeId){
                homeLineup.addView(mView);
            }else {
                awayLineup.addView(mView);
            }

        }

    }
    /**
     * Fills the referee card; a missing referee or referee data throws on the getData or getId
     * call, and the caller catches it.
     */
    private void showReferee(MatchDetails model){
        referee_layout.setVisibility(View.VISIBLE);
        if (Lib.isUni()){
            referee_header.setText(R.string.referee);
        }
        else {
            referee_header.setText(R.string.referee_zg);
        }
        Referee.RefereeData referee = model.getReferee().getData();

        Glide.with(getActivity())
                .load(Lib.getPersonImg(referee.getId()))
                .apply(options)
                .into(referee_img);
        referee_name.setText(referee.getCommon_name());
        // Same rule as the coach status: the plain string for English or when Lib.isUni() is true,
        // the other variant otherwise.
        if (Lib.getLanguage(getActivity()).equals("en") || Lib.isUni()){
            referee_status.setText(R.string.referee);
        }
        else {
            referee_status.setText(R.string.referee_zg);
        }
    }

    /**
     * Starts the first load when the page becomes visible to the user. isVisible() is false until
     * the view is attached, so a hint delivered before onCreateView does nothing and leaves
     * _hasLoadedOnce unset for a later hint.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.isVisible()) {
            if (isVisibleToUser && !_hasLoadedOnce) {

                if (Lib.isConnected(getContext())) {

                    loadData();
                } else {
                    // Offline: shows the dialog and stops the spinner; the flag below is still
                    // set, so only a pull-to-refresh retries.
                    lib.showNoInternetDialog(getActivity());
                    swipeRefreshLayout.setRefreshing(false);
                }
                _hasLoadedOnce = true;
            }
        }
    }
}
