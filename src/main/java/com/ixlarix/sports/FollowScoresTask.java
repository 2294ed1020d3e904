/*
 * Drives the followed-matches screen around one score request, reaching every view through
 * listener.activity. onPreExecute hides both the list and the empty view and starts the swipe
 * spinner. onPostExecute parses the response into Score objects and stops the spinner. If
 * followList has entries, it installs a new FollowRecyclerAdapter and, 500 ms later, rewrites each
 * match's status and score TextViews according to its status string. Otherwise, or if anything
 * throws before that job is posted, it shows no_follow instead.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixlarix.sports.Adapters.FollowRecyclerAdapter;
import com.ixlarix.sports.Model.Score;
import com.ixlarix.sports.Utils.BackJSONJobHttp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.rabbitconverter.rabbit.Rabbit;

import static android.graphics.Color.parseColor;
import static com.ixlarix.sports.Utils.Lib.getLanguage;
import static com.ixlarix.sports.Utils.Lib.getTheme;
import static com.ixlarix.sports.Utils.Lib.isUni;
import static com.ixlarix.sports.Utils.Lib.myanNum;

/**
 * Fetches live scores for followed matches. It rebuilds the follow list from followList and
 * followMap, then restyles each match's status and score text by looking up views whose ids come
 * from the match id.
 */
class FollowScoresTask extends BackJSONJobHttp {

    /**
     * Only its activity field is read. Every view, the layout manager slot and lib are reached
     * through it.
     */
    final BottomTabListener listener;
    /**
     * The same reference the caller passed in, not a copy. Changes the caller makes before
     * onPostExecute runs change both the size check and the rows the adapter builds.
     */
    final LinkedList followList;
    /**
     * Never read in this class. It is only forwarded to FollowRecyclerAdapter together with
     * followList.
     */
    final HashMap followMap;

    /**
     * followList and followMap are kept as given and handed to FollowRecyclerAdapter. Only the
     * size of followList is read here. listener is used only to reach its activity.
     */
    FollowScoresTask(BottomTabListener listener, LinkedList followList, HashMap followMap) {
        // Only stores references. Nothing is read or checked until onPreExecute and onPostExecute
        // run, so a null listener fails there rather than here.
        this.listener = listener;
        this.followList = followList;
        this.followMap = followMap;
    }

    /**
     * SetTextI18n covers the concatenated strings passed to setText below, such as the home and
     * away goals joined with " - ".
     */
    @SuppressLint({"SetTextI18n", "NewApi"})
    @Override
    protected void onPostExecute(final String result) {
        // The superclass hook runs first, before any parsing or view changes.
        super.onPostExecute(result);
        try {
            // A new Gson is made on each call. The parse below expects a top-level JSON array.
            final Gson mGson = new Gson();
            // A body of two objects inside an array gives a Score array of length 2. A body of
            // "[]" gives length 0. In that case the list is still shown from followList and the
            // delayed loop simply does nothing.
            final Score[] scores = mGson.fromJson(result, Score[].class);
            // scoreList is a fixed-size list view over scores, and it is only read below.
            final List<Score> scoreList = Arrays.asList(scores);
            // The spinner is stopped before the branch, so both the list path and the empty path
            // end refreshing. The catch block repeats this, because parsing can throw before this
            // line is reached.
            listener.activity.follow_swipe.setRefreshing(false);
            // The list or the empty view is chosen by the size of followList, not by the parsed
            // scores. The list is built from followList and followMap, and the scores only restyle
            // rows that already exist. A non-empty score array with an empty followList still
            // shows no_follow.
            if (followList.size() > 0) {
                // Tells the RecyclerView that its own size does not depend on the adapter's
                // contents, letting it skip relayout of itself when items change.
                listener.activity.follow_recycler.setHasFixedSize(true);
                // Made visible here because onPreExecute set it to GONE. no_follow is not touched
                // on this path and stays GONE from onPreExecute.
                listener.activity.follow_recycler.setVisibility(View.VISIBLE);
                // A new LinearLayoutManager is created on every run and stored on the activity,
                // replacing any earlier one held there.
                listener.activity.mLayoutManager = new LinearLayoutManager(listener.activity);
                listener.activity.follow_recycler.setLayoutManager(listener.activity.mLayoutManager);
                // The adapter gets followList and followMap as they are; their contents decide which
                // rows, and so which view ids, exist.
                FollowRecyclerAdapter adapter = new FollowRecyclerAdapter(followList, followMap, listener.activity);
                // Setting a new adapter replaces the old one, so rows are rebuilt from followList
                // and followMap on every refresh.
                listener.activity.follow_recycler.setAdapter(adapter);
                // The restyling waits 500 ms on a Handler bound to the calling thread's Looper.
                // This gives the RecyclerView time to attach rows. findViewById only finds views
                // in the current hierarchy, so rows not attached when the job runs are not
                // restyled.
                new Handler().postDelayed(() -> {
                    // Each parsed score is handled on its own, and order does not matter. A score
                    // whose match has no attached row simply fails its lookup.
                    for (int k = 0; k < scoreList.size(); k++) {
                        // The try is per score, so one bad entry or missing view is skipped and
                        // the loop carries on with the next score.
                        try {
                            // status and score views carry ids derived from the match id
                            TextView statusText = listener.activity.findViewById(scoreList.get(k).getMid() * 5);
                            // The score view id is the match id times 6, so mid 12 gives id 72.
                            TextView scoreText = listener.activity.findViewById(scoreList.get(k).getMid() * 6);
                            // A null status makes the String switch throw NullPointerException,
                            // which the per-score catch absorbs.
                            String status = scoreList.get(k).getStatus();
                            // Matching is exact and case-sensitive. A status not listed here
                            // leaves both views exactly as the adapter rendered them. Every case
                            // follows the same order of steps: text sizes, status text, score
                            // text, score color, then status color.
                            switch (status) {
                                // For HT, the status uses 13sp and the score 16sp, and the score
                                // view shows the goals rather than a date.
                                case "HT":
                                    statusText.setTextSize(13f);
                                    scoreText.setTextSize(16f);
                                    // When isUni() is true, the string resource is set directly.
                                    // Otherwise, the resolved string is first passed through
                                    // Rabbit.uni2zg and the converted text is set.
                                    if (isUni())
                                        statusText.setText(R.string.status_ht);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_ht)));
                                    // Only the exact language code "en" keeps the plain score.
                                    // Home goals 2 and away goals 1 give "2 - 1". Any other
                                    // language passes that same string through myanNum.
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg() :
                                            myanNum((scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg())));
                                    // Only the theme value "DARK" picks childGreyWhite. Any other
                                    // theme value picks colorPrimaryDark2. The color resource is
                                    // read as a string and parsed by parseColor, which throws
                                    // IllegalArgumentException on an unparsable value; that
                                    // exception is caught per score.
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    // Each status has its own status color resource. The score
                                    // color depends only on the theme.
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_ht)));
                                    break;
                                // FT uses the same sizes and score layout as HT. Only the status
                                // string and the status color differ.
                                case "FT":
                                    statusText.setTextSize(13f);
                                    scoreText.setTextSize(16f);
                                    if (isUni())
                                        statusText.setText(R.string.status_ft);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_ft)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg() :
                                            myanNum((scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg())));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_ft)));
                                    break;
                                // ET uses the same sizes and score text as HT and FT.
                                case "ET":
                                    statusText.setTextSize(13f);
                                    scoreText.setTextSize(16f);
                                    if (isUni())
                                        statusText.setText(R.string.status_et);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_et)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg() :
                                            myanNum((scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg())));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_et)));
                                    break;
                                // AET shrinks the status text to 11sp while keeping the 16sp goal
                                // score.
                                case "AET":
                                    statusText.setTextSize(11f);
                                    scoreText.setTextSize(16f);
                                    if (isUni())
                                        statusText.setText(R.string.status_aet);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_aet)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg() :
                                            myanNum((scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg())));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_aet)));
                                    break;
                                // PEN_LIVE still shows the running goals from getHg and getAg, not
                                // a separate penalty figure.
                                case "PEN_LIVE":
                                    statusText.setTextSize(13f);
                                    scoreText.setTextSize(16f);
                                    if (isUni())
                                        statusText.setText(R.string.status_pen_live);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_pen_live)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg() :
                                            myanNum((scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg())));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_pen_live)));
                                    break;
                                // BREAK uses 12sp for the status and keeps the goal score.
                                case "BREAK":
                                    statusText.setTextSize(12f);
                                    scoreText.setTextSize(16f);
                                    if (isUni())
                                        statusText.setText(R.string.status_break);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_break)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg() :
                                            myanNum((scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg())));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_break)));
                                    break;
                                // FT_PEN uses the smallest status size of the goal-score cases,
                                // 10.5sp.
                                case "FT_PEN":
                                    statusText.setTextSize(10.5f);
                                    scoreText.setTextSize(16f);
                                    if (isUni())
                                        statusText.setText(R.string.status_ft_pen);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_ft_pen)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg() :
                                            myanNum((scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg())));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_ft_pen)));
                                    break;
                                // CANCL is the first case that replaces the goal score with a
                                // date. That is why the score text drops to 11sp here.
                                case "CANCL":
                                    statusText.setTextSize(13f);
                                    scoreText.setTextSize(11f);
                                    if (isUni())
                                        statusText.setText(R.string.status_cancel);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_cancel)));
                                    // The timestamp from getTs is turned into a String by
                                    // concatenation with "". It is then formatted by lib.getDate
                                    // as two-digit day, two-digit month and four-digit year,
                                    // joined by dashes. For non-"en" languages, the formatted date
                                    // goes through myanNum.
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy")));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_cancel)));
                                    break;
                                // POSTP matches CANCL in sizes and in showing the date instead of
                                // goals. Only the status string and color differ.
                                case "POSTP":
                                    statusText.setTextSize(13f);
                                    scoreText.setTextSize(11f);
                                    if (isUni())
                                        statusText.setText(R.string.status_postp);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_postp)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy")));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_postp)));
                                    break;
                                // INT also shows the date with an 11sp score view.
                                case "INT":
                                    statusText.setTextSize(13f);
                                    scoreText.setTextSize(11f);
                                    if (isUni())
                                        statusText.setText(R.string.status_int);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_int)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy")));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_int)));
                                    break;
                                // ABAN follows the same date layout as CANCL, POSTP and INT.
                                case "ABAN":
                                    statusText.setTextSize(13f);
                                    scoreText.setTextSize(11f);
                                    if (isUni())
                                        statusText.setText(R.string.status_aban);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_aban)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy")));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_aban)));
                                    break;
                                // SUSP is another date case, with 13sp status and 11sp score text.
                                case "SUSP":
                                    statusText.setTextSize(13f);
                                    scoreText.setTextSize(11f);
                                    if (isUni())
                                        statusText.setText(R.string.status_susp);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_susp)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy")));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_susp)));
                                    break;
                                // AWARDED returns to showing goals and uses the largest status
                                // size in the switch, 14sp.
                                case "AWARDED":
                                    statusText.setTextSize(14f);
                                    scoreText.setTextSize(16f);
                                    if (isUni())
                                        statusText.setText(R.string.status_awarded);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_awarded)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg() :
                                            myanNum((scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg())));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_awarded)));
                                    break;
                                // DELAYED shows the goal string, not the date, with a 12sp status.
                                case "DELAYED":
                                    statusText.setTextSize(12f);
                                    scoreText.setTextSize(16f);
                                    if (isUni())
                                        statusText.setText(R.string.status_delayed);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_delayed)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg() :
                                            myanNum((scoreList.get(k).getHg() + " - " + scoreList.get(k).getAg())));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_delayed)));
                                    break;
                                // TBA shows the date and uses 11sp for both the status and the
                                // score text.
                                case "TBA":
                                    statusText.setTextSize(11f);
                                    scoreText.setTextSize(11f);
                                    if (isUni())
                                        statusText.setText(R.string.status_tba);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_tba)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy")));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_tba)));
                                    break;
                                // WO shows the date with the smallest status size in the switch,
                                // 10sp.
                                case "WO":
                                    statusText.setTextSize(10f);
                                    scoreText.setTextSize(11f);
                                    if (isUni())
                                        statusText.setText(R.string.status_wo);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_wo)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy")));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_wo)));
                                    break;
                                // AU matches TBA in sizes and in showing the date.
                                case "AU":
                                    statusText.setTextSize(11f);
                                    scoreText.setTextSize(11f);
                                    if (isUni())
                                        statusText.setText(R.string.status_au);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_au)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy")));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_au)));
                                    break;
                                // This label is the only mixed-case one, so a body sending it in
                                // capitals falls through with no change to the views.
                                case "Deleted":
                                    statusText.setTextSize(11f);
                                    scoreText.setTextSize(11f);
                                    if (isUni())
                                        statusText.setText(R.string.status_deleted);
                                    else
                                        statusText.setText(Rabbit.uni2zg(listener.activity.getString(R.string.status_deleted)));
                                    scoreText.setText(getLanguage(listener.activity).equals("en") ?
                                            listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(listener.activity.lib.getDate(scoreList.get(k).getTs() + "", "dd-MM-yyyy")));
                                    scoreText.setTextColor(parseColor(getTheme(listener.activity).equals("DARK") ?
                                            listener.activity.getString(R.color.childGreyWhite) :
                                            listener.activity.getString(R.color.colorPrimaryDark2)));
                                    statusText.setTextColor(parseColor(listener.activity.getString(R.color.color_status_deleted)));
                                    break;
                            }
                        } catch (Exception e) {
                            // Only the stack trace is printed. The failing match keeps whatever
                            // its views showed before, and the loop moves on to the next score.
                            e.printStackTrace();
                        }
                    }
                }, 500);
            } else {
                // With nothing in followList, only the empty view is shown. No delayed styling is
                // scheduled.
                listener.activity.no_follow.setVisibility(View.VISIBLE);
                // The recycler is hidden explicitly, even though onPreExecute already set it to
                // GONE.
                listener.activity.follow_recycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure before the delayed job is posted lands here and shows the empty view,
            // even if followList has entries. A malformed body throws JsonSyntaxException. A null or empty
            // body makes fromJson return null, and Arrays.asList then throws NullPointerException.
            e.printStackTrace();
            // Refreshing is stopped here too, because a parse failure throws before the earlier
            // call to setRefreshing(false).
            listener.activity.follow_swipe.setRefreshing(false);
            // An error always ends on the empty view, regardless of how many entries followList
            // has.
            listener.activity.no_follow.setVisibility(View.VISIBLE);
            // Hides the list in case the failure came after it was made visible, for example from
            // the layout manager or adapter calls.
            listener.activity.follow_recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Runs before onPostExecute and resets the screen, so neither the list nor the empty view
     * shows until the result arrives.
     */
    @Override
    protected void onPreExecute() {
        // The superclass hook runs first, as in onPostExecute.
        super.onPreExecute();
        // Hides the empty view so that a message from an earlier run does not stay visible while
        // the spinner runs.
        listener.activity.no_follow.setVisibility(View.GONE);
        // Hides the list too. onPostExecute makes exactly one of no_follow and follow_recycler
        // visible again.
        listener.activity.follow_recycler.setVisibility(View.GONE);
        // Starts the spinner. Every path through onPostExecute, including the catch block, turns
        // it off again.
        listener.activity.follow_swipe.setRefreshing(true);
    }

}
