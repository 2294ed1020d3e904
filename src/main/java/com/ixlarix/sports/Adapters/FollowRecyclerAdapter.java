/*
 * Shows the user's followed fixtures as rows with team flags, names, date and time, and lets a row
 * be opened or unfollowed. The adapter keeps the caller's LinkedList as the display order and the
 * caller's HashMap, keyed by match id, as the persisted follow set. Unfollowing edits both, saves
 * the map and a per-match flag through Lib, then redraws the whole list. Row layout depends on the
 * stored theme, and text depends on the language and Lib.isUni settings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixlarix.sports.MatchDetailsActivity;
import com.ixlarix.sports.Model.FollowFixture;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import java.util.HashMap;
import java.util.LinkedList;

public class FollowRecyclerAdapter extends RecyclerView.Adapter<FollowRecyclerAdapter.ViewHolder> {
    private LinkedList<FollowFixture> followList;
    private Activity activity;
    /**
     * Instance helper built from the activity, used to read and save stored values and to format
     * timestamps; static Lib methods are used alongside it.
     */
    private Lib lib;
    /**
     * The tnp drawable shows while loading and when a load fails, and decoded images are cached on
     * disk.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.tnp)
            .error(R.drawable.tnp)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public FollowRecyclerAdapter(LinkedList<FollowFixture> followList, HashMap<String, FollowFixture> map, Activity activity) {
        this.followList = followList;
        this.activity = activity;
        this.map = map;
        lib = new Lib(activity);
    }

    /**
     * The same map object the caller passed in, keyed by the match id as a string, so removals
     * made here are visible to the caller.
     */
    private HashMap<String, FollowFixture> map;

    @Override
    public int getItemCount() {
        return followList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // The theme is read when a holder is created, not when it is bound, so rows already
        // created keep their layout until the RecyclerView inflates new ones.
        if (lib.getData("fw_theme").equals("DARK")) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.follow_list_item_night, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.follow_list_item, viewGroup, false);
        }

        return new ViewHolder(view);
    }

    @SuppressLint({"ResourceType", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        Glide.with(activity).load(Lib.getTeamFlag(Integer.valueOf(followList.get(position).getFixtureChild().getH_id()))).apply(options).into(viewHolder.home_img);
        Glide.with(activity).load(Lib.getTeamFlag(Integer.valueOf(followList.get(position).getFixtureChild().getA_id()))).apply(options).into(viewHolder.away_img);
        if (Lib.getLanguage(activity).equals("en")) {
            viewHolder.home_text.setText(followList.get(position).getFixtureChild().getH_en());
            viewHolder.away_text.setText(followList.get(position).getFixtureChild().getA_en());
            // Date and time both come from the fixture timestamp, turned into a string and
            // formatted by lib.getDate and lib.getTime.
            viewHolder.view1.setText(lib.getDate(String.valueOf(followList.get(position).getFixtureChild().getTs())));
            viewHolder.view2.setText(lib.getTime(String.valueOf(followList.get(position).getFixtureChild().getTs())));
        } else {
            // Other languages use the Myanmar team names. When Lib.isUni is false, the names and
            // the formatted date and time pass through Lib.uni2zg first.
            if(Lib.isUni()){
                viewHolder.home_text.setText(followList.get(position).getFixtureChild().getH_mm());
                viewHolder.away_text.setText(followList.get(position).getFixtureChild().getA_mm());
                viewHolder.view1.setText(Lib.getLanguage(activity).equals("en") ? lib.getDate(String.valueOf(followList.get(position).getFixtureChild().getTs())) : Lib.myanNum(lib.getDate(String.valueOf(followList.get(position).getFixtureChild().getTs()))));
                // After digit conversion, the AM and PM markers in the time are replaced with
                // fixed suffixes, which differ between this branch and the next.
                viewHolder.view2.setText(Lib.getLanguage(activity).equals("en") ? lib.getTime(String.valueOf(followList.get(position).getFixtureChild().getTs())) : Lib.myanNum(lib.getTime(String.valueOf(followList.get(position).getFixtureChild().getTs()))).replace("PM", "\u100a\u1014\u1031").replace("AM", "\u1014\u1036\u1014\u1000\u103a"));
            } else {
                viewHolder.home_text.setText(Lib.uni2zg(followList.get(position).getFixtureChild().getH_mm()));
                viewHolder.away_text.setText(Lib.uni2zg(followList.get(position).getFixtureChild().getA_mm()));
                viewHolder.view1.setText(Lib.getLanguage(activity).equals("en") ? lib.getDate(String.valueOf(followList.get(position).getFixtureChild().getTs())) : Lib.myanNum(Lib.uni2zg(lib.getDate(String.valueOf(followList.get(position).getFixtureChild().getTs())))));
                viewHolder.view2.setText(Lib.getLanguage(activity).equals("en") ? lib.getTime(String.valueOf(followList.get(position).getFixtureChild().getTs())) : Lib.myanNum(Lib.uni2zg(lib.getTime(String.valueOf(followList.get(position).getFixtureChild().getTs())))).replace("PM", "\u100a\u1031\u1014").replace("AM", "\u1014\u1036\u1014\u1000\u1039"));
            }
        }
        // The extras pass MatchDetailsActivity the texts exactly as bound, so names, date and time
        // arrive in this row's language and script. The header joins country and league, e.g.
        // "Spain - La Liga".
        viewHolder.parent.setOnClickListener(view -> {
            Intent i = new Intent(activity, MatchDetailsActivity.class);
            i.putExtra("fix_spec_mid", String.valueOf(followList.get(position).getFixtureChild().getM_id()));
            i.putExtra("fix_spec_home_name", viewHolder.home_text.getText().toString());
            i.putExtra("fix_spec_away_name", viewHolder.away_text.getText().toString());
            i.putExtra("fix_spec_home_id", String.valueOf(followList.get(position).getFixtureChild().getH_id()));
            i.putExtra("fix_spec_away_id", String.valueOf(followList.get(position).getFixtureChild().getA_id()));
            i.putExtra("fix_spec_view1", viewHolder.view1.getText().toString());
            i.putExtra("fix_spec_view2", viewHolder.view2.getText().toString());
            i.putExtra("fix_spec_header", followList.get(position).getCountry() + " - " + followList.get(position).getLeague());
            activity.startActivity(i);
        });
        // Unfollow runs in this order: drop the match id from the map, save the map under
        // followArray, store "false" under "follow" plus the match id, then remove the row.
        // notifyDataSetChanged rebinds every row, so each listener picks up its new position.
        viewHolder.follow.setOnClickListener(view -> {
            map.remove(String.valueOf(followList.get(position).getFixtureChild().getM_id()));
            Lib.saveStringArrayList(activity, map, "followArray");
            lib.saveData("follow" + followList.get(position).getFixtureChild().getM_id(), "false");
            followList.remove(position);
            notifyDataSetChanged();
        });
        // View ids are derived from the match id
        try {
            // For match id 120 this gives ids 840, 600 and 720. The catches cover only a
            // non-numeric id, since int multiplication wraps silently on overflow instead of
            // throwing.
            viewHolder.parent.setId(Integer.valueOf(followList.get(position).getFixtureChild().getM_id()) * 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            viewHolder.view1.setId(Integer.valueOf(followList.get(position).getFixtureChild().getM_id()) * 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            viewHolder.view2.setId(Integer.valueOf(followList.get(position).getFixtureChild().getM_id()) * 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the child views found in the inflated row; both theme layouts need these ids, or the
     * lookups return null and binding fails.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView home_img, away_img, follow;
        private TextView home_text, away_text, view1, view2;
        private LinearLayout parent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            home_img = itemView.findViewById(R.id.follow_home_image);
            away_img = itemView.findViewById(R.id.follow_away_image);
            home_text = itemView.findViewById(R.id.follow_home_text);
            away_text = itemView.findViewById(R.id.follow_away_text);
            follow = itemView.findViewById(R.id.follow_star);
            view1 = itemView.findViewById(R.id.follow_view_1);
            view2 = itemView.findViewById(R.id.follow_view_2);
            parent = itemView.findViewById(R.id.follow_parent_group);
        }
    }
}
