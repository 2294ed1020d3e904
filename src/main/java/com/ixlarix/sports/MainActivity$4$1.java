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
 * Fetches live scores for followed matches. It rebuilds the follow list from f and m, then
 * restyles each match's status and score text by looking up views whose ids come from the match
 * id.
 */
class MainActivity$4$1 extends BackJSONJobHttp {

    final MainActivity$4 parent;
    final LinkedList f;
    final HashMap m;

    /**
     * f and m are kept as given and handed to FollowRecyclerAdapter. Only the size of f is read
     * here. parent is used only to reach its activity.
     */
    MainActivity$4$1(MainActivity$4 this$0, LinkedList f, HashMap m) {
        parent = this$0;
        this.f = f;
        this.m = m;
    }

    @SuppressLint({"SetTextI18n", "NewApi"})
    @Override
    protected void onPostExecute(final String result) {
        super.onPostExecute(result);
        try {
            final Gson mGson = new Gson();
            // Gson expects the body to be a JSON array and maps each element to a Score. A
            // top-level object is rejected with JsonSyntaxException.
            final Score[] sc = mGson.fromJson(result, Score[].class);
            // sl is a fixed-size list view over sc, and it is only read below.
            final List sl = Arrays.asList(sc);
            // Reached only once parsing has succeeded. This stops the spinner started in
            // onPreExecute.
            parent.activity.follow_swipe.setRefreshing(false);
            // The list or the empty view is chosen by the size of f, not by the parsed scores. The
            // list is built from f and m, and the scores only restyle rows that already exist. A
            // non-empty score array with an empty f still shows no_follow.
            if (f.size() > 0) {
                parent.activity.follow_recycler.setHasFixedSize(true);
                parent.activity.follow_recycler.setVisibility(View.VISIBLE);
                // A fresh layout manager is made each time and stored on the activity, replacing
                // any earlier one.
                parent.activity.mLayoutManager = new LinearLayoutManager(parent.activity);
                parent.activity.follow_recycler.setLayoutManager(parent.activity.mLayoutManager);
                // The adapter gets f and m as they are; their contents decide which rows, and so
                // which view ids, exist.
                FollowRecyclerAdapter adapter = new FollowRecyclerAdapter(f, m, parent.activity);
                parent.activity.follow_recycler.setAdapter(adapter);
                // The 500 ms delay gives the RecyclerView time to lay out and bind rows for the
                // new adapter, so the findViewById lookups below can find their views. The lookups
                // only reach rows that are attached at that moment; rows bound later keep whatever
                // the adapter gave them. Handler() with no arguments posts to the looper of the
                // thread running this method.
                new Handler().postDelayed(() -> {
                    for (int k = 0; k < sl.size(); k++) {
                        // Each score is styled in its own try, so one bad entry doesn't stop the
                        // rest. A missing view, a null status or an unparsable colour affects only
                        // that match.
                        try {
                            // status and score views carry ids derived from the match id
                            TextView mtTxt = parent.activity.findViewById(((Score) sl.get(k)).getMid() * 5);
                            // The score view's id is mid * 6, so these multipliers must match the
                            // ids given to the row views. For example, mid 7 gives status id 35
                            // and score id 42. A row that isn't attached returns null here, and
                            // the first setter on it throws into the per-item catch.
                            TextView moTxt = parent.activity.findViewById(((Score) sl.get(k)).getMid() * 6);
                            String status = ((Score) sl.get(k)).getStatus();
                            // Switching on a null status throws NullPointerException, which the
                            // per-item catch absorbs. Matching is exact and case-sensitive, which
                            // is why "Deleted" is not upper case like the others. A status with no
                            // case leaves both views as the adapter set them.
                            switch (status) {
                                case "HT":
                                    mtTxt.setTextSize(13f);
                                    moTxt.setTextSize(16f);
                                    // When isUni() is true, the string resource is set directly.
                                    // Otherwise its text is converted with Rabbit.uni2zg before
                                    // display. Every status label follows this same rule.
                                    if (isUni())
                                        mtTxt.setText(R.string.status_ht);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_ht)));
                                    // The scoreline is home goals, " - ", then away goals; for
                                    // example, hg 2 and ag 1 give "2 - 1". Only when the language
                                    // is exactly "en" is it shown as is; any other language passes
                                    // it through myanNum. The same form is used for HT, FT, ET,
                                    // AET, PEN_LIVE, BREAK, FT_PEN, AWARDED and DELAYED.
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            ((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg() :
                                            myanNum((((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg())));
                                    // The score colour depends only on whether the theme is
                                    // exactly "DARK". The status colour, by contrast, has one
                                    // resource per status. parseColor throws
                                    // IllegalArgumentException for text that isn't a colour, and
                                    // the per-item catch absorbs it.
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_ht)));
                                    break;
                                case "FT":
                                    mtTxt.setTextSize(13f);
                                    moTxt.setTextSize(16f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_ft);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_ft)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            ((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg() :
                                            myanNum((((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg())));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_ft)));
                                    break;
                                case "ET":
                                    mtTxt.setTextSize(13f);
                                    moTxt.setTextSize(16f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_et);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_et)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            ((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg() :
                                            myanNum((((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg())));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_et)));
                                    break;
                                case "AET":
                                    mtTxt.setTextSize(11f);
                                    moTxt.setTextSize(16f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_aet);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_aet)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            ((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg() :
                                            myanNum((((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg())));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_aet)));
                                    break;
                                case "PEN_LIVE":
                                    mtTxt.setTextSize(13f);
                                    moTxt.setTextSize(16f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_pen_live);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_pen_live)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            ((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg() :
                                            myanNum((((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg())));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_pen_live)));
                                    break;
                                case "BREAK":
                                    mtTxt.setTextSize(12f);
                                    moTxt.setTextSize(16f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_break);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_break)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            ((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg() :
                                            myanNum((((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg())));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_break)));
                                    break;
                                case "FT_PEN":
                                    mtTxt.setTextSize(10.5f);
                                    moTxt.setTextSize(16f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_ft_pen);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_ft_pen)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            ((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg() :
                                            myanNum((((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg())));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_ft_pen)));
                                    break;
                                case "CANCL":
                                    mtTxt.setTextSize(13f);
                                    moTxt.setTextSize(11f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_cancel);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_cancel)));
                                    // Statuses without a meaningful scoreline show the match date
                                    // instead. These are CANCL, POSTP, INT, ABAN, SUSP, TBA, WO,
                                    // AU and Deleted. getTs() is turned into text and formatted as
                                    // "dd-MM-yyyy" by lib.getDate. In every such case the date
                                    // view uses 11f, while scoreline cases use 16f; keep that
                                    // split when adding a status.
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy")));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_cancel)));
                                    break;
                                case "POSTP":
                                    mtTxt.setTextSize(13f);
                                    moTxt.setTextSize(11f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_postp);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_postp)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy")));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_postp)));
                                    break;
                                case "INT":
                                    mtTxt.setTextSize(13f);
                                    moTxt.setTextSize(11f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_int);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_int)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy")));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_int)));
                                    break;
                                case "ABAN":
                                    mtTxt.setTextSize(13f);
                                    moTxt.setTextSize(11f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_aban);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_aban)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy")));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_aban)));
                                    break;
                                case "SUSP":
                                    mtTxt.setTextSize(13f);
                                    moTxt.setTextSize(11f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_susp);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_susp)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy")));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_susp)));
                                    break;
                                case "AWARDED":
                                    mtTxt.setTextSize(14f);
                                    moTxt.setTextSize(16f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_awarded);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_awarded)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            ((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg() :
                                            myanNum((((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg())));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_awarded)));
                                    break;
                                case "DELAYED":
                                    mtTxt.setTextSize(12f);
                                    moTxt.setTextSize(16f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_delayed);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_delayed)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            ((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg() :
                                            myanNum((((Score) sl.get(k)).getHg() + " - " + ((Score) sl.get(k)).getAg())));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_delayed)));
                                    break;
                                case "TBA":
                                    mtTxt.setTextSize(11f);
                                    moTxt.setTextSize(11f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_tba);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_tba)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy")));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_tba)));
                                    break;
                                case "WO":
                                    mtTxt.setTextSize(10f);
                                    moTxt.setTextSize(11f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_wo);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_wo)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy")));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_wo)));
                                    break;
                                case "AU":
                                    mtTxt.setTextSize(11f);
                                    moTxt.setTextSize(11f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_au);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_au)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy")));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_au)));
                                    break;
                                case "Deleted":
                                    mtTxt.setTextSize(11f);
                                    moTxt.setTextSize(11f);
                                    if (isUni())
                                        mtTxt.setText(R.string.status_deleted);
                                    else
                                        mtTxt.setText(Rabbit.uni2zg(parent.activity.getString(R.string.status_deleted)));
                                    moTxt.setText(getLanguage(parent.activity).equals("en") ?
                                            parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy") :
                                            myanNum(parent.activity.lib.getDate(((Score) sl.get(k)).getTs() + "", "dd-MM-yyyy")));
                                    moTxt.setTextColor(parseColor(getTheme(parent.activity).equals("DARK") ?
                                            parent.activity.getString(R.color.childGreyWhite) :
                                            parent.activity.getString(R.color.colorPrimaryDark2)));
                                    mtTxt.setTextColor(parseColor(parent.activity.getString(R.color.color_status_deleted)));
                                    break;
                            }
                        } catch (Exception e) {
                            // Logs and moves on to the next score.
                            e.printStackTrace();
                        }
                    }
                }, 500);
            } else {
                // With nothing in f, only the empty view is shown. No delayed styling is
                // scheduled.
                parent.activity.no_follow.setVisibility(View.VISIBLE);
                parent.activity.follow_recycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure before the delayed job is posted lands here and shows the empty view,
            // even if f has entries. A malformed body throws JsonSyntaxException. A null or empty
            // body makes fromJson return null, and Arrays.asList then throws NullPointerException.
            e.printStackTrace();
            parent.activity.follow_swipe.setRefreshing(false);
            parent.activity.no_follow.setVisibility(View.VISIBLE);
            parent.activity.follow_recycler.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Both the list and the empty view are hidden while the request runs. onPostExecute
        // reveals exactly one of them, so the user never sees stale rows next to the spinner.
        parent.activity.no_follow.setVisibility(View.GONE);
        parent.activity.follow_recycler.setVisibility(View.GONE);
        parent.activity.follow_swipe.setRefreshing(true);
    }

}
