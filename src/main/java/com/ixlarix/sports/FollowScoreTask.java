/*
 * Drives the followed-matches screen around one JSON request. Before the request runs,
 * onPreExecute hides both the list and the empty-state view and starts the swipe refresh.
 * onPostExecute parses the body into Score objects, then either attaches a new adapter over the
 * loader's followed list and map or shows the empty view. When the list is shown, a Runnable runs
 * 500 ms later and walks the parsed scores. For each score it finds that match's status and score
 * text views by id and sets their text, size and colour from the match status, the app language,
 * the font mode and the theme. Every view and list is reached through the FollowLoader reference,
 * and a parse failure or a failure on a single row each ends in its own catch.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixlarix.sports.Adapters.FollowRecyclerAdapter;
import com.ixlarix.sports.Model.Score;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.Lib;

import java.util.Arrays;
import java.util.List;

import org.rabbitconverter.rabbit.Rabbit;

/**
 * Overrides only the two UI hooks of BackJSONJobHttp. How the request is made and how its body
 * reaches onPostExecute are left to that base class.
 */
class FollowScoreTask extends BackJSONJobHttp {
    /**
     * The followed list, its map and the activity's views are all reached through this reference.
     * The task holds no list state of its own.
     */
    final FollowLoader outer;

    /**
     * Keeps the loader reference without copying anything from it. Both hooks go through
     * outer.listener.activity, so the loader's listener and activity must already be set before
     * either hook runs, or the first view access throws.
     */
    FollowScoreTask(FollowLoader followLoader) {
        this.outer = followLoader;
    }

    /**
     * Runs once per response. The whole body is parsed before any view is touched, so a body that
     * does not parse changes nothing except what the outer catch sets.
     */
    @Override
    @SuppressLint({"SetTextI18n", "NewApi"})
    protected void onPostExecute(String s) {
        // The base class's post hook runs first, before any of this screen's views are changed.
        super.onPostExecute(s);
        try {
            // Gson maps the body, which must be a JSON array, to Score[], and Arrays.asList wraps
            // that array as a fixed-size list. If the body is malformed, this line throws and
            // control jumps to the outer catch. That catch clears the refresh indicator, because
            // the next line is never reached. A body of [] gives an empty sList, so the delayed
            // loop below has nothing to style.
            final List<Score> sList = Arrays.asList(new Gson().fromJson(s, Score[].class));
            // The refresh indicator started in onPreExecute is cleared here once the body has
            // parsed, or in the catch below when it does not.
            this.outer.listener.activity.follow_swipe.setRefreshing(false);
            // Whether the recycler or the empty view is shown depends on the loader's followed
            // list, not on the parsed scores. With three followed matches and an empty score
            // array, the recycler is still shown. With no followed matches, no Runnable is posted
            // even if scores came back.
            if (this.outer.list.size() > 0) {
                // The row count does not change the recycler's own size here, so it is marked
                // fixed-size and RecyclerView can skip re-measuring itself when the adapter's
                // contents change.
                this.outer.listener.activity.follow_recycler.setHasFixedSize(true);
                this.outer.listener.activity.follow_recycler.setVisibility(View.VISIBLE);
                // Each successful response builds a new LinearLayoutManager and stores it in the
                // activity's field, which replaces any manager set by an earlier refresh.
                this.outer.listener.activity.mLayoutManager = new LinearLayoutManager(this.outer.listener.activity);
                // The manager must be attached before the adapter on the next line, so the rows
                // are laid out vertically as soon as the adapter supplies them.
                this.outer.listener.activity.follow_recycler.setLayoutManager(this.outer.listener.activity.mLayoutManager);
                // The adapter gets only the list and the map. Live status and score are written
                // straight into its row views afterwards by the delayed Runnable, not through the
                // adapter.
                this.outer.listener.activity.follow_recycler.setAdapter(new FollowRecyclerAdapter(this.outer.list, this.outer.map, this.outer.listener.activity));
                
                // new Handler() binds to the Looper of the thread running onPostExecute, and the
                // Runnable runs on that same thread after 500 ms. The delay lets the recycler
                // create and bind its rows first. Before that, findViewById finds no row views.
                // The Runnable runs once, so rows bound later, for example by scrolling, are not
                // restyled by this task.
                new Handler().postDelayed(() -> {
                    // The loop runs over the parsed scores, not the followed list, so a score
                    // whose match has no row on screen is simply looked up and skipped.
                    for (int i = 0; i < sList.size(); i++) {
                        // The try is inside the loop, so a failure on one match only skips that
                        // match. A missing view gives a NullPointerException on its first setter,
                        // a null status throws at the string switch, and a colour string that does
                        // not parse also throws. In each case the next match is still styled.
                        try {
                            // Status and score views use the match id times 5 and times 6 as their view ids
                            TextView teamStatus = this.outer.listener.activity.findViewById(sList.get(i).getMid() * 5);
                            // For example, a match id of 17 looks up view id 85 for the status and
                            // view id 102 for the score. findViewById searches the activity's
                            // whole hierarchy, so an id that is not currently attached returns
                            // null.
                            TextView score = this.outer.listener.activity.findViewById(sList.get(i).getMid() * 6);
                            // The String switch compares labels exactly and is case-sensitive. A
                            // status that matches no label falls out of the switch, and both views
                            // keep whatever the adapter put there. Each case ends with a break
                            // inside both branches of its theme check, so no case falls into the
                            // next.
                            switch (sList.get(i).getStatus()) {
                                // This is the pattern every case follows: set the status and score
                                // text sizes in sp, set the status label, fill the score view with
                                // goals or a date, then colour both views by theme. Half time
                                // shows goals, with the status at 13 and the score at 16.
                                case "HT":
                                    teamStatus.setTextSize(13);
                                    score.setTextSize(16);
                                    // In Unicode mode, the string resource is set directly.
                                    // Otherwise the resource text is read and passed through
                                    // Rabbit.uni2zg before it is set, so the same resource serves
                                    // both font modes.
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_ht);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_ht)));

                                    // In English the score reads home goals, a spaced dash, then
                                    // away goals, so 2 and 1 give "2 - 1". In any other language,
                                    // the whole joined string, dash included, goes through
                                    // Lib.myanNum.
                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(sList.get(i).getHg() + " - " + sList.get(i).getAg());
                                    else
                                        score.setText(Lib.myanNum(sList.get(i).getHg() + " - " + sList.get(i).getAg()));

                                    // Only the score colour depends on the theme: childGreyWhite
                                    // in DARK, colorPrimaryDark2 otherwise. The status colour is
                                    // the same per-status resource in both branches. Any theme
                                    // value other than exactly DARK takes the else branch.
                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        // The colour resource is read as text and parsed by
                                        // Color.parseColor. Text that is not in a form parseColor
                                        // accepts throws IllegalArgumentException, which lands in
                                        // the inner catch after the size and text have already
                                        // been set.
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_ht)));
                                        // Removing this break, or the one in the else branch,
                                        // would let control fall into the FT case, which would
                                        // overwrite the label and colours just set.
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_ht)));
                                        break;
                                    }
                                // Full time is styled exactly like half time, with its own status
                                // string and status colour, and it shows goals.
                                case "FT":
                                    teamStatus.setTextSize(13);
                                    score.setTextSize(16);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_ft);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_ft)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(sList.get(i).getHg() + " - " + sList.get(i).getAg());
                                    else
                                        score.setText(Lib.myanNum(sList.get(i).getHg() + " - " + sList.get(i).getAg()));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_ft)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_ft)));
                                        break;
                                    }
                                // Extra time shows goals, with the status at 13 and the score at
                                // 16, using the ET string and colour.
                                case "ET":
                                    teamStatus.setTextSize(13);
                                    score.setTextSize(16);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_et);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_et)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(sList.get(i).getHg() + " - " + sList.get(i).getAg());
                                    else
                                        score.setText(Lib.myanNum(sList.get(i).getHg() + " - " + sList.get(i).getAg()));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_et)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_et)));
                                        break;
                                    }
                                // A live penalty shootout shows goals at the same 13 and 16 sizes,
                                // using the status_pen_live string and colour.
                                case "PEN_LIVE":
                                    teamStatus.setTextSize(13);
                                    score.setTextSize(16);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_pen_live);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_pen_live)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(sList.get(i).getHg() + " - " + sList.get(i).getAg());
                                    else
                                        score.setText(Lib.myanNum(sList.get(i).getHg() + " - " + sList.get(i).getAg()));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_pen_live)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_pen_live)));
                                        break;
                                    }
                                // After extra time shows goals, but the status shrinks to 11 while
                                // the score stays at 16.
                                case "AET":
                                    teamStatus.setTextSize(11);
                                    score.setTextSize(16);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_aet);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_aet)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(sList.get(i).getHg() + " - " + sList.get(i).getAg());
                                    else
                                        score.setText(Lib.myanNum(sList.get(i).getHg() + " - " + sList.get(i).getAg()));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_aet)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_aet)));
                                        break;
                                    }
                                // A break shows goals, with the status at 12 and the score at 16.
                                case "BREAK":
                                    teamStatus.setTextSize(12);
                                    score.setTextSize(16);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_break);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_break)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(sList.get(i).getHg() + " - " + sList.get(i).getAg());
                                    else
                                        score.setText(Lib.myanNum(sList.get(i).getHg() + " - " + sList.get(i).getAg()));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_break)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_break)));
                                        break;
                                    }
                                // Full time after penalties shows goals, with the status at 10.5,
                                // the only fractional size in the switch. The score stays at 16.
                                case "FT_PEN":
                                    teamStatus.setTextSize(10.5f);
                                    score.setTextSize(16);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_ft_pen);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_ft_pen)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(sList.get(i).getHg() + " - " + sList.get(i).getAg());
                                    else
                                        score.setText(Lib.myanNum(sList.get(i).getHg() + " - " + sList.get(i).getAg()));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_ft_pen)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_ft_pen)));
                                        break;
                                    }
                                // A cancelled match shows a date instead of goals, with the status
                                // at 13 and the score shrunk to 11. The timestamp is turned into
                                // text by string concatenation before lib.getDate formats it.
                                case "CANCL":
                                    teamStatus.setTextSize(13);
                                    score.setTextSize(11);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_cancel);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_cancel)));

                                    // From CANCL onward the score view shows the match date
                                    // ("dd-MM-yyyy" through lib.getDate) instead of goals, at the
                                    // smaller size 11; other languages get Myanmar digits.
                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy"));
                                    else
                                        score.setText(Lib.myanNum(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy")));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_cancel)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_cancel)));
                                        break;
                                    }
                                // A postponed match shows the date in the same way as CANCL, with
                                // a status size of 13 and a score size of 11.
                                case "POSTP":
                                    teamStatus.setTextSize(13);
                                    score.setTextSize(11);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_postp);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_postp)));

                                    // English gets the dd-MM-yyyy text as lib.getDate returns it.
                                    // Other languages get the same text passed through
                                    // Lib.myanNum.
                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy"));
                                    else
                                        score.setText(Lib.myanNum(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy")));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_postp)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_postp)));
                                        break;
                                    }
                                // INT shows the date, with the status at 13 and the score at 11,
                                // using its own string and colour.
                                case "INT":
                                    teamStatus.setTextSize(13);
                                    score.setTextSize(11);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_int);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_int)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy"));
                                    else
                                        score.setText(Lib.myanNum(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy")));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_int)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_int)));
                                        break;
                                    }
                                // An abandoned match shows the date, with the status at 13 and the
                                // score at 11.
                                case "ABAN":
                                    teamStatus.setTextSize(13);
                                    score.setTextSize(11);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_aban);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_aban)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy"));
                                    else
                                        score.setText(Lib.myanNum(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy")));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_aban)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_aban)));
                                        break;
                                    }
                                // A suspended match shows the date, with the status at 13 and the
                                // score at 11.
                                case "SUSP":
                                    teamStatus.setTextSize(13);
                                    score.setTextSize(11);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_susp);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_susp)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy"));
                                    else
                                        score.setText(Lib.myanNum(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy")));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_susp)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_susp)));
                                        break;
                                    }
                                // An awarded match shows goals, not a date, and its status uses
                                // 14, the largest status size here. The score stays at 16.
                                case "AWARDED":
                                    teamStatus.setTextSize(14);
                                    score.setTextSize(16);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_awarded);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_awarded)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(sList.get(i).getHg() + " - " + sList.get(i).getAg());
                                    else
                                        score.setText(Lib.myanNum(sList.get(i).getHg() + " - " + sList.get(i).getAg()));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_awarded)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_awarded)));
                                        break;
                                    }
                                // A delayed match shows goals, not a date, with the status at 12
                                // and the score at 16.
                                case "DELAYED":
                                    teamStatus.setTextSize(12);
                                    score.setTextSize(16);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_delayed);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_delayed)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(sList.get(i).getHg() + " - " + sList.get(i).getAg());
                                    else
                                        score.setText(Lib.myanNum(sList.get(i).getHg() + " - " + sList.get(i).getAg()));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_delayed)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_delayed)));
                                        break;
                                    }
                                // TBA shows the date, with both the status and the score at 11.
                                case "TBA":
                                    teamStatus.setTextSize(11);
                                    score.setTextSize(11);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_tba);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_tba)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy"));
                                    else
                                        score.setText(Lib.myanNum(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy")));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_tba)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_tba)));
                                        break;
                                    }
                                // WO shows the date, with the status at 10 and the score at 11.
                                case "WO":
                                    teamStatus.setTextSize(10);
                                    score.setTextSize(11);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_wo);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_wo)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy"));
                                    else
                                        score.setText(Lib.myanNum(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy")));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_wo)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_wo)));
                                        break;
                                    }
                                // AU shows the date, with both views at 11.
                                case "AU":
                                    teamStatus.setTextSize(11);
                                    score.setTextSize(11);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_au);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_au)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy"));
                                    else
                                        score.setText(Lib.myanNum(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy")));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_au)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_au)));
                                        break;
                                    }
                                // This is the only mixed-case label, so a status sent as DELETED
                                // would not match it. It shows the date, with both views at 11.
                                case "Deleted":
                                    teamStatus.setTextSize(11);
                                    score.setTextSize(11);
                                    if (Lib.isUni())
                                        teamStatus.setText(R.string.status_deleted);
                                    else
                                        teamStatus.setText(Rabbit.uni2zg(this.outer.listener.activity.getString(R.string.status_deleted)));

                                    if (Lib.getLanguage(this.outer.listener.activity).equals("en"))
                                        score.setText(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy"));
                                    else
                                        score.setText(Lib.myanNum(this.outer.listener.activity.lib.getDate("" + sList.get(i).getTs(), "dd-MM-yyyy")));

                                    if (Lib.getTheme(this.outer.listener.activity).equals("DARK")) {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.childGreyWhite)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_deleted)));
                                        break;
                                    } else {
                                        score.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.colorPrimaryDark2)));
                                        teamStatus.setTextColor(Color.parseColor(this.outer.listener.activity.getString(R.color.color_status_deleted)));
                                        break;
                                    }
                            }
                        } catch (Exception e) {
                            // The stack trace is printed and the loop moves on to the next score.
                            // Views already changed for this match stay changed.
                            e.printStackTrace();
                        }
                    }
                }, 500);
            } else {
                // No followed matches: the empty-state view is shown and the recycler is hidden.
                // The refresh was already cleared above.
                this.outer.listener.activity.no_follow.setVisibility(View.VISIBLE);
                this.outer.listener.activity.follow_recycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Reached when the body fails to parse, or when setting up the recycler throws. The
            // screen falls back to the empty state.
            e.printStackTrace();
            // The refresh is cleared again here because the clear after parsing may not have run,
            // and otherwise the indicator would keep spinning.
            this.outer.listener.activity.follow_swipe.setRefreshing(false);
            this.outer.listener.activity.no_follow.setVisibility(View.VISIBLE);
            this.outer.listener.activity.follow_recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Runs before the request, so that while the response is pending neither a stale list nor the
     * empty message is visible.
     */
    @Override
    protected void onPreExecute() {
        // The base class's pre hook runs before this screen's views are reset.
        super.onPreExecute();
        // Both content views are hidden, and onPostExecute decides which of them becomes visible
        // again.
        this.outer.listener.activity.no_follow.setVisibility(View.GONE);
        this.outer.listener.activity.follow_recycler.setVisibility(View.GONE);
        // Starts the indicator that each path through onPostExecute switches off again.
        this.outer.listener.activity.follow_swipe.setRefreshing(true);
    }
}
