/*
 * Feeds a RecyclerView a mixed list in which positions 0, 8, 16 and so on hold banner AdViews and
 * the rest hold TopScorers rows. The view type comes from the position alone, and it drives both
 * which layout onCreateViewHolder inflates and which cast onBindViewHolder applies to the list
 * entry. Item rows load player and team images through Glide and show the full name, team,
 * position, goal count and penalty count, formatted by the language Lib reports. Tapping a row
 * opens PlayerDetailsActivity with the row attached.
 */
package com.ixlarix.sports.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixlarix.sports.Model.TopScorers;
import com.ixlarix.sports.PlayerDetailsActivity;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.rabbitconverter.rabbit.Rabbit;

public class TopScorersRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    private List<Object> recyclerViewItems;
    /**
     * Static and shared by all instances; each constructor rewrites it from the string resource
     * before any bind can read it.
     */
    private static String AD_UNIT_ID;

    private Activity activity;
    /**
     * One drawable serves as both the loading placeholder and the error image; disk caching keeps
     * only the final transformed resource.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.no_image_available)
            .error(R.drawable.no_image_available)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public TopScorersRecyclerAdapter(Activity activity, List<Object> recyclerViewItems) {
        this.activity = activity;
        Lib.initDetect(activity);
        this.recyclerViewItems = recyclerViewItems;
        AD_UNIT_ID = activity.getString(R.string.AD_UNIT_ID);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }

    public static class TopScorerViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView player_img;
        private ImageView team_img;
        private TextView pos, name, team, goal, pen;
        private RelativeLayout parentGroup;

        TopScorerViewHolder(@NonNull View itemView) {
            super(itemView);
            player_img = itemView.findViewById(R.id.std_scorer_img);
            team_img = itemView.findViewById(R.id.std_scorer_team_img);
            pos = itemView.findViewById(R.id.std_scorer_pos);
            name = itemView.findViewById(R.id.std_scorer_name);
            pen = itemView.findViewById(R.id.std_scorer_penalty);
            team = itemView.findViewById(R.id.std_scorer_team_name);
            goal = itemView.findViewById(R.id.std_scorer_goal);
            parentGroup = itemView.findViewById(R.id.std_parentGroup);
        }
    }

     @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and every multiple of 8 is an ad, and all other positions are items. The
        // caller's list must hold an AdView at exactly those indexes, because onBindViewHolder
        // casts without checking.
        return (position % 8 == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case BANNER_AD_VIEW_TYPE:
                AdViewHolder bannerHolder = (AdViewHolder) holder;
                AdView adView = (AdView) recyclerViewItems.get(position);
                ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;

                // A second setAdUnitId on the same AdView throws, since the ID can be set once;
                // when that happens the catch also skips loadAd on this bind.
                try {
                    adView.setAdUnitId(AD_UNIT_ID);
                    adView.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The AdView is detached from whatever container it sat in before, and the
                // recycled container is cleared, because addView throws IllegalStateException for
                // a child that already has a parent.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                try {
                    adCardView.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MENU_ITEM_VIEW_TYPE:
                // fall through
            default:
                TopScorerViewHolder scorerViewHolder = (TopScorerViewHolder) holder;
                TopScorers topScorers = (TopScorers) recyclerViewItems.get(position);

                // parseInt needs numeric ID strings; anything else throws NumberFormatException
                // before any text is set.
                Glide.with(activity).load(Lib.getPersonImg(Integer.parseInt(topScorers.getPlayer().getData().getPlayer_id())))
                        .apply(options).into(scorerViewHolder.player_img);
                Glide.with(activity).load(Lib.getTeamFlag(Integer.parseInt(topScorers.getTeam().getData().getId())))
                        .apply(options).into(scorerViewHolder.team_img);
                scorerViewHolder.name.setText(topScorers.getPlayer().getData().getFullname());

                if (Lib.getLanguage(activity).equals("en")) {
                    // In English the penalty line is the string-resource label, " : ", and the raw
                    // count, for example label plus " : 2".
                    scorerViewHolder.pen.setText(activity.getString(R.string.std_soccer_penalty) + " : " + topScorers.getPenalty_goals());
                    scorerViewHolder.pos.setText("#" + topScorers.getPosition());

                    // "2" becomes "2 Goals", while "1" or "0" becomes "1 Goal" or "0 Goal"; a
                    // non-numeric value throws.
                    if (Integer.parseInt(topScorers.getGoals()) > 1) {
                        scorerViewHolder.goal.setText(topScorers.getGoals() + " Goals");
                    } else {
                        scorerViewHolder.goal.setText(topScorers.getGoals() + " Goal");
                    }
                } else {
                    // Outside English, the position and goal count go through Lib.myanNum with one
                    // fixed suffix, whatever Lib.isUni() returns; only the penalty line depends on
                    // that check.
                    scorerViewHolder.pos.setText(Lib.myanNum("#" + topScorers.getPosition()));
                    scorerViewHolder.goal.setText(Lib.myanNum(topScorers.getGoals()) + " \u1002\u102d\u102f\u1038");

                    if (Lib.isUni()) {
                        scorerViewHolder.pen.setText(activity.getString(R.string.std_soccer_penalty)
                                + " : " + Lib.myanNum(topScorers.getPenalty_goals()) + " \u1002\u102d\u102f\u1038");
                    } else {
                        // When Lib.isUni() is false, only the label resource is converted with
                        // Rabbit.uni2zg, and then the count and suffix are appended.
                        scorerViewHolder.pen.setText(Rabbit.uni2zg(activity.getString(R.string.std_soccer_penalty))
                                + " : " + Lib.myanNum(topScorers.getPenalty_goals()) + " \u1002\u102d\u102f\u1038");
                    }
                }
                scorerViewHolder.team.setText(topScorers.getTeam().getData().getName());

                // The lambda captures this row's topScorers, so a recycled holder opens the record
                // it was last bound to. putExtra requires the model to be Serializable or
                // Parcelable.
                scorerViewHolder.parentGroup.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, PlayerDetailsActivity.class);
                    intent.putExtra("fragment", "TopScorers");
                    intent.putExtra("soccers", topScorers);
                    activity.startActivity(intent);
                });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                // fall through
            default:
                // Type 0 returns the scorer layout; any other value falls through into the banner
                // case and gets an AdViewHolder.
                if (viewType == MENU_ITEM_VIEW_TYPE) {
                    View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topscorers_list_item, parent, false);
                    return new TopScorerViewHolder(parentView);
                }
            case BANNER_AD_VIEW_TYPE:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ad_container, parent, false);
                return new AdViewHolder(view);
        }
    }
}
