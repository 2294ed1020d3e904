/*
 * Feeds a RecyclerView a mixed list in which every eighth position, starting at 0, holds a banner
 * AdView and the other positions hold TopAssist rows. getItemViewType picks the type from the
 * position alone, and onCreateViewHolder inflates the matching layout. onBindViewHolder then casts
 * the list entry at that position to AdView or TopAssist, so the caller must lay the list out in
 * exactly that pattern. Item rows load player and team images with Glide and format the position
 * and assist count by the language Lib reports. Tapping a row opens PlayerDetailsActivity.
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
import com.ixlarix.sports.Model.TopAssist;
import com.ixlarix.sports.PlayerDetailsActivity;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TopAssistRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    private List<Object> recyclerViewItems;
    /**
     * Static, so every instance shares it and each constructor overwrites it; the ad branch of
     * onBindViewHolder reads it when giving an AdView its unit ID.
     */
    private static String AD_UNIT_ID;

    private Activity activity;
    /**
     * The same drawable shows while an image loads and when it fails; RESOURCE caches only the
     * decoded, transformed image on disk.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.no_image_available)
            .error(R.drawable.no_image_available)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public TopAssistRecyclerAdapter(Activity activity, List<Object> recyclerViewItems) {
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
        private TextView pos, name, team, assist;
        private RelativeLayout parentGroup;

        TopScorerViewHolder(@NonNull View itemView) {
            super(itemView);
            player_img = itemView.findViewById(R.id.std_scorer_img);
            team_img = itemView.findViewById(R.id.std_scorer_team_img);
            pos = itemView.findViewById(R.id.std_scorer_pos);
            name = itemView.findViewById(R.id.std_scorer_name);
            team = itemView.findViewById(R.id.std_scorer_team_name);
            assist = itemView.findViewById(R.id.std_scorer_assist);
            parentGroup = itemView.findViewById(R.id.std_parentGroup);
        }
    }

    @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the index only: 0, 8 and 16 are ads, and 1 through 7 are items.
        // Binding casts by position, so a list that breaks this pattern throws ClassCastException.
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

                // AdView lets its ad unit ID be set only once, so setAdUnitId throws when the same
                // AdView is bound again, and the catch then skips loadAd for that bind too.
                try {
                    adView.setAdUnitId(AD_UNIT_ID);
                    adView.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A view can have only one parent, so the recycled container is emptied and the
                // AdView is detached from any earlier container first; otherwise addView throws
                // IllegalStateException.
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
                TopAssist topAssist = (TopAssist) recyclerViewItems.get(position);

                // Player and team IDs arrive as strings, and Integer.parseInt throws
                // NumberFormatException on a non-numeric ID, which ends the bind here.
                Glide.with(activity).load(Lib.getPersonImg(Integer.parseInt(topAssist.getPlayer().getData().getPlayer_id())))
                        .apply(options).into(scorerViewHolder.player_img);
                Glide.with(activity).load(Lib.getTeamFlag(Integer.parseInt(topAssist.getTeam().getData().getId())))
                        .apply(options).into(scorerViewHolder.team_img);
                scorerViewHolder.name.setText(topAssist.getPlayer().getData().getCommon_name());

                if (Lib.getLanguage(activity).equals("en")) {
                    scorerViewHolder.pos.setText("#" + topAssist.getPosition());

                    // The plural is used only above one: "3" gives "3 Times", while "1" and "0"
                    // give "1 Time" and "0 Time". A non-numeric count throws here.
                    if (Integer.parseInt(topAssist.getAssist()) > 1) {
                        scorerViewHolder.assist.setText(topAssist.getAssist() + " Times");
                    } else {
                        scorerViewHolder.assist.setText(topAssist.getAssist() + " Time");
                    }
                } else {
                    // Other languages pass the "#"-prefixed position and the count through
                    // Lib.myanNum, and Lib.isUni() picks one of two fixed suffixes.
                    scorerViewHolder.pos.setText(Lib.myanNum("#" + topAssist.getPosition()));

                    if (Lib.isUni()) {
                        scorerViewHolder.assist.setText(Lib.myanNum(topAssist.getAssist()) + " \u1000\u103c\u102d\u1019\u103a");
                    } else {
                        scorerViewHolder.assist.setText(Lib.myanNum(topAssist.getAssist()) + " \u1080\u1000\u102d\u1019\u1039");
                    }
                }
                scorerViewHolder.team.setText(topAssist.getTeam().getData().getName());

                // putExtra only compiles with a Serializable or Parcelable row, and the "fragment"
                // extra labels which list the "soccers" record came from.
                scorerViewHolder.parentGroup.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, PlayerDetailsActivity.class);
                    intent.putExtra("fragment", "TopAssist");
                    intent.putExtra("soccers", topAssist);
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
                // Type 0 gets the item layout; any other value, known or not, falls through into
                // the banner case, so both 1 and 5 get an AdViewHolder.
                if (viewType == MENU_ITEM_VIEW_TYPE) {
                    View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topassist_list_item, parent, false);
                    return new TopScorerViewHolder(parentView);
                }
            case BANNER_AD_VIEW_TYPE:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ad_container, parent, false);
                return new AdViewHolder(view);
        }
    }
}
