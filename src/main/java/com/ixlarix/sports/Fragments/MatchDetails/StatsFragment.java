/*
 * Shows home-versus-away match statistics as pairs of number labels and progress bars.
 * onCreateView inflates and binds every view into fields, sets the fixed captions, applies a light
 * or dark colour set and wires the pull-to-refresh gesture to initView. initView runs the first
 * time the page becomes visible, and again on every swipe. It requests the statistics for the
 * match id read from the activity's intent, then parses the response with Gson into Stats. Entry 0
 * of the data list fills the _h views and entry 1 the _a views, so onCreateView must have run
 * before any request is started.
 */
package com.ixlarix.sports.Fragments.MatchDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixlarix.sports.Model.Stats;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.Lib;

import org.rabbitconverter.rabbit.Rabbit;

/**
 * Keeps its views in fields so that the callbacks built inside initView can write into them once
 * the response text arrives. Nothing here is static, so each instance owns its own views, its own
 * Lib and its own load flag.
 */
public class StatsFragment extends Fragment {
    /**
     * Created again on each onCreateView call from the hosting activity. It is read by the theme
     * checks, by every row's language check in onPostExecute and by the offline branch of
     * setUserVisibleHint, so it stays null until the view has been created once.
     */
    private Lib lib;
    /**
     * Match id taken from the intent extra fix_spec_mid in onCreateView and concatenated onto the
     * request URL in initView. Every automatic load and every swipe therefore asks for the same
     * match until the view is created again.
     */
    private String match_id;
    /**
     * Extras bundle of the hosting activity's intent. It is kept only long enough to read the
     * match id, and nothing else in this class reads it afterwards.
     */
    private Bundle intent;
    /**
     * Scrolling container for the statistics. onPreExecute hides it while a request runs, and
     * onPostExecute shows it as soon as any response text arrives, before that text has been
     * checked.
     */
    private ScrollView scrollView;
    /**
     * Pull-to-refresh wrapper. Its spinner is turned on in onPreExecute and off on every
     * completion path, including the offline branches. The view itself is hidden whenever the
     * no-data panel is shown and made visible again when data arrives.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Panel shown instead of the statistics when the response is missing, fails to parse, has no
     * stats object or an empty data list, or when the task is cancelled. A later load that finds
     * data hides it again.
     */
    private RelativeLayout no_data_msg;

    //----------------Progress---------------
    private ProgressBar fk_prog_h,fk_prog_a,bps_h,bps_a,tlp_h,tlp_a,accu_pass_prog_h,accu_pass_prog_a,pass_succ_prog_h,
            pass_succ_prog_a,foul_prog_h,foul_prog_a,corner_prog_h,corner_prog_a,offs_prog_h,offs_prog_a,atk_prog_h,
            atk_prog_a,atk_danger_prog_h,atk_danger_prog_a,save_prog_h,save_prog_a,subst_prog_h,subst_prog_a,
            glk_prog_h,glk_prog_a,ball_save_prog_h,ball_save_prog_a,sot_prog_h,sot_prog_a,sft_prog_h,sft_prog_a,
            blks_prog_h,blks_prog_a,sib_prog_h,sib_prog_a,sob_prog_h,sob_prog_a,y_prog_h,y_prog_a,r_prog_h,r_prog_a;
    //--------------End Progress-------------

    //----------------Text---------------
    private TextView ballpossession_h,ballpossession_a,total_shots_h,total_shots_a,accurate_passes_h,accurate_passes_a,
            passess_success_h,passess_success_a,fouls_h,fouls_a,corners_h,corners_a,offsides_h,offsides_a,saves_h,
            saves_a,attacks_h,attacks_a,dangerous_attacks_h,dangerous_attacks_a,substitution_h,substitution_a,
            freeKick_h,freeKick_a,goalKick_h,goalKick_a,ball_save_h,ball_save_a,shots_on_target_h,shots_on_target_a,
            shot_off_target_h,shot_off_target_a,blocked_shots_h,blocked_shots_a,shot_inside_box_h,shot_inside_box_a,
            shot_outside_box_h,shot_outside_box_a,y_a,y_h,r_a,r_h;
    //--------------End Text-------------

    private RequestOptions options= new RequestOptions()
            .placeholder(R.drawable.unknown)
            .error(R.drawable.unknown)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    private RequestOptions options2= new RequestOptions()
            .placeholder(R.drawable.tnp)
            .error(R.drawable.tnp)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Returns a new fragment with an empty argument Bundle. The match id is not passed through
     * these arguments, because onCreateView reads it from the hosting activity's intent instead.
     * Callers therefore need no parameters, but the activity must carry the extra.
     */
    public static StatsFragment newInstance() {
        Bundle bundle = new Bundle();
        StatsFragment mFragment = new StatsFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Inflates and binds the whole statistics layout, fills the fixed captions, applies colours
     * and wires the refresh gesture, with no network work. The ResourceType suppression covers
     * handing R.color ids to getString, which returns the colour's text form for Color.parseColor
     * to read.
     */
    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getActivity() must be non-null at this point. The Lib built from it is reused by both
        // theme checks below and later by the request callbacks for the language preference.
        lib = new Lib(getActivity());
        // Reads the extras of the hosting activity's intent rather than this fragment's arguments.
        // The extras must exist, because the next statement dereferences them.
        intent = getActivity().getIntent().getExtras();
        // Cast to String, so a value of another type under fix_spec_mid throws ClassCastException
        // here. A missing key leaves match_id null, and string concatenation in initView would
        // then put the text null into the request URL.
        match_id = (String) intent.get("fix_spec_mid");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.details_stats_fragment, container, false);
        // Root group of the statistics. Only its background colour is changed, by the theme block
        // below.
        LinearLayout layout = view.findViewById(R.id.details_stats_group);
        // These three views are stored in fields because the task callbacks in initView toggle
        // their visibility and the refresh spinner long after this method has returned.
        swipeRefreshLayout = view.findViewById(R.id.details_stats_swipeRefreshLayout);
        scrollView = view.findViewById(R.id.stats_main_scroll);
        no_data_msg = view.findViewById(R.id.no_data_msg);
        // Each statistic has one home (_h) and one away (_a) ProgressBar. onPostExecute writes
        // each side's share of the combined count into these, except for possession, whose bars
        // take the raw value.
        fk_prog_h = view.findViewById(R.id.details_stats_freeKick_home_progress);
        fk_prog_a = view.findViewById(R.id.details_stats_freeKick_away_progress);
        bps_h = view.findViewById(R.id.details_stats_ballPossession_home_progress);
        bps_a = view.findViewById(R.id.details_stats_ballPossession_away_progress);
        tlp_h = view.findViewById(R.id.details_stats_totalShots_home_progress);
        tlp_a = view.findViewById(R.id.details_stats_totalShots_away_progress);
        accu_pass_prog_h = view.findViewById(R.id.details_stats_accuratePasses_home_progress);
        accu_pass_prog_a = view.findViewById(R.id.details_stats_accuratePasses_away_progress);
        pass_succ_prog_h = view.findViewById(R.id.details_stats_passesSuccess_home_progress);
        pass_succ_prog_a = view.findViewById(R.id.details_stats_passesSuccess_away_progress);
        foul_prog_h = view.findViewById(R.id.details_stats_fouls_home_progress);
        foul_prog_a = view.findViewById(R.id.details_stats_fouls_away_progress);
        corner_prog_h = view.findViewById(R.id.details_stats_corners_home_progress);
        corner_prog_a = view.findViewById(R.id.details_stats_corners_away_progress);
        offs_prog_h = view.findViewById(R.id.details_stats_offsides_home_progress);
        offs_prog_a = view.findViewById(R.id.details_stats_offsides_away_progress);
        atk_prog_h = view.findViewById(R.id.details_stats_attacks_home_progress);
        atk_prog_a = view.findViewById(R.id.details_stats_attacks_away_progress);
        atk_danger_prog_h = view.findViewById(R.id.details_stats_dangerousAttacks_home_progress);
        atk_danger_prog_a = view.findViewById(R.id.details_stats_dangerousAttacks_away_progress);
        save_prog_h = view.findViewById(R.id.details_stats_saves_home_progress);
        save_prog_a = view.findViewById(R.id.details_stats_saves_away_progress);
        subst_prog_h = view.findViewById(R.id.details_stats_substitution_home_progress);
        subst_prog_a = view.findViewById(R.id.details_stats_substitution_away_progress);
        glk_prog_h = view.findViewById(R.id.details_stats_goalKick_home_progress);
        glk_prog_a = view.findViewById(R.id.details_stats_goalKick_away_progress);
        ball_save_prog_h = view.findViewById(R.id.details_stats_ballSave_home_progress);
        ball_save_prog_a = view.findViewById(R.id.details_stats_ballSave_away_progress);
        sot_prog_h = view.findViewById(R.id.details_stats_shotOnTarget_home_progress);
        sot_prog_a = view.findViewById(R.id.details_stats_shotOnTarget_away_progress);
        sft_prog_h = view.findViewById(R.id.details_stats_shotOffTarget_home_progress);
        sft_prog_a = view.findViewById(R.id.details_stats_shotOffTarget_away_progress);
        blks_prog_h = view.findViewById(R.id.details_stats_blockedShots_home_progress);
        blks_prog_a = view.findViewById(R.id.details_stats_blockedShots_away_progress);
        sib_prog_h = view.findViewById(R.id.details_stats_shotInsideBox_home_progress);
        sib_prog_a = view.findViewById(R.id.details_stats_shotInsideBox_away_progress);
        sob_prog_h = view.findViewById(R.id.details_stats_shotOutSideBox_home_progress);
        sob_prog_a = view.findViewById(R.id.details_stats_shotOutSideBox_away_progress);
        y_prog_h = view.findViewById(R.id.details_stats_yellowCard_home_progress);
        y_prog_a = view.findViewById(R.id.details_stats_yellowCard_away_progress);
        r_prog_h = view.findViewById(R.id.details_stats_redCard_home_progress);
        r_prog_a = view.findViewById(R.id.details_stats_redCard_away_progress);
        // Captions are final locals rather than fields. They are touched only during this method,
        // first for their text and then for their colour, and never by the request callbacks.
        final TextView th = view.findViewById(R.id.details_stats_topStats);
        ballpossession_h = view.findViewById(R.id.details_stats_ballPossession_home);
        final TextView bp = view.findViewById(R.id.details_stats_ballPossession_text);
        ballpossession_a = view.findViewById(R.id.details_stats_ballPossession_away);
        final TextView tl = view.findViewById(R.id.details_stats_totalShots_text);
        total_shots_h = view.findViewById(R.id.details_stats_totalShots_home);
        total_shots_a = view.findViewById(R.id.details_stats_totalShots_away);
        final TextView ap = view.findViewById(R.id.details_stats_accuratePasses_text);
        accurate_passes_h = view.findViewById(R.id.details_stats_accuratePasses_home);
        accurate_passes_a = view.findViewById(R.id.details_stats_accuratePasses_away);
        final TextView ps = view.findViewById(R.id.details_stats_passesSuccess_text);
        passess_success_h = view.findViewById(R.id.details_stats_passesSuccess_home);
        passess_success_a = view.findViewById(R.id.details_stats_passesSuccess_away);
        final TextView f_ = view.findViewById(R.id.details_stats_fouls_text);
        final TextView s_ = view.findViewById(R.id.details_stats_shots);
        fouls_h = view.findViewById(R.id.details_stats_fouls_home);
        fouls_a = view.findViewById(R.id.details_stats_fouls_away);
        final TextView c_ = view.findViewById(R.id.details_stats_corners_text);
        corners_h = view.findViewById(R.id.details_stats_corners_home);
        corners_a = view.findViewById(R.id.details_stats_corners_away);
        final TextView of = view.findViewById(R.id.details_stats_offsides_text);
        offsides_h = view.findViewById(R.id.details_stats_offsides_home);
        offsides_a = view.findViewById(R.id.details_stats_offsides_away);
        final TextView sv = view.findViewById(R.id.details_stats_saves_text);
        saves_h = view.findViewById(R.id.details_stats_saves_home);
        saves_a = view.findViewById(R.id.details_stats_saves_away);
        final TextView sv_ = view.findViewById(R.id.details_stats_attacks_text);
        attacks_h = view.findViewById(R.id.details_stats_attacks_home);
        attacks_a = view.findViewById(R.id.details_stats_attacks_away);
        final TextView dva = view.findViewById(R.id.details_stats_dangerousAttacks_text);
        dangerous_attacks_h = view.findViewById(R.id.details_stats_dangerousAttacks_home);
        dangerous_attacks_a = view.findViewById(R.id.details_stats_dangerousAttacks_away);
        final TextView sb = view.findViewById(R.id.details_stats_substitution_text);
        substitution_h = view.findViewById(R.id.details_stats_substitution_home);
        substitution_a = view.findViewById(R.id.details_stats_substitution_away);
        final TextView gk = view.findViewById(R.id.details_stats_goalKick_text);
        goalKick_h = view.findViewById(R.id.details_stats_goalKick_home);
        goalKick_a = view.findViewById(R.id.details_stats_goalKick_away);
        final TextView fk = view.findViewById(R.id.details_stats_freeKick_text);
        freeKick_h = view.findViewById(R.id.details_stats_freeKick_home);
        freeKick_a = view.findViewById(R.id.details_stats_freeKick_away);
        final TextView bs = view.findViewById(R.id.details_stats_ballSave_text);
        ball_save_h = view.findViewById(R.id.details_stats_ballSave_home);
        ball_save_a = view.findViewById(R.id.details_stats_ballSave_away);
        final TextView sd = view.findViewById(R.id.details_stats_shotDetails);
        final TextView sok = view.findViewById(R.id.details_stats_shotOnTarget_text);
        shots_on_target_h = view.findViewById(R.id.details_stats_shotOnTarget_home);
        shots_on_target_a = view.findViewById(R.id.details_stats_shotOnTarget_away);
        final TextView sfk = view.findViewById(R.id.details_stats_shotOffTarget_text);
        shot_off_target_h = view.findViewById(R.id.details_stats_shotOffTarget_home);
        shot_off_target_a = view.findViewById(R.id.details_stats_shotOffTarget_away);
        final TextView bks = view.findViewById(R.id.details_stats_blockedShots_text);
        blocked_shots_h = view.findViewById(R.id.details_stats_blockedShots_home);
        blocked_shots_a = view.findViewById(R.id.details_stats_blockedShots_away);
        final TextView sink = view.findViewById(R.id.details_stats_shotInsideBox_text);
        shot_inside_box_h = view.findViewById(R.id.details_stats_shotInsideBox_home);
        shot_inside_box_a = view.findViewById(R.id.details_stats_shotInsideBox_away);
        final TextView sbo = view.findViewById(R.id.details_stats_shotOutSideBox_text);
        shot_outside_box_h = view.findViewById(R.id.details_stats_shotOutSideBox_home);
        shot_outside_box_a = view.findViewById(R.id.details_stats_shotOutSideBox_away);
        final TextView yr = view.findViewById(R.id.details_stats_yrDetails);
        final TextView y_ = view.findViewById(R.id.details_stats_yellowCard_text);
        y_h = view.findViewById(R.id.details_stats_yellowCard_home);
        y_a = view.findViewById(R.id.details_stats_yellowCard_away);
        final TextView r_ = view.findViewById(R.id.details_stats_redCard_text);
        r_h = view.findViewById(R.id.details_stats_redCard_home);
        r_a = view.findViewById(R.id.details_stats_redCard_away);
        // Lib.isUni() chooses whether the captions are set from string resources as stored or
        // after passing through Rabbit.uni2zg. Both branches set the same 25 caption views, so a
        // caption added to one branch must also be added to the other.
        if(Lib.isUni()) {
            th.setText(getString(R.string.top_stats));
            bp.setText(getString(R.string.ball_possession));
            tl.setText(getString(R.string.total_shots));
            ap.setText(getString(R.string.accurate_passes));
            ps.setText(getString(R.string.passes_success));
            f_.setText(getString(R.string.fouls));
            c_.setText(getString(R.string.corners));
            of.setText(getString(R.string.offsides));
            sv.setText(getString(R.string.saves));
            sv_.setText(getString(R.string.attacks));
            dva.setText(getString(R.string.dangerous_attacks));
            sb.setText(getString(R.string.substitution));
            gk.setText(getString(R.string.goal_kick));
            fk.setText(getString(R.string.free_kick));
            bs.setText(getString(R.string.ball_save));
            sok.setText(getString(R.string.shot_on_target));
            sfk.setText(getString(R.string.shot_off_target));
            bks.setText(getString(R.string.blocked_shots));
            s_.setText(getString(R.string.shots));
            sd.setText(getString(R.string.shot_details));
            sink.setText(getString(R.string.shot_inside_box));
            sbo.setText(getString(R.string.shot_outside_box));
            yr.setText(getString(R.string.y_r_details));
            y_.setText(getString(R.string.yellow_card));
            r_.setText(getString(R.string.red_card));
        }
        else  {
            // Same 25 captions as the branch above, each string converted by Rabbit.uni2zg before
            // it is set.
            th.setText(Rabbit.uni2zg(getString(R.string.top_stats)));
            bp.setText(Rabbit.uni2zg(getString(R.string.ball_possession)));
            tl.setText(Rabbit.uni2zg(getString(R.string.total_shots)));
            ap.setText(Rabbit.uni2zg(getString(R.string.accurate_passes)));
            ps.setText(Rabbit.uni2zg(getString(R.string.passes_success)));
            f_.setText(Rabbit.uni2zg(getString(R.string.fouls)));
            c_.setText(Rabbit.uni2zg(getString(R.string.corners)));
            of.setText(Rabbit.uni2zg(getString(R.string.offsides)));
            sv.setText(Rabbit.uni2zg(getString(R.string.saves)));
            sv_.setText(Rabbit.uni2zg(getString(R.string.attacks)));
            dva.setText(Rabbit.uni2zg(getString(R.string.dangerous_attacks)));
            sb.setText(Rabbit.uni2zg(getString(R.string.substitution)));
            gk.setText(Rabbit.uni2zg(getString(R.string.goal_kick)));
            fk.setText(Rabbit.uni2zg(getString(R.string.free_kick)));
            bs.setText(Rabbit.uni2zg(getString(R.string.ball_save)));
            sok.setText(Rabbit.uni2zg(getString(R.string.shot_on_target)));
            sfk.setText(Rabbit.uni2zg(getString(R.string.shot_off_target)));
            bks.setText(Rabbit.uni2zg(getString(R.string.blocked_shots)));
            s_.setText(Rabbit.uni2zg(getString(R.string.shots)));
            sd.setText(Rabbit.uni2zg(getString(R.string.shot_details)));
            sink.setText(Rabbit.uni2zg(getString(R.string.shot_inside_box)));
            sbo.setText(Rabbit.uni2zg(getString(R.string.shot_outside_box)));
            yr.setText(Rabbit.uni2zg(getString(R.string.y_r_details)));
            y_.setText(Rabbit.uni2zg(getString(R.string.yellow_card)));
            r_.setText(Rabbit.uni2zg(getString(R.string.red_card)));
        }

        //--------------Theme Change-------------------
        if(lib.getData("fw_theme").equals("DARK")){
            // Dark theme gives the root group colorPrimary2 and every caption and number label
            // colorWhite. getString on a colour resource yields its text form, which parseColor
            // turns back into an int. A colour resource whose text parseColor cannot read would
            // throw here.
            layout.setBackgroundColor(Color.parseColor(getString(R.color.colorPrimary2)));
            th.setTextColor (Color.parseColor(getString(R.color.colorWhite)));
            ballpossession_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            bp.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            ballpossession_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            total_shots_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            tl.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            total_shots_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            accurate_passes_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            ap.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            accurate_passes_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            passess_success_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            ps.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            passess_success_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            fouls_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            f_.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            fouls_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            corners_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            c_.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            corners_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            offsides_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            of.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            offsides_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            saves_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            sv.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            saves_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            attacks_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            sv_.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            attacks_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            dangerous_attacks_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            dva.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            dangerous_attacks_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            substitution_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            sb.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            substitution_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            goalKick_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            gk.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            goalKick_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            freeKick_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            fk.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            freeKick_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            ball_save_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            bs.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            ball_save_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            s_.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            shots_on_target_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            sok.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            shots_on_target_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            shot_off_target_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            sfk.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            shot_off_target_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            blocked_shots_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            bks.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            blocked_shots_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            sd.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            shot_inside_box_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            sink.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            shot_inside_box_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            shot_outside_box_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            sbo.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            shot_outside_box_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            yr.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            y_.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            y_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            y_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            r_.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            r_h.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
            r_a.setTextColor(Color.parseColor(getString(R.color.colorWhite)));
        }else{
            // Any theme value other than DARK gets a white group background and colorPrimaryDark2
            // for the same list of labels. A new label needs a colour line in both branches, or it
            // keeps the layout's default colour in one theme.
            layout.setBackgroundColor(Color.parseColor(getString(R.color.colorWhite)));
            th.setTextColor (Color.parseColor(getString(R.color.colorPrimaryDark2)));
            ballpossession_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            bp.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            ballpossession_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            total_shots_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            tl.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            total_shots_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            accurate_passes_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            ap.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            accurate_passes_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            passess_success_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            ps.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            passess_success_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            fouls_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            f_.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            fouls_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            corners_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            c_.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            corners_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            offsides_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            of.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            offsides_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            saves_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            sv.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            saves_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            attacks_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            sv_.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            attacks_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            dangerous_attacks_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            dva.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            dangerous_attacks_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            substitution_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            sb.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            substitution_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            goalKick_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            gk.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            goalKick_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            freeKick_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            fk.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            freeKick_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            ball_save_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            bs.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            ball_save_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            s_.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            shots_on_target_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            sok.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            shots_on_target_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            shot_off_target_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            sfk.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            shot_off_target_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            blocked_shots_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            bks.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            blocked_shots_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            sd.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            shot_inside_box_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            sink.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            shot_inside_box_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            shot_outside_box_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            sbo.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            shot_outside_box_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            yr.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            y_.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            y_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            y_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            r_.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            r_h.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            r_a.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
        }
        //--------------End-------------------
        swipeRefreshLayout.setOnRefreshListener(() -> initView());
        ((RelativeLayout)view.findViewById(R.id.details_layout))
                .setBackgroundColor(Color.parseColor((lib.getData("fw_theme").equals("DARK"))?"#2b3035":"#ffffff"));

        // The view is returned with no statistics filled in. Numbers arrive only after initView
        // runs, which is triggered by setUserVisibleHint or by the swipe gesture.
        return view;
    }

    /**
     * Starts the first automatic load when the page becomes visible to the user. Later hints, in
     * either direction, leave the loaded data untouched.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Lets the base Fragment record the hint before the local visibility check runs.
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the view is attached and shown. A hint delivered before
        // onCreateView is therefore ignored, and the fields used below are not touched while still
        // null. Such an early hint also leaves the flag unset, so the next true hint can still
        // load.
        if (this.isVisible()) {
            // Only the first true hint seen while the view is visible starts a load. Returning to
            // the page later shows the earlier data until the user swipes.
            if (isVisibleToUser && !_hasLoadedOnce) {
                // When offline, the dialog here is shown. When online, the call goes to initView,
                // which checks connectivity again before creating the request.
                if(Lib.isConnected(getContext())) {
                    initView();
                }
                else{
                    // This uses the instance dialog method on lib, while the offline branch in
                    // initView calls a static two-argument form. The spinner is turned off because
                    // no request will run to clear it.
                    lib.showNoInternetDialog(getActivity());
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Set whether or not the load actually started. After an offline first view, the
                // next visible hint does not try again, and only the swipe gesture retries.
                _hasLoadedOnce = true;
            }
        }
    }

    /**
     * Per-instance flag that guards the first automatic load. It starts false for every new
     * fragment object, so a recreated fragment loads again on its first visible hint.
     */
    private boolean _hasLoadedOnce= false;
    /**
     * Each call creates and executes a new task object whose callbacks write straight into this
     * fragment's view fields. The view must therefore still exist when the response arrives. The
     * StaticFieldLeak suppression silences the lint warning about an anonymous task class holding
     * a reference to the fragment.
     */
    @SuppressLint("StaticFieldLeak")
    private void initView(){

            // Checked with getActivity() as the Context. When offline, no task is created, and the
            // else branch at the end shows the dialog and stops the spinner instead.
            if(Lib.isConnected(getActivity())) {
                // The anonymous subclass overrides three callbacks that drive the UI. onPreExecute
                // runs before the request, onPostExecute receives the response text and
                // onCancelled handles a cancelled task. The URL passed to execute carries match_id
                // as its id parameter.
                new BackJSONJobHttp() {

                    @Override
                    protected void onCancelled() {
                        // A cancelled task is shown the same way as an empty result. The spinner
                        // stops, both the scroll view and the refresh wrapper are hidden, and the
                        // no-data panel is shown.
                        super.onCancelled();
                        swipeRefreshLayout.setRefreshing(false);
                        scrollView.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        no_data_msg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Shows the refresh spinner even when the load did not start from a swipe,
                        // for example on the first visible hint.
                        swipeRefreshLayout.setRefreshing(true);
                        // Hides the statistics while the request runs, so numbers from an earlier
                        // load are not visible until the new response has been checked.
                        scrollView.setVisibility(View.GONE);
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    protected void onPostExecute(String jsonData) {
                        // Runs the base callback first, then does all parsing and view updates.
                        super.onPostExecute(jsonData);
                        // Declared outside the first try so that the row-filling block after it
                        // can read the parsed object.
                        Stats response = null;
                        try {
                            // Gson returns null for a null input string and throws
                            // JsonSyntaxException on malformed text. In the first case the
                            // dereference just below throws, in the second the parse itself does,
                            // and both go to the catch that shows the no-data panel.
                            response = new Gson().fromJson(jsonData, Stats.class);
                            // The spinner is stopped and the scroll view shown before any check.
                            // Both effects therefore also hold on the early-return paths below,
                            // where only the refresh wrapper and the panel change.
                            swipeRefreshLayout.setRefreshing(false);
                            scrollView.setVisibility(View.VISIBLE);
                            // A response whose stats object is null counts as no data rather than
                            // as an error. The method returns before any row is touched, so labels
                            // from an earlier load remain in the hidden views.
                            if (response.getStats() == null) {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                no_data_msg.setVisibility(View.VISIBLE);
                                return;
                            }
                            // An empty data list also means no data. With at least one entry the
                            // rows are filled. With exactly one entry, every row that reads entry
                            // 1 (all of them except home possession) throws in its own try and
                            // falls back to zero.
                            if (response.getStats().getData().size() <= 0) {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                no_data_msg.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                // Both containers are made visible again here because a previous
                                // load may have hidden them through the no-data path.
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                no_data_msg.setVisibility(View.GONE);
                            }
                        }
                        catch (Exception ex) {
                            // Covers parse failures, a null parsed response and any exception from
                            // the checks above. The early return means no row is filled from a
                            // response that failed here.
                            ex.printStackTrace();
                            swipeRefreshLayout.setVisibility(View.GONE);
                            no_data_msg.setVisibility(View.VISIBLE);
                            return;
                        }
                        // A failure while resetting a row to zero stops filling in the remaining rows
                        try {
                            // Home possession reads entry 0 only. The nested conditional groups as
                            // en ? (value or 0) : myanNum(value or 0), so a null value shows 0.
                            // The en branch shows the raw string, other languages go through
                            // Lib.myanNum, and a percent sign is appended in both cases.
                            try {
                                ballpossession_h.setText(((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        response.getStats().getData().get(0).getPossessionTime() == null ? "0" :
                                                response.getStats().getData().get(0).getPossessionTime()
                                        : Lib.myanNum(response.getStats().getData().get(0).getPossessionTime() == null ? "0" :
                                        response.getStats().getData().get(0).getPossessionTime()))
                                        + "%");
                                // This bar takes the possession value directly as an integer
                                // rather than as a share, so 55 sets progress 55. A value with a
                                // decimal point, such as 55.5, makes Integer.parseInt throw after
                                // the label was set, and the catch then replaces that label with
                                // zero.
                                bps_h.setProgress((response.getStats().getData().get(0).getPossessionTime() == null) ?
                                        0 : Integer.parseInt(response.getStats().getData().get(0).getPossessionTime()));
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                // The fallback uses the zero string resource plus a percent sign.
                                // Only the label is reset, so the bar keeps whatever progress it
                                // already had.
                                ballpossession_h.setText(getString(R.string.zero) + "%");
                            }
                            try{
                                // Away possession mirrors the home row using entry 1. With a
                                // single-entry response, get(1) throws IndexOutOfBoundsException
                                // here and the label falls back to zero percent.
                                ballpossession_a.setText(((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        response.getStats().getData().get(1).getPossessionTime() == null ? "0" :
                                                response.getStats().getData().get(1).getPossessionTime()
                                        : Lib.myanNum(response.getStats().getData().get(1).getPossessionTime() == null ? "0" :
                                        response.getStats().getData().get(1).getPossessionTime()))
                                        + "%");
                                // As on the home side, the raw integer becomes the progress. Home
                                // 60 and away 40 give bars of 60 and 40, and nothing forces the
                                // two to add up to 100.
                                bps_a.setProgress((response.getStats().getData().get(1).getPossessionTime() == null) ?
                                        0 : Integer.parseInt(response.getStats().getData().get(1).getPossessionTime()));
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                ballpossession_a.setText(getString(R.string.zero) + "%");
                            }
                            try{
                                // Total shots for home. w_ and h_ both read the home total and t_
                                // reads the away total, so per equals home / (home + away) × 100.
                                // For home 12 and away 8, that is 12 / 20 × 100 = 60, and the bar
                                // shows 60.
                                float w_ = Float.parseFloat(response.getStats().getData().get(0).getShots().getTotal() == null ? "0" :
                                        response.getStats().getData().get(0).getShots().getTotal());
                                float t_ = Float.parseFloat(response.getStats().getData().get(1).getShots().getTotal() == null ? "0" :
                                        response.getStats().getData().get(1).getShots().getTotal());
                                float h_ = Float.parseFloat(response.getStats().getData().get(0).getShots().getTotal() == null ? "0" :
                                        response.getStats().getData().get(0).getShots().getTotal());
                                // When both totals are 0, float division gives 0/0 = NaN, and
                                // casting NaN to int yields 0. Both bars are then empty instead of
                                // the row failing, because float division never throws.
                                float per = (h_ / (w_ + t_)) * 100;
                                // The label shows the total exactly as received, with null shown
                                // as 0. Only the bar uses the parsed number, so text such as 12.0
                                // is displayed unchanged while the bar uses 12.0f. Outside en the
                                // text goes through Lib.myanNum.
                                total_shots_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getShots().getTotal() == null) ? "0" :
                                        response.getStats().getData().get(0).getShots().getTotal()
                                        :Lib.myanNum((response.getStats().getData().get(0).getShots().getTotal() == null) ? "0" :
                                        response.getStats().getData().get(0).getShots().getTotal()));
                                // The int cast truncates toward zero, so 66.67 becomes progress 66
                                // rather than 67.
                                tlp_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                // Reached when the shots object is null, a total is not numeric,
                                // or entry 1 is missing. Entry 1 is read even for this home row,
                                // because the away total is part of the share.
                                total_shots_h.setText(getString(R.string.zero));
                            }
                            try {
                                // Away total shots. Here w_ is home while h_ and t_ are both away,
                                // so per equals away / (home + away) × 100. For home 12 and away
                                // 8, that is 8 / 20 × 100 = 40, which matches the 60 on the home
                                // side.
                                float w_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getTotal() == null) ? "0" :
                                        response.getStats().getData().get(1).getShots().getTotal());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getTotal() == null) ? "0" :
                                        response.getStats().getData().get(0).getShots().getTotal());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getTotal() == null) ? "0" :
                                        response.getStats().getData().get(1).getShots().getTotal());
                                // Each side truncates separately, so the two bars can sum to less
                                // than 100. Home 7 and away 5 give 58.33, which becomes 58, and
                                // 41.67, which becomes 41, for a total of 99.
                                float per = (t_ / (w_ + h_)) * 100;
                                total_shots_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getShots().getTotal() == null) ? "0" :
                                        response.getStats().getData().get(1).getShots().getTotal()
                                        :Lib.myanNum((response.getStats().getData().get(1).getShots().getTotal() == null) ? "0" :
                                        response.getStats().getData().get(1).getShots().getTotal()));
                                tlp_a.setProgress((int) per);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                                total_shots_a.setText(getString(R.string.zero));
                            }
                            try {
                                // Accurate passes apply the same share formula to
                                // Passes.getAccurate. For home 400 and away 100, home gets 400 /
                                // 500 × 100 = 80. A null passes object throws before any text is
                                // set, so this label shows zero.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getPasses().getAccurate() == null) ? "0" :
                                        response.getStats().getData().get(0).getPasses().getAccurate());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getPasses().getAccurate() == null) ? "0" :
                                        response.getStats().getData().get(1).getPasses().getAccurate());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getPasses().getAccurate() == null) ? "0" :
                                        response.getStats().getData().get(0).getPasses().getAccurate());
                                float per = (h_ / (w_ + t_)) * 100;
                                // The label keeps the received text, so a value like 400 stays 400
                                // in en and goes through Lib.myanNum otherwise. Only the parsed
                                // floats above feed the bar.
                                accurate_passes_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getPasses().getAccurate() == null) ? "0" :
                                        response.getStats().getData().get(0).getPasses().getAccurate()
                                        :Lib.myanNum((response.getStats().getData().get(0).getPasses().getAccurate() == null) ? "0" :
                                         response.getStats().getData().get(0).getPasses().getAccurate()));

                                accu_pass_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                accurate_passes_h.setText(getString(R.string.zero));
                            }
                            try {
                                // Away accurate passes. For home 400 and away 100, this gives 100
                                // / 500 × 100 = 20. The home and away bars, 80 and 20, come from
                                // the same two inputs, so a bad value on either side sends both
                                // rows to their catch blocks.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getPasses().getAccurate() == null) ? "0" :
                                        response.getStats().getData().get(0).getPasses().getAccurate());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getPasses().getAccurate() == null) ? "0" :
                                        response.getStats().getData().get(1).getPasses().getAccurate());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getPasses().getAccurate() == null) ? "0" :
                                        response.getStats().getData().get(1).getPasses().getAccurate());

                                float per = (t_ / (h_ + w_)) * 100;
                                accurate_passes_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getPasses().getAccurate() == null) ? "0" :
                                        response.getStats().getData().get(1).getPasses().getAccurate()
                                        :Lib.myanNum((response.getStats().getData().get(1).getPasses().getAccurate() == null) ? "0" :
                                        response.getStats().getData().get(1).getPasses().getAccurate()));
                                accu_pass_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                accurate_passes_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Pass success applies the share formula to values that are
                                // already percentages. The bar therefore shows the side's part of
                                // the sum of the two percentages, not the percentage itself. For
                                // home 80 and away 60 this is 80 / 140 × 100 = 57.14, so the bar
                                // shows 57 while the label reads 80%.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getPasses().getPercentage() == null) ? "0" :
                                        response.getStats().getData().get(0).getPasses().getPercentage());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getPasses().getPercentage() == null) ? "0" :
                                        response.getStats().getData().get(1).getPasses().getPercentage());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getPasses().getPercentage() == null) ? "0" :
                                        response.getStats().getData().get(0).getPasses().getPercentage());
                                float per = (h_ / (w_ + t_)) * 100;
                                // Unlike the count rows, this label gets a percent sign appended
                                // in both language branches and in the catch fallback.
                                passess_success_h.setText(((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getPasses().getPercentage() == null) ? "0" :
                                        response.getStats().getData().get(0).getPasses().getPercentage()
                                        :Lib.myanNum((response.getStats().getData().get(0).getPasses().getPercentage() == null) ? "0" :
                                        response.getStats().getData().get(0).getPasses().getPercentage())) + "%");
                                pass_succ_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                passess_success_h.setText(getString(R.string.zero) + "%");
                            }
                            try{
                                // Away pass success with the same inputs gives 60 / 140 × 100 =
                                // 42.86, so the bar shows 42. A percentage sent with a trailing %
                                // character fails Float.parseFloat, and the row drops to its catch
                                // before the label is set.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getPasses().getPercentage() == null) ? "0" :
                                        response.getStats().getData().get(0).getPasses().getPercentage());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getPasses().getPercentage() == null) ? "0" :
                                        response.getStats().getData().get(1).getPasses().getPercentage());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getPasses().getPercentage() == null) ? "0" :
                                        response.getStats().getData().get(1).getPasses().getPercentage());
                                float per = (t_ / (w_ + h_)) * 100;
                                passess_success_a.setText(((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getPasses().getPercentage() == null) ? "0" :
                                        response.getStats().getData().get(1).getPasses().getPercentage()
                                        :Lib.myanNum((response.getStats().getData().get(1).getPasses().getPercentage() == null) ? "0" :
                                        response.getStats().getData().get(1).getPasses().getPercentage())) + "%");
                                pass_succ_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                passess_success_a.setText(getString(R.string.zero) + "%");
                            }
                            try{
                                // Fouls are read straight from the team entry with no nested
                                // object. For home 10 and away 15, the home bar is 10 / 25 × 100 =
                                // 40. Float.parseFloat trims surrounding whitespace, so a padded
                                // count still parses.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getFouls() == null) ? "0" :
                                        response.getStats().getData().get(0).getFouls());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getFouls() == null) ? "0" :
                                        response.getStats().getData().get(1).getFouls());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getFouls() == null) ? "0" :
                                        response.getStats().getData().get(0).getFouls());
                                float per = (h_ / (w_ + t_)) * 100;
                                fouls_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getFouls() == null) ? "0" :
                                        response.getStats().getData().get(0).getFouls()
                                        :Lib.myanNum((response.getStats().getData().get(0).getFouls() == null) ? "0" :
                                        response.getStats().getData().get(0).getFouls()));

                                foul_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                fouls_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away fouls with the same inputs give 15 / 25 × 100 = 60. If only
                                // the home count is zero, this bar reaches 100 and the home bar
                                // shows 0.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getFouls() == null) ? "0" :
                                        response.getStats().getData().get(0).getFouls());

                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getFouls() == null) ? "0" :
                                        response.getStats().getData().get(1).getFouls());

                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getFouls() == null) ? "0" :
                                        response.getStats().getData().get(1).getFouls());
                                float per = (t_ / (w_ + h_)) * 100;
                                fouls_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getFouls() == null) ? "0" :
                                        response.getStats().getData().get(1).getFouls()
                                        :Lib.myanNum((response.getStats().getData().get(1).getFouls() == null) ? "0" :
                                        response.getStats().getData().get(1).getFouls()));
                                foul_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                fouls_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Corners read directly from each entry. For home 9 and away 3,
                                // the home bar is 9 / 12 × 100 = 75. A null count shows 0 in the
                                // label and counts as 0 in the share.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getCorners() == null) ? "0" :
                                        response.getStats().getData().get(0).getCorners());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getCorners() == null) ? "0" :
                                        response.getStats().getData().get(1).getCorners());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getCorners() == null) ? "0" :
                                        response.getStats().getData().get(0).getCorners());
                                float per = (h_ / (w_ + t_)) * 100;
                                corners_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getCorners() == null) ? "0"
                                        : response.getStats().getData().get(0).getCorners()
                                        :Lib.myanNum((response.getStats().getData().get(0).getCorners() == null) ? "0"
                                        : response.getStats().getData().get(0).getCorners()));
                                corner_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                corners_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away corners give 3 / 12 × 100 = 25 for the same inputs, so the
                                // pair of bars reads 75 and 25.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getCorners() == null) ? "0"
                                        : response.getStats().getData().get(0).getCorners());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getCorners() == null) ? "0"
                                        : response.getStats().getData().get(1).getCorners());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getCorners() == null) ? "0"
                                        : response.getStats().getData().get(1).getCorners());
                                float per = (t_ / (w_ + h_)) * 100;
                                corners_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getCorners() == null) ? "0"
                                        : response.getStats().getData().get(1).getCorners()
                                        :Lib.myanNum((response.getStats().getData().get(1).getCorners() == null) ? "0"
                                        : response.getStats().getData().get(1).getCorners()));
                                corner_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                corners_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Offsides for home. For home 1 and away 3, the bar is 1 / 4 × 100
                                // = 25. A non-numeric value from either side stops this row before
                                // its label is written, so the catch shows zero.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getOffsides() == null) ? "0"
                                        : response.getStats().getData().get(0).getOffsides());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getOffsides() == null) ? "0"
                                        : response.getStats().getData().get(1).getOffsides());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getOffsides() == null) ? "0"
                                        : response.getStats().getData().get(0).getOffsides());
                                float per = (h_ / (w_ + t_)) * 100;
                                offsides_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getOffsides() == null) ? "0"
                                        : response.getStats().getData().get(0).getOffsides()
                                        :Lib.myanNum((response.getStats().getData().get(0).getOffsides() == null) ? "0"
                                        : response.getStats().getData().get(0).getOffsides()));
                                offs_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                offsides_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away offsides give 3 / 4 × 100 = 75 for the same inputs. As in
                                // every away row, h_ and t_ read the same entry, so the
                                // denominator is still home plus away.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getOffsides() == null) ? "0"
                                        : response.getStats().getData().get(0).getOffsides());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getOffsides() == null) ? "0"
                                        : response.getStats().getData().get(1).getOffsides());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getOffsides() == null) ? "0"
                                        : response.getStats().getData().get(1).getOffsides());
                                float per = (t_ / (w_ + h_)) * 100;
                                offsides_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getOffsides() == null) ? "0"
                                        : response.getStats().getData().get(1).getOffsides()
                                        :Lib.myanNum((response.getStats().getData().get(1).getOffsides() == null) ? "0"
                                        : response.getStats().getData().get(1).getOffsides()));
                                offs_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                offsides_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Saves for home. For home 5 and away 2, the bar is 5 / 7 × 100 =
                                // 71.43, truncated to 71.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getSaves() == null) ? "0"
                                        : response.getStats().getData().get(0).getSaves());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getSaves() == null) ? "0"
                                        : response.getStats().getData().get(1).getSaves());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getSaves() == null) ? "0"
                                        : response.getStats().getData().get(0).getSaves());
                                float per = (h_ / (w_ + t_)) * 100;
                                saves_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getSaves() == null) ? "0"
                                        : response.getStats().getData().get(0).getSaves()
                                        :Lib.myanNum((response.getStats().getData().get(0).getSaves() == null) ? "0"
                                        : response.getStats().getData().get(0).getSaves()));
                                save_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                saves_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away saves give 2 / 7 × 100 = 28.57, which becomes 28. Together
                                // with the 71 on the home side the bars total 99 through
                                // truncation.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getSaves() == null) ? "0"
                                        : response.getStats().getData().get(0).getSaves());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getSaves() == null) ? "0"
                                        : response.getStats().getData().get(1).getSaves());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getSaves() == null) ? "0"
                                        : response.getStats().getData().get(1).getSaves());
                                float per = (t_ / (w_ + h_)) * 100;
                                saves_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getSaves() == null) ? "0"
                                        : response.getStats().getData().get(1).getSaves()
                                        :Lib.myanNum((response.getStats().getData().get(1).getSaves() == null) ? "0"
                                        : response.getStats().getData().get(1).getSaves()));
                                save_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                saves_a.setText(getString(R.string.zero));
                            }

                            try{
                                // Attacks read getNormalAttacks from the nested attacks object, so
                                // a null attacks object on either entry throws a
                                // NullPointerException and sends the row to its catch. For home
                                // 110 and away 90, the bar is 110 / 200 × 100 = 55.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getAttacks().getNormalAttacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getNormalAttacks());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getAttacks().getNormalAttacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getNormalAttacks());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getAttacks().getNormalAttacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getNormalAttacks());
                                float per = (h_ / (w_ + t_)) * 100;
                                attacks_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getAttacks().getNormalAttacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getNormalAttacks()
                                        :Lib.myanNum((response.getStats().getData().get(0).getAttacks().getNormalAttacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getNormalAttacks()));
                                atk_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                attacks_h.setText(getString(R.string.zero));
                            }
                            try {
                                // Away attacks give 90 / 200 × 100 = 45 for the same inputs.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getAttacks().getNormalAttacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getNormalAttacks());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getAttacks().getNormalAttacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getNormalAttacks());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getAttacks().getNormalAttacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getNormalAttacks());
                                float per = (t_ / (w_ + h_)) * 100;
                                attacks_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getAttacks().getNormalAttacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getNormalAttacks()
                                        :Lib.myanNum((response.getStats().getData().get(1).getAttacks().getNormalAttacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getNormalAttacks()));
                                atk_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                attacks_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Dangerous attacks come from getDangerous_attacks on the same
                                // nested object. For home 60 and away 20, the home bar is 60 / 80
                                // × 100 = 75.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getDangerous_attacks());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getDangerous_attacks());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getDangerous_attacks());
                                float per = (h_ / (w_ + t_)) * 100;
                                dangerous_attacks_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getDangerous_attacks()
                                        :Lib.myanNum((response.getStats().getData().get(0).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getDangerous_attacks()));
                                atk_danger_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                dangerous_attacks_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away dangerous attacks give 20 / 80 × 100 = 25 for the same
                                // inputs.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getDangerous_attacks());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getDangerous_attacks());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getDangerous_attacks());
                                float per = (t_ / (w_ + h_)) * 100;
                                dangerous_attacks_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getDangerous_attacks()
                                        :Lib.myanNum((response.getStats().getData().get(1).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getDangerous_attacks()));
                                atk_danger_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                dangerous_attacks_a.setText(getString(R.string.zero));
                            }
                            try{
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getDangerous_attacks());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getDangerous_attacks());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getDangerous_attacks());
                                float per = (h_ / (w_ + t_)) * 100;
                                dangerous_attacks_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getDangerous_attacks()
                                        :Lib.myanNum((response.getStats().getData().get(0).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getDangerous_attacks()));
                                atk_danger_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                dangerous_attacks_h.setText(getString(R.string.zero));
                            }

                            try{
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(0).getAttacks().getDangerous_attacks());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getDangerous_attacks());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getAttacks().getDangerous_attacks() == null)
                                        ? "0" : response.getStats().getData().get(1).getAttacks().getDangerous_attacks());
                                float per = (t_ / (w_ + h_)) * 100;
                                dangerous_attacks_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getAttacks().getDangerous_attacks() == null)
                                                ? "0" : response.getStats().getData().get(1).getAttacks().getDangerous_attacks()
                                        :Lib.myanNum((response.getStats().getData().get(1).getAttacks().getDangerous_attacks() == null)
                                                ? "0" : response.getStats().getData().get(1).getAttacks().getDangerous_attacks()));
                                atk_danger_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                dangerous_attacks_a.setText(getString(R.string.zero));
                            }

                            try{

                                // Substitutions read directly from each entry. With 3 for each
                                // team, both bars show 3 / 6 × 100 = 50.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getSubstitutions() == null)
                                        ? "0" : response.getStats().getData().get(0).getSubstitutions());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getSubstitutions() == null)
                                        ? "0" : response.getStats().getData().get(1).getSubstitutions());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getSubstitutions() == null)
                                        ? "0" : response.getStats().getData().get(0).getSubstitutions());
                                float per = (h_ / (w_ + t_)) * 100;
                                substitution_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getSubstitutions() == null)
                                                ? "0" : response.getStats().getData().get(0).getSubstitutions()
                                        :Lib.myanNum((response.getStats().getData().get(0).getSubstitutions() == null)
                                                ? "0" : response.getStats().getData().get(0).getSubstitutions()));
                                subst_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                substitution_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away substitutions use the same denominator as home, so equal
                                // counts always split 50 and 50 here.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getSubstitutions() == null)
                                        ? "0" : response.getStats().getData().get(0).getSubstitutions());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getSubstitutions() == null)
                                        ? "0" : response.getStats().getData().get(1).getSubstitutions());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getSubstitutions() == null)
                                        ? "0" : response.getStats().getData().get(1).getSubstitutions());
                                float per = (t_ / (w_ + h_)) * 100;
                                substitution_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getSubstitutions() == null)
                                                ? "0" : response.getStats().getData().get(1).getSubstitutions()
                                        :Lib.myanNum((response.getStats().getData().get(1).getSubstitutions() == null)
                                                ? "0" : response.getStats().getData().get(1).getSubstitutions()));
                                subst_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                substitution_a.setText(getString(R.string.zero));
                            }

                            try{
                                // Goal kicks for home. For home 4 and away 8, the bar is 4 / 12 ×
                                // 100 = 33.33, which becomes 33.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getGoal_kick() == null)
                                        ? "0" : response.getStats().getData().get(0).getGoal_kick());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getGoal_kick() == null)
                                        ? "0" : response.getStats().getData().get(1).getGoal_kick());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getGoal_kick() == null)
                                        ? "0" : response.getStats().getData().get(0).getGoal_kick());
                                float per = (h_ / (w_ + t_)) * 100;
                                goalKick_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getGoal_kick() == null)
                                                ? "0" : response.getStats().getData().get(0).getGoal_kick()
                                        :Lib.myanNum((response.getStats().getData().get(0).getGoal_kick() == null)
                                                ? "0" : response.getStats().getData().get(0).getGoal_kick()));
                                glk_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                goalKick_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away goal kicks give 8 / 12 × 100 = 66.67, which truncates to
                                // 66, so this pair totals 99.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getGoal_kick() == null)
                                        ? "0" : response.getStats().getData().get(0).getGoal_kick());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getGoal_kick() == null)
                                        ? "0" : response.getStats().getData().get(1).getGoal_kick());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getGoal_kick() == null)
                                        ? "0" : response.getStats().getData().get(1).getGoal_kick());
                                float per = (t_ / (w_ + h_)) * 100;
                                goalKick_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getGoal_kick() == null)
                                        ? "0" : response.getStats().getData().get(1).getGoal_kick()
                                        :Lib.myanNum((response.getStats().getData().get(1).getGoal_kick() == null)
                                        ? "0" : response.getStats().getData().get(1).getGoal_kick()));
                                glk_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                goalKick_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Free kicks for home. For home 14 and away 11, the bar is 14 / 25
                                // × 100 = 56.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getFree_kick() == null)
                                        ? "0" : response.getStats().getData().get(0).getFree_kick());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getFree_kick() == null)
                                        ? "0" : response.getStats().getData().get(1).getFree_kick());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getFree_kick() == null)
                                        ? "0" : response.getStats().getData().get(0).getFree_kick());
                                float per = (h_ / (w_ + t_)) * 100;
                                freeKick_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getFree_kick() == null)
                                                ? "0" : response.getStats().getData().get(0).getFree_kick()
                                        :Lib.myanNum((response.getStats().getData().get(0).getFree_kick() == null)
                                                ? "0" : response.getStats().getData().get(0).getFree_kick()));
                                fk_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                freeKick_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away free kicks give 11 / 25 × 100 = 44 for the same inputs.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getFree_kick() == null)
                                        ? "0" : response.getStats().getData().get(0).getFree_kick());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getFree_kick() == null)
                                        ? "0" : response.getStats().getData().get(1).getFree_kick());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getFree_kick() == null)
                                        ? "0" : response.getStats().getData().get(1).getFree_kick());
                                float per = (t_ / (w_ + h_)) * 100;
                                freeKick_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getFree_kick() == null)
                                        ? "0" : response.getStats().getData().get(1).getFree_kick()
                                        :Lib.myanNum((response.getStats().getData().get(1).getFree_kick() == null)
                                        ? "0" : response.getStats().getData().get(1).getFree_kick()));
                                fk_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                freeKick_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Ball saves for home. For home 1 and away 0, the bar is 1 / 1 ×
                                // 100 = 100, so a lone non-zero side fills its bar completely.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getBall_save() == null)
                                        ? "0" : response.getStats().getData().get(0).getBall_save());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getBall_save() == null)
                                        ? "0" : response.getStats().getData().get(1).getBall_save());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getBall_save() == null)
                                        ? "0" : response.getStats().getData().get(0).getBall_save());
                                float per = (h_ / (w_ + t_)) * 100;
                                ball_save_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getBall_save() == null)
                                                ? "0" : response.getStats().getData().get(0).getBall_save()
                                        :Lib.myanNum((response.getStats().getData().get(0).getBall_save() == null)
                                                ? "0" : response.getStats().getData().get(0).getBall_save()));
                                ball_save_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                ball_save_h.setText(getString(R.string.zero));
                            }
                            try{
                                // For home 1 and away 0, this gives 0 / 1 × 100 = 0. If both
                                // counts are 0, the NaN share casts to 0 as well, so neither bar
                                // shows anything.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getBall_save() == null)
                                        ? "0" : response.getStats().getData().get(0).getBall_save());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getBall_save() == null)
                                        ? "0" : response.getStats().getData().get(1).getBall_save());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getBall_save() == null)
                                        ? "0" : response.getStats().getData().get(1).getBall_save());
                                float per = (t_ / (w_ + h_)) * 100;
                                ball_save_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getBall_save() == null)
                                                ? "0" : response.getStats().getData().get(1).getBall_save()
                                        :Lib.myanNum((response.getStats().getData().get(1).getBall_save() == null)
                                                ? "0" : response.getStats().getData().get(1).getBall_save()));
                                ball_save_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                ball_save_a.setText(getString(R.string.zero));
                            }

                            try{
                                // Shots on target come from getShots().getOnGoal(), so a null
                                // shots object ends the row in its catch. For home 5 and away 5,
                                // the bar is 50.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getOnGoal() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getOnGoal());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getOnGoal() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOnGoal());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getOnGoal() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getOnGoal());
                                float per = (h_ / (w_ + t_)) * 100;
                                shots_on_target_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getShots().getOnGoal() == null)
                                                ? "0" : response.getStats().getData().get(0).getShots().getOnGoal()
                                        :Lib.myanNum((response.getStats().getData().get(0).getShots().getOnGoal() == null)
                                                ? "0" : response.getStats().getData().get(0).getShots().getOnGoal()));
                                sot_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                shots_on_target_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away shots on target use the same denominator, so equal counts
                                // give 50 for this side as well.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getOnGoal() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getOnGoal());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getOnGoal() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOnGoal());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getOnGoal() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOnGoal());
                                float per = (t_ / (w_ + h_)) * 100;
                                shots_on_target_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getShots().getOnGoal() == null)
                                                ? "0" : response.getStats().getData().get(1).getShots().getOnGoal()
                                        :Lib.myanNum((response.getStats().getData().get(1).getShots().getOnGoal() == null)
                                                ? "0" : response.getStats().getData().get(1).getShots().getOnGoal()));
                                sot_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                shots_on_target_a.setText(getString(R.string.zero));
                            }

                            try{
                                // Shots off target for home come from getOffGoal. For home 6 and
                                // away 2, the bar is 6 / 8 × 100 = 75.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getOffGoal() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getOffGoal());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getOffGoal() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOffGoal());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getOffGoal() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getOffGoal());
                                float per = (h_ / (w_ + t_)) * 100;
                                shot_off_target_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getShots().getOffGoal() == null)
                                                ? "0" : response.getStats().getData().get(0).getShots().getOffGoal()
                                        :Lib.myanNum((response.getStats().getData().get(0).getShots().getOffGoal() == null)
                                                ? "0" : response.getStats().getData().get(0).getShots().getOffGoal()));
                                sft_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                shot_off_target_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away shots off target give 2 / 8 × 100 = 25 for the same inputs.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getOffGoal() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getOffGoal());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getOffGoal() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOffGoal());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getOffGoal() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOffGoal());
                                float per = (t_ / (w_ + h_)) * 100;
                                shot_off_target_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getShots().getOffGoal() == null)
                                                ? "0" : response.getStats().getData().get(1).getShots().getOffGoal()
                                        :Lib.myanNum((response.getStats().getData().get(1).getShots().getOffGoal() == null)
                                                ? "0" : response.getStats().getData().get(1).getShots().getOffGoal()));
                                sft_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                shot_off_target_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Blocked shots for home. For home 2 and away 3, the bar is 2 / 5
                                // × 100 = 40.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getBlocked() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getBlocked());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getBlocked() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getBlocked());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getBlocked() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getBlocked());
                                float per = (h_ / (w_ + t_)) * 100;
                                blocked_shots_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getShots().getBlocked() == null)
                                                ? "0" : response.getStats().getData().get(0).getShots().getBlocked()
                                        :Lib.myanNum((response.getStats().getData().get(0).getShots().getBlocked() == null)
                                                ? "0" : response.getStats().getData().get(0).getShots().getBlocked()));
                                blks_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                blocked_shots_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away blocked shots give 3 / 5 × 100 = 60 for the same inputs.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getBlocked() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getBlocked());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getBlocked() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getBlocked());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getBlocked() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getBlocked());
                                float per = (t_ / (w_ + h_)) * 100;
                                blocked_shots_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getShots().getBlocked() == null)
                                                ? "0" : response.getStats().getData().get(1).getShots().getBlocked()
                                        :Lib.myanNum((response.getStats().getData().get(1).getShots().getBlocked() == null)
                                                ? "0" : response.getStats().getData().get(1).getShots().getBlocked()));
                                blks_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                blocked_shots_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Shots inside the box for home. For home 8 and away 4, the bar is
                                // 8 / 12 × 100 = 66.67, which becomes 66.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getInsideBox() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getInsideBox());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getInsideBox() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getInsideBox());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getInsideBox() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getInsideBox());
                                float per = (h_ / (w_ + t_)) * 100;
                                shot_inside_box_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getShots().getInsideBox() == null)
                                                ? "0" : response.getStats().getData().get(0).getShots().getInsideBox()
                                        :Lib.myanNum((response.getStats().getData().get(0).getShots().getInsideBox() == null)
                                                ? "0" : response.getStats().getData().get(0).getShots().getInsideBox()));
                                sib_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                shot_inside_box_h.setText(getString(R.string.zero));
                            }

                            try{
                                // Away shots inside the box give 4 / 12 × 100 = 33.33, which
                                // becomes 33. The pair totals 99.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getInsideBox() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getInsideBox());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getInsideBox() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getInsideBox());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getInsideBox() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getInsideBox());
                                float per = (t_ / (w_ + h_)) * 100;
                                shot_inside_box_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getShots().getInsideBox() == null)
                                                ? "0" : response.getStats().getData().get(1).getShots().getInsideBox()
                                        :Lib.myanNum((response.getStats().getData().get(1).getShots().getInsideBox() == null)
                                                ? "0" : response.getStats().getData().get(1).getShots().getInsideBox()));
                                sib_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                shot_inside_box_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Shots outside the box for home. For home 4 and away 4, the bar
                                // is 50.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getOutsideBox() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getOutsideBox());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getOutsideBox() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOutsideBox());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getShots().getOutsideBox() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getOutsideBox());
                                float per = (h_ / (w_ + t_)) * 100;
                                shot_outside_box_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getShots().getOutsideBox() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getOutsideBox()
                                        :Lib.myanNum((response.getStats().getData().get(0).getShots().getOutsideBox() == null)
                                        ? "0" : response.getStats().getData().get(0).getShots().getOutsideBox()));
                                sob_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                shot_outside_box_h.setText(getString(R.string.zero));
                            }

                            try{
                                // Away shots outside the box use the same denominator, so equal
                                // counts give 50 here too.
                                float w_ = Float.parseFloat(response.getStats().getData().get(0).getShots().getOutsideBox() == null
                                        ? "0" : response.getStats().getData().get(0).getShots().getOutsideBox());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getOutsideBox() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOutsideBox());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getShots().getOutsideBox() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOutsideBox());
                                float per = (t_ / (w_ + h_)) * 100;
                                shot_outside_box_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getShots().getOutsideBox() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOutsideBox()
                                        :Lib.myanNum((response.getStats().getData().get(1).getShots().getOutsideBox() == null)
                                        ? "0" : response.getStats().getData().get(1).getShots().getOutsideBox()));
                                sob_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                shot_outside_box_a.setText(getString(R.string.zero));
                            }


                            try{
                                // Yellow cards for home. For home 2 and away 0, the bar is 2 / 2 ×
                                // 100 = 100.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getYellowcards() == null)
                                        ? "0" : response.getStats().getData().get(0).getYellowcards());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getYellowcards() == null)
                                        ? "0" : response.getStats().getData().get(1).getYellowcards());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getYellowcards() == null)
                                        ? "0" : response.getStats().getData().get(0).getYellowcards());
                                float per = (h_ / (w_ + t_)) * 100;
                                y_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getYellowcards() == null)
                                                ? "0" : response.getStats().getData().get(0).getYellowcards()
                                        :Lib.myanNum((response.getStats().getData().get(0).getYellowcards() == null)
                                                ? "0" : response.getStats().getData().get(0).getYellowcards()));
                                y_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                y_h.setText(getString(R.string.zero));
                            }

                            try{
                                // For home 2 and away 0, the away bar is 0. The label still shows
                                // the raw 0, or its Lib.myanNum form outside en.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getYellowcards() == null)
                                        ? "0" : response.getStats().getData().get(0).getYellowcards());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getYellowcards() == null)
                                        ? "0" : response.getStats().getData().get(1).getYellowcards());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getYellowcards() == null)
                                        ? "0" : response.getStats().getData().get(1).getYellowcards());
                                float per = (t_ / (w_ + h_)) * 100;
                                y_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getYellowcards() == null)
                                                ? "0" : response.getStats().getData().get(1).getYellowcards()
                                        :Lib.myanNum((response.getStats().getData().get(1).getYellowcards() == null)
                                                ? "0" : response.getStats().getData().get(1).getYellowcards()));
                                y_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                y_a.setText(getString(R.string.zero));
                            }
                            try{
                                // Red cards for home. With both counts at 0, as in many matches,
                                // the share is NaN and the cast gives progress 0 while the label
                                // shows 0.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getRedcards() == null)
                                        ? "0" : response.getStats().getData().get(0).getRedcards());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getRedcards() == null)
                                        ? "0" : response.getStats().getData().get(1).getRedcards());
                                float h_ = Float.parseFloat((response.getStats().getData().get(0).getRedcards() == null)
                                        ? "0" : response.getStats().getData().get(0).getRedcards());
                                float per = (h_ / (w_ + t_)) * 100;
                                r_h.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(0).getRedcards() == null)
                                                ? "0" : response.getStats().getData().get(0).getRedcards()
                                        :Lib.myanNum((response.getStats().getData().get(0).getRedcards() == null)
                                                ? "0" : response.getStats().getData().get(0).getRedcards()));
                                r_prog_h.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                r_h.setText(getString(R.string.zero));
                            }
                            try{
                                // Away red cards behave the same way: for both counts at 0 the bar
                                // is 0, and for away 1 and home 0 it is 100.
                                float w_ = Float.parseFloat((response.getStats().getData().get(0).getRedcards() == null)
                                        ? "0" : response.getStats().getData().get(0).getRedcards());
                                float h_ = Float.parseFloat((response.getStats().getData().get(1).getRedcards() == null)
                                        ? "0" : response.getStats().getData().get(1).getRedcards());
                                float t_ = Float.parseFloat((response.getStats().getData().get(1).getRedcards() == null)
                                        ? "0" : response.getStats().getData().get(1).getRedcards());
                                float per = (t_ / (w_ + h_)) * 100;
                                r_a.setText((lib.getData(getString(R.string.pref_key_languages)).equals("en"))?
                                        (response.getStats().getData().get(1).getRedcards() == null)
                                                ? "0" : response.getStats().getData().get(1).getRedcards()
                                        :Lib.myanNum((response.getStats().getData().get(1).getRedcards() == null)
                                                ? "0" : response.getStats().getData().get(1).getRedcards()));
                                r_prog_a.setProgress((int) per);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                r_a.setText(getString(R.string.zero));
                            }
                        }
                        catch (Exception ex) {
                            // Reached only when an inner catch throws, because every statement in
                            // this outer try sits inside its own inner try. One case is getString
                            // when the fragment is no longer attached. The stack trace is printed,
                            // and the rows not yet reached keep their previous contents.
                            ex.printStackTrace();
                        }
                    }
                }.execute("https://api.sports-data.example/v1.0/livescore?token=API_TOKEN&isCrypt=false&id=" + match_id);
            }else{
                // The offline branch uses the static two-argument form of the dialog. The spinner
                // is stopped because the swipe gesture may have started it, and no task will run
                // to clear it.
                Lib.showNoInternetDialog(getActivity(), true);
                swipeRefreshLayout.setRefreshing(false);
            }
    }

}
