/*
 * Binds a list of match events to the rows of a ListView, placing each event on a home-side (left)
 * or away-side (right) panel of a reusable row. The constructor takes the event list and the home
 * and away team ids as strings. getView inflates a day or night row only when no recycled view is
 * given, caches its widgets in a ViewHolder tag, then compares the event's team id with the parsed
 * ids and switches on the event type to set icons, player texts, colours and a score line. Theme
 * and language values are read through Lib on every bind. Exceptions after the holder is fetched
 * are printed and swallowed, so a malformed event yields a partly updated row.
 */
package com.ixlarix.sports.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlarix.sports.Model.DetailEvents;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import java.util.List;

/**
 * Adapter whose row positions map one-to-one onto list entries. It keeps the caller's list by
 * reference, so later changes to that list reach the screen only after the owner calls
 * notifyDataSetChanged.
 */
public class EventListViewAdapter extends BaseAdapter {

    /**
     * Source of the layout inflater and of every string and colour resource read while binding.
     */
    private Activity activity;
    /**
     * Events shown one per row, in list order. The list must be non-null, because getCount reads
     * its size directly.
     */
    private List<DetailEvents.DataList> detailEventsList;
    /**
     * Team ids are stored as strings and parsed with Integer.parseInt on every bind. A value that
     * is not a decimal integer throws NumberFormatException on each bind; getView catches it, so
     * the row's side panels are not updated.
     */
    private String home_id, away_id;
    /**
     * Obtained once in the constructor. If that lookup failed, it stays null, and getView then
     * throws on the first row it must inflate, because inflation is outside the try block.
     */
    private LayoutInflater inflater;
    /**
     * Helper whose getData reads the stored theme and language values by key.
     */
    private Lib lib;

    /**
     * Stores the list and ids as given, without checking them. The ids are only parsed later, once
     * per row.
     */
    public EventListViewAdapter(List<DetailEvents.DataList> detailEventsList, Activity activity, String home_id, String away_id) {
        this.detailEventsList = detailEventsList;
        this.activity = activity;
        // A failure here is printed and ignored, so construction completes even when no inflater
        // was obtained.
        try {
            this.inflater = activity.getLayoutInflater();
        } catch (Exception e) {
            // Only the inflater lookup is guarded; the Lib construction and field assignments run
            // after it either way.
            e.printStackTrace();
        }
        // getView calls lib.getData many times per row, so each bind reads the current theme and
        // language values rather than values cached at construction.
        this.lib = new Lib(activity);
        this.home_id = home_id;
        this.away_id = away_id;
    }

    @Override
    public int getCount() {
        // Row count equals list size. An empty list shows no rows, and getView is then never
        // called.
        return detailEventsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw DataList entry as an Object, so callers must cast it back.
        return detailEventsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular event, and
        // changes when the list is reordered.
        return position;
    }

    /**
     * The suppressed lint checks cover the holder pattern, concatenated setText arguments and the
     * getString calls on colour resources. Builds or reuses a row and fills it from the event at
     * the given position.
     */
    @SuppressLint({"ViewHolder", "SetTextI18n", "ResourceType"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // When convertView is non-null, it is a row this method returned earlier, so it already
        // carries a ViewHolder tag.
        View v = convertView;

        // Inflation happens only for new rows. A recycled row keeps the day or night layout chosen
        // when it was created, even if the theme value has changed since. The text colours set
        // below follow the theme value current at bind time.
        if (v == null) {
            // The night layout is chosen only when the stored fw_theme value equals exactly DARK;
            // any other value picks the day layout.
            if (lib.getData("fw_theme").equals("DARK")) {
                // attachToRoot is false because the ListView adds the returned row to itself.
                v = inflater.inflate(R.layout.details_facts_list_cell_night, parent, false);
            } else {
                v = inflater.inflate(R.layout.details_facts_list_cell_day, parent, false);
            }
            // Looks up all eighteen widgets once, so later binds of this row skip findViewById.
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.minute_left = v.findViewById(R.id.details_facts_minute_left);
            viewHolder.minute_right = v.findViewById(R.id.details_facts_minute_right);
            viewHolder.goal_left = v.findViewById(R.id.details_facts_goal_left);
            viewHolder.goal_right = v.findViewById(R.id.details_facts_goal_right);
            viewHolder.soccer_1_left = v.findViewById(R.id.details_facts_soccer1_left);
            viewHolder.soccer_1_right = v.findViewById(R.id.details_facts_soccer1_right);
            viewHolder.soccer_2_left = v.findViewById(R.id.details_facts_soccer2_left);
            viewHolder.soccer_2_right = v.findViewById(R.id.details_facts_soccer2_right);
            viewHolder.home_goal_left = v.findViewById(R.id.details_facts_home_goal_left);
            viewHolder.home_goal_right = v.findViewById(R.id.details_facts_home_goal_right);
            viewHolder.away_goal_left = v.findViewById(R.id.details_facts_away_goal_left);
            viewHolder.away_goal_right = v.findViewById(R.id.details_facts_away_goal_right);
            viewHolder.in_left = v.findViewById(R.id.details_facts_in_left);
            viewHolder.in_right = v.findViewById(R.id.details_facts_in_right);
            viewHolder.out_left = v.findViewById(R.id.details_facts_out_left);
            viewHolder.out_right = v.findViewById(R.id.details_facts_out_right);
            // The two side panels. A bind shows one of them and hides the other when the event's
            // team id matches one of the parsed ids.
            viewHolder.home = v.findViewById(R.id.details_facts_home);
            viewHolder.away = v.findViewById(R.id.details_facts_away);

            // The tag lets the getTag call below recover the holder for both new and recycled
            // rows.
            v.setTag(viewHolder);
        }

        // The cast assumes every convertView came from this adapter. It sits outside the try
        // block, so a view without a ViewHolder tag would throw to the caller.
        ViewHolder holder = (ViewHolder) v.getTag();

        // Everything from the id parsing to the last setText is guarded. A NumberFormatException
        // from the ids, a null type or result, or a result with no hyphen stops binding at that
        // point, and the row is returned partly updated.
        try {
            // Home branch: the event's team id equals the parsed home_id. The two checks are
            // separate ifs, so when home_id and away_id parse to the same number, both branches
            // run and the away branch's visibility settings win.
            if (detailEventsList.get(position).getTeam_id() == Integer.parseInt(home_id)) {
                // Panel visibility is set on every bind because rows are recycled. Without it, a
                // row last used for an away event would keep showing the away panel.
                holder.home.setVisibility(View.VISIBLE);
                holder.away.setVisibility(View.GONE);
                // With the language value en, the minute is shown as is; otherwise it first passes
                // through Lib.myanNum. A prime is appended either way, so minute 45 in English
                // reads 45'.
                holder.minute_left.setText((lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getMinute() : Lib.myanNum(detailEventsList.get(position).getMinute())) + "'");// Minute
                // A switch on a null String throws NullPointerException, which the outer catch
                // absorbs. Each named case sets the visibility of all seven left-side widgets,
                // clearing whatever the recycled row showed for a different event type.
                switch (detailEventsList.get(position).getType()) {
                    // A goal shows the ball icon and the running score. Its layout depends on
                    // whether a related player, used as the assist, is present.
                    case "goal": // Goal
                        holder.out_left.setVisibility(View.GONE);
                        holder.in_left.setVisibility(View.GONE);
                        holder.goal_left.setVisibility(View.VISIBLE);
                        holder.goal_left.setImageResource(R.drawable.ball);
                        holder.home_goal_left.setVisibility(View.VISIBLE);
                        holder.away_goal_left.setVisibility(View.VISIBLE);
                        // The scorer colour depends on the current theme. getString on a colour
                        // resource yields its hex text, which Color.parseColor turns back into a
                        // colour int; an unparsable value would throw into the catch.
                        holder.soccer_1_left.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        // The assist-line colour is the same for both themes.
                        holder.soccer_2_left.setTextColor(Color.parseColor(activity.getString(R.color.greyWhite)));
                        // A non-null related player name selects the two-line layout, with the
                        // second line used for the assist.
                        if (detailEventsList.get(position).getRelated_player_name() != null) {
                            holder.soccer_1_left.setVisibility(View.VISIBLE);
                            holder.soccer_2_left.setVisibility(View.VISIBLE);
                            holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                            // setTextSize with a plain number uses scale-independent pixels, so
                            // this is 13sp. Only this branch sets it, and nothing else here resets
                            // it when the row is reused.
                            holder.soccer_2_left.setTextSize(13);
                            // The assist line is the assist label, then a space and the assisting
                            // player's name, all in brackets. The label passes through Lib.uni2zg
                            // when Lib.isUni() returns false.
                            holder.soccer_2_left.setText("(" + (Lib.isUni() ? activity.getString(R.string.details_facts_assist) : Lib.uni2zg(activity.getString(R.string.details_facts_assist))) + " " + (detailEventsList.get(position).getRelated_player_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getRelated_player_name()) + ")");
                            holder.home_goal_left.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                            // The result is split on its hyphen. Index 0 goes to home_goal_left
                            // with an opening bracket and a trailing separator. For a result of
                            // 2-1 in English, this view reads (2 - and the next one reads 1).
                            // Non-English values pass through Lib.myanNum first.
                            holder.home_goal_left.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])) + " - ");
                            // Index 1 is the away score. A result with no hyphen makes this index
                            // throw after the home half has been written, so the catch leaves the
                            // row with only that half updated.
                            holder.away_goal_left.setText((lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        } else {
                            // Without an assist, only the first name line is shown. The score
                            // texts are built exactly as in the assist branch.
                            holder.soccer_1_left.setVisibility(View.VISIBLE);
                            holder.soccer_2_left.setVisibility(View.GONE);
                            holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                            holder.home_goal_left.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                            holder.home_goal_left.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])) + " - ");
                            holder.away_goal_left.setText((lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        }
                        break;
                    // An own goal uses the ball icon like a goal but never shows a second name
                    // line.
                    case "own-goal": // Own Goal
                        holder.out_left.setVisibility(View.GONE);
                        holder.in_left.setVisibility(View.GONE);
                        holder.goal_left.setVisibility(View.VISIBLE);
                        holder.goal_left.setImageResource(R.drawable.ball);
                        holder.home_goal_left.setVisibility(View.VISIBLE);
                        holder.away_goal_left.setVisibility(View.VISIBLE);
                        holder.soccer_1_left.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_left.setVisibility(View.VISIBLE);
                        holder.soccer_2_left.setVisibility(View.GONE);
                        holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        // Unlike a normal goal, the home score view here is tinted with the
                        // color_status_deleted colour.
                        holder.home_goal_left.setTextColor(Color.parseColor(activity.getString(R.color.color_status_deleted)));
                        holder.home_goal_left.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])) + " - ");
                        // The away half also gets the own-goal label appended in brackets. For 1-0
                        // in English, the two views read (1 - and 0) followed by a space and the
                        // bracketed label. The label passes through Lib.uni2zg when
                        // Lib.isUni(activity) returns false.
                        holder.away_goal_left.setText((lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ") (" + (Lib.isUni(activity) ? activity.getString(R.string.details_facts_og) : Lib.uni2zg(activity.getString(R.string.details_facts_og))) + ")");
                        break;
                    // A penalty has the same layout as a goal without assist, but with the penalty
                    // icon and the accent tint on the score.
                    case "penalty": // Penalty
                        holder.out_left.setVisibility(View.GONE);
                        holder.in_left.setVisibility(View.GONE);
                        holder.goal_left.setVisibility(View.VISIBLE);
                        holder.soccer_1_left.setVisibility(View.VISIBLE);
                        holder.soccer_2_left.setVisibility(View.GONE);
                        holder.home_goal_left.setVisibility(View.VISIBLE);
                        holder.away_goal_left.setVisibility(View.VISIBLE);
                        // This icon is shared with pen_shootout_goal, so the two types differ on
                        // screen only in the score they carry.
                        holder.goal_left.setImageResource(R.drawable.penalty);
                        holder.soccer_1_left.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.home_goal_left.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                        holder.home_goal_left.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])) + " - ");
                        holder.away_goal_left.setText((lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        break;
                    // A missed penalty keeps the score visible but uses the missed-penalty icon.
                    case "missed_penalty": // Missed Penalty
                        holder.out_left.setVisibility(View.GONE);
                        holder.in_left.setVisibility(View.GONE);
                        holder.goal_left.setVisibility(View.VISIBLE);
                        holder.soccer_1_left.setVisibility(View.VISIBLE);
                        holder.soccer_2_left.setVisibility(View.GONE);
                        holder.home_goal_left.setVisibility(View.VISIBLE);
                        holder.away_goal_left.setVisibility(View.VISIBLE);
                        holder.goal_left.setImageResource(R.drawable.missed_penalty);
                        holder.soccer_1_left.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        // The home score uses the color_status_deleted tint, as for an own goal,
                        // rather than the accent colour.
                        holder.home_goal_left.setTextColor(Color.parseColor(activity.getString(R.color.color_status_deleted)));
                        holder.home_goal_left.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])) + " - ");
                        holder.away_goal_left.setText((lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        break;
                    // A shootout goal is bound exactly like a penalty, including its icon and
                    // accent tint.
                    case "pen_shootout_goal": // Penalty Shootout Goal
                        holder.out_left.setVisibility(View.GONE);
                        holder.in_left.setVisibility(View.GONE);
                        holder.goal_left.setVisibility(View.VISIBLE);
                        holder.soccer_1_left.setVisibility(View.VISIBLE);
                        holder.soccer_2_left.setVisibility(View.GONE);
                        holder.home_goal_left.setVisibility(View.VISIBLE);
                        holder.away_goal_left.setVisibility(View.VISIBLE);
                        holder.goal_left.setImageResource(R.drawable.penalty);
                        holder.soccer_1_left.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.home_goal_left.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                        holder.home_goal_left.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])) + " - ");
                        holder.away_goal_left.setText((lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        break;
                    // A shootout miss is bound exactly like a missed penalty.
                    case "pen_shootout_miss": // Penalty Shootout Miss
                        holder.out_left.setVisibility(View.GONE);
                        holder.in_left.setVisibility(View.GONE);
                        holder.goal_left.setVisibility(View.VISIBLE);
                        holder.soccer_1_left.setVisibility(View.VISIBLE);
                        holder.soccer_2_left.setVisibility(View.GONE);
                        holder.home_goal_left.setVisibility(View.VISIBLE);
                        holder.away_goal_left.setVisibility(View.VISIBLE);
                        holder.goal_left.setImageResource(R.drawable.missed_penalty);
                        holder.soccer_1_left.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.home_goal_left.setTextColor(Color.parseColor(activity.getString(R.color.color_status_deleted)));
                        holder.home_goal_left.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])) + " - ");
                        holder.away_goal_left.setText((lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        break;
                    // Card cases hide both score views and both substitution icons. They show only
                    // the player name and a card icon in the event-icon slot.
                    case "yellowcard": // Yellow Card
                        holder.out_left.setVisibility(View.GONE);
                        holder.in_left.setVisibility(View.GONE);
                        // Hiding the score views matters on recycled rows that last showed a goal;
                        // otherwise the old score would remain.
                        holder.home_goal_left.setVisibility(View.GONE);
                        holder.away_goal_left.setVisibility(View.GONE);
                        holder.soccer_1_left.setVisibility(View.VISIBLE);
                        holder.soccer_2_left.setVisibility(View.GONE);
                        holder.goal_left.setVisibility(View.VISIBLE);
                        holder.soccer_1_left.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        // The card drawable is set after the name, so an exception in the name
                        // step leaves the previous icon in place.
                        holder.goal_left.setImageResource(R.drawable.yellow);
                        break;
                    // A second yellow has the same layout as a yellow card but uses the ry
                    // drawable.
                    case "yellowred": // Yellow to Red Card
                        holder.out_left.setVisibility(View.GONE);
                        holder.in_left.setVisibility(View.GONE);
                        holder.home_goal_left.setVisibility(View.GONE);
                        holder.away_goal_left.setVisibility(View.GONE);
                        holder.soccer_1_left.setVisibility(View.VISIBLE);
                        holder.soccer_2_left.setVisibility(View.GONE);
                        holder.goal_left.setVisibility(View.VISIBLE);
                        holder.soccer_1_left.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.goal_left.setImageResource(R.drawable.ry);
                        break;
                    // A red card has the same layout but uses the red drawable.
                    case "redcard": // Red Card
                        holder.out_left.setVisibility(View.GONE);
                        holder.in_left.setVisibility(View.GONE);
                        holder.home_goal_left.setVisibility(View.GONE);
                        holder.away_goal_left.setVisibility(View.GONE);
                        holder.soccer_1_left.setVisibility(View.VISIBLE);
                        holder.soccer_2_left.setVisibility(View.GONE);
                        holder.goal_left.setVisibility(View.VISIBLE);
                        holder.soccer_1_left.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.goal_left.setImageResource(R.drawable.red);
                        break;
                    // A substitution shows both the out and in icons instead of the event icon,
                    // and uses both name lines.
                    case "substitution": // Substitution
                        holder.out_left.setVisibility(View.VISIBLE);
                        holder.in_left.setVisibility(View.VISIBLE);
                        holder.goal_left.setVisibility(View.GONE);
                        holder.soccer_1_left.setVisibility(View.VISIBLE);
                        holder.soccer_2_left.setVisibility(View.VISIBLE);
                        holder.home_goal_left.setVisibility(View.GONE);
                        holder.away_goal_left.setVisibility(View.GONE);
                        // player_name goes on the first line in the accent colour, and
                        // related_player_name on the second line in the color_status_deleted
                        // colour.
                        holder.soccer_1_left.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                        holder.soccer_2_left.setTextColor(Color.parseColor(activity.getString(R.color.color_status_deleted)));
                        holder.soccer_1_left.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        // A missing related name is replaced by the unknown-player string, just as
                        // a missing first name is.
                        holder.soccer_2_left.setText(detailEventsList.get(position).getRelated_player_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getRelated_player_name());
                        break;
                    // For an unknown type, icons and texts stay as the recycled row had them. Only
                    // the panel visibility and the minute were updated.
                    default:
                        break;
                }
            }
            // The away branch mirrors the home branch on the right-hand widgets. It is not an
            // else, so it is still evaluated after the home branch has run.
            if (detailEventsList.get(position).getTeam_id() == Integer.parseInt(away_id)) {
                // If the event's team id matches neither parsed id, neither branch runs. The row
                // then keeps the panels, minute and texts it showed before, or the layout defaults
                // for a new row.
                holder.home.setVisibility(View.GONE);
                holder.away.setVisibility(View.VISIBLE);
                // The minute is formatted as on the home side but written to minute_right.
                holder.minute_right.setText((lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getMinute() : Lib.myanNum(detailEventsList.get(position).getMinute())) + "'");// Minute
                // Each named case sets the visibility of all seven right-side widgets, for the
                // same recycling reason as on the left.
                switch (detailEventsList.get(position).getType()) {
                    // A goal on the away side takes the same two branches as on the home side.
                    // Only the split of the score text and the view that gets the tint differ.
                    case "goal": // Goal
                        holder.out_right.setVisibility(View.GONE);
                        holder.in_right.setVisibility(View.GONE);
                        holder.goal_right.setVisibility(View.VISIBLE);
                        holder.goal_right.setImageResource(R.drawable.ball);
                        holder.home_goal_right.setVisibility(View.VISIBLE);
                        holder.away_goal_right.setVisibility(View.VISIBLE);
                        holder.soccer_1_right.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_2_right.setTextColor(Color.parseColor(activity.getString(R.color.greyWhite)));
                        if (detailEventsList.get(position).getRelated_player_name() != null) {
                            holder.soccer_1_right.setVisibility(View.VISIBLE);
                            holder.soccer_2_right.setVisibility(View.VISIBLE);
                            holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                            holder.soccer_2_right.setTextSize(13);
                            holder.soccer_2_right.setText("(" + (Lib.isUni(activity) ? activity.getString(R.string.details_facts_assist) : Lib.uni2zg(activity.getString(R.string.details_facts_assist))) + " " + (detailEventsList.get(position).getRelated_player_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getRelated_player_name()) + ")");
                            // On the right panel, the tint goes on away_goal_right, the away half
                            // of the score, not on the home half.
                            holder.away_goal_right.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                            // The bracket and separator move compared with the left side.
                            // home_goal_right gets ( and the home score; away_goal_right gets the
                            // separator, the away score and ). For 2-1 in English, they read (2
                            // and - 1).
                            holder.home_goal_right.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])));
                            // As on the home side, a result without a hyphen throws here and
                            // leaves only the first half updated.
                            holder.away_goal_right.setText(" - " + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        } else {
                            // Without an assist, only the first name line is shown on the right.
                            // The score is built as in the assist branch.
                            holder.soccer_1_right.setVisibility(View.VISIBLE);
                            holder.soccer_2_right.setVisibility(View.GONE);
                            holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                            holder.away_goal_right.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                            holder.home_goal_right.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])));
                            holder.away_goal_right.setText(" - " + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        }
                        break;
                    // An own goal on the away side puts the color_status_deleted tint on
                    // away_goal_right.
                    case "own-goal": // Own Goal
                        holder.out_right.setVisibility(View.GONE);
                        holder.in_right.setVisibility(View.GONE);
                        holder.goal_right.setVisibility(View.VISIBLE);
                        holder.goal_right.setImageResource(R.drawable.ball);
                        holder.home_goal_right.setVisibility(View.VISIBLE);
                        holder.away_goal_right.setVisibility(View.VISIBLE);
                        holder.soccer_1_right.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_right.setVisibility(View.VISIBLE);
                        holder.soccer_2_right.setVisibility(View.GONE);
                        holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.away_goal_right.setTextColor(Color.parseColor(activity.getString(R.color.color_status_deleted)));
                        holder.home_goal_right.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])));
                        // The own-goal label is appended after the closing bracket, as on the home
                        // side. For 1-0 the two views read (1 and - 0) followed by the bracketed
                        // label.
                        holder.away_goal_right.setText(" - " + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ") (" + (Lib.isUni(activity) ? activity.getString(R.string.details_facts_og) : Lib.uni2zg(activity.getString(R.string.details_facts_og))) + ")");
                        break;
                    // A penalty on the away side is bound like the home-side penalty, using the
                    // right-hand widgets and the away-score tint.
                    case "penalty": // Penalty
                        holder.out_right.setVisibility(View.GONE);
                        holder.in_right.setVisibility(View.GONE);
                        holder.goal_right.setVisibility(View.VISIBLE);
                        holder.soccer_1_right.setVisibility(View.VISIBLE);
                        holder.soccer_2_right.setVisibility(View.GONE);
                        holder.home_goal_right.setVisibility(View.VISIBLE);
                        holder.away_goal_right.setVisibility(View.VISIBLE);
                        holder.goal_right.setImageResource(R.drawable.penalty);
                        holder.soccer_1_right.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.away_goal_right.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                        holder.home_goal_right.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])));
                        holder.away_goal_right.setText(" - " + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        break;
                    // A missed penalty on the away side uses the missed-penalty icon and the
                    // color_status_deleted tint on away_goal_right.
                    case "missed_penalty": // Missed Penalty
                        holder.out_right.setVisibility(View.GONE);
                        holder.in_right.setVisibility(View.GONE);
                        holder.goal_right.setVisibility(View.VISIBLE);
                        holder.soccer_1_right.setVisibility(View.VISIBLE);
                        holder.soccer_2_right.setVisibility(View.GONE);
                        holder.home_goal_right.setVisibility(View.VISIBLE);
                        holder.away_goal_right.setVisibility(View.VISIBLE);
                        holder.goal_right.setImageResource(R.drawable.missed_penalty);
                        holder.soccer_1_right.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.away_goal_right.setTextColor(Color.parseColor(activity.getString(R.color.color_status_deleted)));
                        holder.home_goal_right.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])));
                        holder.away_goal_right.setText(" - " + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        break;
                    // A shootout goal on the away side is bound like the away-side penalty.
                    case "pen_shootout_goal": // Penalty Shootout Goal
                        holder.out_right.setVisibility(View.GONE);
                        holder.in_right.setVisibility(View.GONE);
                        holder.goal_right.setVisibility(View.VISIBLE);
                        holder.soccer_1_right.setVisibility(View.VISIBLE);
                        holder.soccer_2_right.setVisibility(View.GONE);
                        holder.home_goal_right.setVisibility(View.VISIBLE);
                        holder.away_goal_right.setVisibility(View.VISIBLE);
                        holder.goal_right.setImageResource(R.drawable.penalty);
                        holder.soccer_1_right.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.away_goal_right.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                        holder.home_goal_right.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])));
                        holder.away_goal_right.setText(" - " + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        break;
                    // A shootout miss on the away side is bound like the away-side missed penalty.
                    case "pen_shootout_miss": // Penalty Shootout Miss
                        holder.out_right.setVisibility(View.GONE);
                        holder.in_right.setVisibility(View.GONE);
                        holder.goal_right.setVisibility(View.VISIBLE);
                        holder.soccer_1_right.setVisibility(View.VISIBLE);
                        holder.soccer_2_right.setVisibility(View.GONE);
                        holder.home_goal_right.setVisibility(View.VISIBLE);
                        holder.away_goal_right.setVisibility(View.VISIBLE);
                        holder.goal_right.setImageResource(R.drawable.missed_penalty);
                        holder.soccer_1_right.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.away_goal_right.setTextColor(Color.parseColor(activity.getString(R.color.color_status_deleted)));
                        holder.home_goal_right.setText("(" + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[0] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[0])));
                        holder.away_goal_right.setText(" - " + (lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? detailEventsList.get(position).getResult().split("-")[1] : Lib.myanNum(detailEventsList.get(position).getResult().split("-")[1])) + ")");
                        break;
                    // Card cases on the right hide the score and substitution widgets, as on the
                    // left, and differ only in their drawable.
                    case "yellowcard": // Yellow Card
                        holder.out_right.setVisibility(View.GONE);
                        holder.in_right.setVisibility(View.GONE);
                        holder.home_goal_right.setVisibility(View.GONE);
                        holder.away_goal_right.setVisibility(View.GONE);
                        holder.soccer_1_right.setVisibility(View.VISIBLE);
                        holder.soccer_2_right.setVisibility(View.GONE);
                        holder.goal_right.setVisibility(View.VISIBLE);
                        holder.soccer_1_right.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.goal_right.setImageResource(R.drawable.yellow);
                        break;
                    // A second yellow on the right uses the ry drawable.
                    case "yellowred": // Yellow to Red Card
                        holder.out_right.setVisibility(View.GONE);
                        holder.in_right.setVisibility(View.GONE);
                        holder.home_goal_right.setVisibility(View.GONE);
                        holder.away_goal_right.setVisibility(View.GONE);
                        holder.soccer_1_right.setVisibility(View.VISIBLE);
                        holder.soccer_2_right.setVisibility(View.GONE);
                        holder.goal_right.setVisibility(View.VISIBLE);
                        holder.soccer_1_right.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.goal_right.setImageResource(R.drawable.ry);
                        break;
                    // A red card on the right uses the red drawable.
                    case "redcard": // Red Card
                        holder.out_right.setVisibility(View.GONE);
                        holder.in_right.setVisibility(View.GONE);
                        holder.home_goal_right.setVisibility(View.GONE);
                        holder.away_goal_right.setVisibility(View.GONE);
                        holder.soccer_1_right.setVisibility(View.VISIBLE);
                        holder.soccer_2_right.setVisibility(View.GONE);
                        holder.goal_right.setVisibility(View.VISIBLE);
                        holder.soccer_1_right.setTextColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? activity.getString(R.color.childGreyWhite) : activity.getString(R.color.colorGrey)));
                        holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.goal_right.setImageResource(R.drawable.red);
                        break;
                    // A substitution on the right uses the same colours and name order as on the
                    // left: player_name first in the accent colour, then related_player_name.
                    case "substitution": // Substitution
                        holder.out_right.setVisibility(View.VISIBLE);
                        holder.in_right.setVisibility(View.VISIBLE);
                        holder.goal_right.setVisibility(View.GONE);
                        holder.soccer_1_right.setVisibility(View.VISIBLE);
                        holder.soccer_2_right.setVisibility(View.VISIBLE);
                        holder.home_goal_right.setVisibility(View.GONE);
                        holder.away_goal_right.setVisibility(View.GONE);
                        holder.soccer_1_right.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                        holder.soccer_2_right.setTextColor(Color.parseColor(activity.getString(R.color.color_status_deleted)));
                        holder.soccer_1_right.setText(detailEventsList.get(position).getPlayer_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getPlayer_name());
                        holder.soccer_2_right.setText(detailEventsList.get(position).getRelated_player_name() == null ? activity.getString(R.string.details_facts_unknown_player) : detailEventsList.get(position).getRelated_player_name());
                        break;
                    // An unknown type changes nothing on the right beyond the minute and the panel
                    // visibility.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Errors are printed, and the partly bound row is still returned, so one bad event
            // does not stop the list from drawing.
            e.printStackTrace();
        }
        // Returns the same view object whether it was freshly inflated or recycled.
        return v;
    }

    /**
     * Widget cache attached to each row with setTag. The left and right fields mirror each other,
     * for the home and away panels.
     */
    private class ViewHolder {
        /**
         * Text widgets: the minute, two name lines, and the two halves of the score. soccer_1
         * holds player_name; soccer_2 holds the assist text or the related player of a
         * substitution.
         */
        private TextView
                minute_left, minute_right,
                soccer_1_left, soccer_1_right,
                soccer_2_left, soccer_2_right,
                home_goal_left, home_goal_right,
                away_goal_left, away_goal_right;
        /**
         * Image widgets: the substitution out and in images, and the event icon. Depending on
         * type, the event icon shows the ball, penalty, missed-penalty or a card drawable.
         */
        private ImageView
                out_left, out_right,
                in_left, in_right,
                goal_left, goal_right;
        /**
         * Panel containers. Their visibility decides which side of the row an event appears on.
         */
        private RelativeLayout
                home,
                away;
    }
}
