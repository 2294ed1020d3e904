/*
 * Feeds a RecyclerView with a list that interleaves banner ads and players' card-ranking rows.
 * getItemViewType picks the ad type for positions divisible by 8, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder then casts the item at that position to either an AdView
 * or a CardScorers, so the caller must fill the list to match that pattern. Card rows load player
 * and team images through Glide, build red, yellow and total texts according to the language
 * setting, and open PlayerDetailsActivity on tap.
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
import com.ixlarix.sports.Model.CardScorers;
import com.ixlarix.sports.PlayerDetailsActivity;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.rabbitconverter.rabbit.Rabbit;

public class CardScorersRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so it is shared by every instance; each constructor call overwrites it from the
     * string resource before any binding reads it.
     */
    private static String AD_UNIT_ID;
    /**
     * The caller's mixed list, with AdView objects at ad positions and CardScorers elsewhere. Only
     * the reference is stored, so changes the caller makes afterwards need a notify call to show.
     */
    private List<Object> recyclerViewItems;
    private Activity activity;
    /**
     * Shared Glide options: the no-image drawable shows while loading and when a load fails, and
     * the decoded resource is cached on disk.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.no_image_available)
            .error(R.drawable.no_image_available)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }

    public CardScorersRecyclerAdapter(Activity activity, List<Object> recyclerViewItems) {
        this.activity = activity;
        this.recyclerViewItems = recyclerViewItems;
        Lib.initDetect(activity);
        AD_UNIT_ID = activity.getString(R.string.AD_UNIT_ID);
    }

    @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }

    // Every eighth position, starting at 0, holds a banner ad
    @Override
    public int getItemViewType(int position) {
        return (position % 8 == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the row type gets the ad container; for example, position 8 yields
        // the ad type and position 9 a card row.
        if (viewType != MENU_ITEM_VIEW_TYPE) {
            View unifiedNativeLayoutView = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.banner_ad_container,
                    parent, false);
            return new AdViewHolder(unifiedNativeLayoutView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardscorers_list_item, parent, false);
            return new CardScorersViewHolder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != MENU_ITEM_VIEW_TYPE) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // The cast assumes the caller put an AdView at this index; any other object throws
            // ClassCastException.
            AdView banner_ad = (AdView) recyclerViewItems.get(position);
            ViewGroup adView = (ViewGroup) adHolder.itemView;
            // A new AdRequest is built and loaded on every bind, so scrolling an ad back into view
            // requests it again. Exceptions from setting the unit id or loading are printed, and
            // binding continues.
            try {
                banner_ad.setAdUnitId(AD_UNIT_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                banner_ad.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The recycled container may still hold the banner from its previous position, so it
            // is emptied before the new one goes in.
            if (adView.getChildCount() > 0) {
                adView.removeAllViews();
            }
            // A View can have only one parent. The banner may still sit in another recycled
            // container, and addView would throw IllegalStateException if it were not detached
            // first.
            if (banner_ad.getParent() != null) {
                ((ViewGroup) banner_ad.getParent()).removeView(banner_ad);
            }
            try {
                adView.addView(banner_ad);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        CardScorersViewHolder menuItemHolder = (CardScorersViewHolder) holder;
        final CardScorers card = (CardScorers) recyclerViewItems.get(position);
        // Player and team ids arrive as strings and are parsed to ints for the image lookup; a
        // non-numeric id throws NumberFormatException here.
        Glide.with(activity).load(Lib.getPersonImg(Integer.parseInt(card.getPlayer().getData().getPlayer_id()))).apply(options).into(menuItemHolder.player_img);
        Glide.with(activity).load(Lib.getTeamFlag(Integer.parseInt(card.getTeam().getData().getId()))).apply(options).into(menuItemHolder.team_img);
        menuItemHolder.name.setText(card.getPlayer().getData().getCommon_name());
        // English shows the label resources as they are and pluralises the total. Every other
        // language passes the numbers through Lib.myanNum and chooses label handling by Lib.isUni.
        if(Lib.getLanguage(activity).equals("en")){
            menuItemHolder.red.setText(activity.getString(R.string.red_card) + " : " + card.getRedcards());
            menuItemHolder.yellow.setText(activity.getString(R.string.yellow_card) + " : " + card.getYellowcards());
            menuItemHolder.pos.setText("#" + card.getPosition());
            // The total is red plus yellow: "2" and "1" give "3 Cards", and "1" and "0" give "1
            // Card". A total of 0 also gives "0 Card", since only totals above 1 take the plural.
            if ((Integer.parseInt(card.getRedcards()) + Integer.parseInt(card.getYellowcards())) > 1) {
                menuItemHolder.total.setText(String.valueOf(Integer.parseInt(card.getRedcards()) + Integer.parseInt(card.getYellowcards())) + " Cards");
            } else {
                menuItemHolder.total.setText(String.valueOf(Integer.parseInt(card.getRedcards()) + Integer.parseInt(card.getYellowcards())) + " Card");
            }
        } else {
            menuItemHolder.pos.setText(Lib.myanNum("#" + card.getPosition()));
            if(Lib.isUni(activity)){
                menuItemHolder.red.setText(activity.getString(R.string.red_card) + " : " + Lib.myanNum(card.getRedcards()));
                menuItemHolder.yellow.setText(activity.getString(R.string.yellow_card) + " : " + Lib.myanNum(card.getYellowcards()));
                menuItemHolder.total.setText(Lib.myanNum(String.valueOf(Integer.parseInt(card.getRedcards()) + Integer.parseInt(card.getYellowcards()))) + " \u1000\u1010\u103a");
            } else {
                // When Lib.isUni is false, the label resources go through Rabbit.uni2zg before
                // display, while the counts still go through Lib.myanNum.
                menuItemHolder.red.setText(Rabbit.uni2zg(activity.getString(R.string.red_card)) + " : " + Lib.myanNum(card.getRedcards()));
                menuItemHolder.yellow.setText(Rabbit.uni2zg(activity.getString(R.string.yellow_card)) + " : " + Lib.myanNum(card.getYellowcards()));
                menuItemHolder.total.setText(Lib.myanNum(String.valueOf(Integer.parseInt(card.getRedcards()) + Integer.parseInt(card.getYellowcards()))) + " \u1000\u1010\u1039");
            }
        }
        menuItemHolder.team.setText(card.getTeam().getData().getName());
        // The listener captures this row's CardScorers. Passing it as an extra compiles only
        // because CardScorers is Serializable or Parcelable, and the "fragment" extra carries the
        // fixed tag CardScorers.
        menuItemHolder.parentGroup.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PlayerDetailsActivity.class);
            intent.putExtra("fragment", "CardScorers");
            intent.putExtra("soccers", card);
            activity.startActivity(intent);
        });
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only sets text, images and
     * the click listener.
     */
    private static class CardScorersViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView player_img;
        private ImageView team_img;
        private TextView pos, name, red, yellow, team, total;
        private RelativeLayout parentGroup;

        private CardScorersViewHolder(@NonNull View itemView) {
            super(itemView);
            player_img = itemView.findViewById(R.id.std_scorer_img);
            team_img = itemView.findViewById(R.id.std_scorer_team_img);
            pos = itemView.findViewById(R.id.std_scorer_pos);
            name = itemView.findViewById(R.id.std_scorer_name);
            red = itemView.findViewById(R.id.std_scorer_redcard);
            yellow = itemView.findViewById(R.id.std_scorer_yellowcard);
            team = itemView.findViewById(R.id.std_scorer_team_name);
            total = itemView.findViewById(R.id.std_scorer_total);
            parentGroup = itemView.findViewById(R.id.std_parentGroup);
        }
    }
}
