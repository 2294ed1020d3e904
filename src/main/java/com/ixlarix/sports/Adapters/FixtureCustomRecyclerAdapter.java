/*
 * Binds a mixed list of banner ads, league headers and match rows to a RecyclerView that shows a
 * fixture list. A row's view type comes from its position first: every tenth slot is an ad, and
 * the rest become headers or match rows by the class of their item. Binding a match row sets
 * localised names, a date or time, a status label or score, and theme colours. It also gives the
 * row's views ids taken from the match and team ids, and loads both team images through Glide. It
 * then wires a tap that opens the match screen and a popup menu whose follow entry writes to the
 * follow map and to the flags that Lib stores. Settings read through Lib (language, theme, follow
 * flags) are read again on every bind, so a change takes effect when rows are next bound.
 */
package com.ixlarix.sports.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.haipq.android.flagkit.FlagImageView;
import com.ixlarix.sports.MatchDetailsActivity;
import com.ixlarix.sports.Model.FollowFixture;
import com.ixlarix.sports.Model.MatchChild;
import com.ixlarix.sports.Model.MatchHeader;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FixtureCustomRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Spacing of ad slots: positions 0, 10, 20 and so on are always treated as ads, whatever
     * object the list holds there.
     */
    private static final int ITEMS_PER_AD = 10;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the three values only need to differ from each other.
     */
    private static final int BANNER_AD_VIEW_TYPE = 1;
    private static final int HEADER = 2;
    private static final int CHILD = 3;
    /**
     * Helper built from the activity in the constructor; its instance methods read and write the
     * stored settings and follow flags and format timestamps into dates and times.
     */
    private Lib lib;
    /**
     * Map from a match id string to the followed fixture. It is null until a row's options button
     * is first clicked, which reloads it from storage under "followArray"; the follow menu item
     * can only run after that click, so it always sees a loaded map.
     */
    private HashMap<String, FollowFixture> midArrayList;
    /**
     * Shared Glide options for the team images: the same drawable shows while loading and when
     * loading fails, and Glide caches the decoded resource on disk.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.tnp)
            .error(R.drawable.tnp)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /*this is the object list for recycler view which can add a list of
    object to recyler view . With this object can add the splited list into the
      recyler view . it stores different data object invidseble*/
    private List<Object> recyclerItemList;
    private Activity activity;
    /**
     * List label that onBindViewHolder compares against "Yesterday" and "Today" to decide whether
     * a finished match keeps its options group.
     */
    private String type = "";

    /**
     * Keeps the caller's list reference rather than copying it, so changes the caller makes to
     * that list show up on the next bind or notify call. The helper is created here because every
     * bind uses it.
     */
    public FixtureCustomRecyclerAdapter(List<Object> mListItems, Activity activity, String type) {
        this.recyclerItemList = mListItems;
        this.activity = activity;
        this.type = type;
        lib = new Lib(activity);
    }

    /**
     * Inflates one of three layouts by view type. An unknown type falls through to the ad
     * container along with BANNER_AD_VIEW_TYPE, so any value other than HEADER or CHILD gets an
     * AdViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {

            case HEADER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fixture_recycler_item_header, parent, false);
                return new MatchHeaderViewHolder(view);
            case CHILD:
                View child = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fixture_recycler_item_child, parent, false);
                return new MatchChildViewHolder(child);
            // The ad case has no statements of its own and shares the default branch, which
            // inflates an empty container that onBindViewHolder later fills with an AdView.
            case BANNER_AD_VIEW_TYPE:
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ad_container, parent, false);
                return new AdViewHolder(view);

        }

    }

    @Override
    public int getItemCount() {
        // Ads are stored inside the list itself, so the count includes them and no offset is
        // needed between adapter positions and list indexes.
        return recyclerItemList.size();
    }

    /**
     * The ad test comes first and uses only the position. For example, position 20 returns
     * BANNER_AD_VIEW_TYPE even if a MatchHeader sits there, position 7 holding a MatchHeader
     * returns HEADER, and position 7 holding anything else returns CHILD. The list must therefore
     * hold an AdView at every index divisible by ten and a MatchChild at every other index that
     * isn't a header, or the casts in onBindViewHolder fail.
     */
    @Override
    public int getItemViewType(int position) {
        return (position % ITEMS_PER_AD == 0) ? BANNER_AD_VIEW_TYPE :
                recyclerItemList.get(position) instanceof MatchHeader ? HEADER : CHILD;
    }

    /**
     * Re-derives the view type from the position and fills the holder. Colours are read by
     * resolving a colour resource as a string and parsing it with Color.parseColor, which is why
     * the "ResourceType" lint check is suppressed. For match rows, the order matters: defaults for
     * text, colour and size are set first, and the status switch then overrides them.
     */
    @SuppressLint({"ResourceType", "StaticFieldLeak"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case BANNER_AD_VIEW_TYPE:
                // An AdView can have only one parent, so it leaves the container of a holder that
                // showed it before, and this container is emptied before the ad is added.
                AdViewHolder bannerHolder = (AdViewHolder) holder;
                // Relies on the ad-slot rule in getItemViewType: the object at this position is
                // cast straight to AdView, so a different object here throws a ClassCastException.
                AdView adView = (AdView) recyclerItemList.get(position);
                ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);

                }
                // Remove all views from the ad container.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // addView throws if the view still has a parent; the exception is caught and
                // printed, and the slot stays empty.
                try {
                    adCardView.addView(adView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case HEADER:
                MatchHeaderViewHolder mHeaderHolder = (MatchHeaderViewHolder) holder;
                MatchHeader matchHeader = (MatchHeader) recyclerItemList.get(position);

                // Turns the hyphen in the "gb-eng" code into an underscore before the code is
                // handed to the flag view; all other codes pass through unchanged.
                mHeaderHolder.leagueImg.setCountryCode(matchHeader.getFlag().replace("gb-eng", "gb_eng"));

                // Language is read again from settings on every bind. "en" picks the English
                // league name; any other value picks the _mm variant.
                if (Lib.getLanguage(activity).equals("en")) {
                    mHeaderHolder.leagueTitle.setText(matchHeader.getL_en());
                } else {
                    mHeaderHolder.leagueTitle.setText(matchHeader.getL_mm());

                }
                break;

            case CHILD:
                MatchChildViewHolder mChildHolder = (MatchChildViewHolder) holder;
                // Builds the display strings once so both the pre-switch defaults and the status
                // switch can reuse them. Every variant starts from the match timestamp converted
                // to a string.
                MatchChild matchChild = (MatchChild) recyclerItemList.get(position);

                //FOR TIME //
                String time;

                // Non-English time takes two passes: the formatted time first has its digits
                // converted with myanNum, and then goes through timeEng2Myan, which also takes the
                // Lib.isUni() setting.
                if (Lib.getLanguage(activity).equals("en")) {

                    time = lib.getTime(String.valueOf(matchChild.getTs()));

                } else {

                    time = Lib.myanNum(lib.getTime(String.valueOf(matchChild.getTs())));

                    time = Lib.timeEng2Myan(time, Lib.isUni());

                }

                // Both non-English branches convert the digits of the formatted date; only when
                // Lib.isUni() is false is the result also passed through dateUni2Zg.
                String date;

                if (Lib.getLanguage(activity).equals("en")) {

                    date = lib.getDate(String.valueOf(matchChild.getTs()));

                } else {

                    if (Lib.isUni()) {

                        date = Lib.myanNum(lib.getDate(String.valueOf(matchChild.getTs())));
                    } else {

                        date = Lib.myanNum(lib.getDate(String.valueOf(matchChild.getTs())));
                        date = Lib.dateUni2Zg(date);

                    }
                }

                // Team names follow the language setting. The tap handler later reads these
                // TextViews, so the localised names are what reaches the match screen.
                if (!Lib.getLanguage(activity).equals("en")) {

                    mChildHolder.home.setText(matchChild.getH_mm());
                    mChildHolder.away.setText(matchChild.getA_mm());

                } else {

                    mChildHolder.home.setText(matchChild.getH_en());
                    mChildHolder.away.setText(matchChild.getA_en());

                }

                // In English, view_1 briefly gets the raw date but is overwritten with the same
                // date just below; view_2 gets the raw time. In other languages, view_2 gets the
                // converted time.
                if (Lib.getLanguage(activity).equals("en")) {
                    mChildHolder.view_1.setText(lib.getDate(String.valueOf(matchChild.getTs())));
                    mChildHolder.view_2.setText(lib.getTime(String.valueOf(matchChild.getTs())));

                } else {
                    mChildHolder.view_2.setText(time);
                }

                // Default content before the status switch: view_1 shows the date in every
                // language. Statuses that write only to view_1 (WO, AU, Deleted) leave view_2 as
                // set here and in the block above.
                mChildHolder.view_1.setText(date);

                // Default colours, chosen by the "fw_theme" setting. They matter when the status
                // switch throws before it can restyle the row, and they also undo the colours left
                // by a recycled holder's previous match.
                if (lib.getData("fw_theme").equals("DARK")) {

                    mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                } else {

                    mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.childColorGrey)));
                }

                if (lib.getData("fw_theme").equals("DARK")) {

                    mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent2)));

                } else {

                    mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                }


                // Default sizes, likewise overwritten by most status cases; the NS case sets these
                // same two values again.
                mChildHolder.view_1.setTextSize(11.0f);
                mChildHolder.view_2.setTextSize(10.0f);

                // View ids are derived from the numeric match id so each row's views get distinct
                // ids. For example, id "120" gives view_1 id 360, view_2 id 480 and the parent
                // group id 240. A non-numeric id throws NumberFormatException, which is caught
                // here, so the view keeps its current id.
                try {
                    mChildHolder.view_1.setId(Integer.parseInt(matchChild.getM_id()) * 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    mChildHolder.view_2.setId(Integer.parseInt(matchChild.getM_id()) * 4);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    mChildHolder.parentGroup.setId(Integer.parseInt(matchChild.getM_id()) * 2);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The home and away groups take the raw team ids as their view ids, each parse
                // guarded on its own like the ones above.
                try {
                    mChildHolder.childGroup1.setId(Integer.parseInt(matchChild.getH_id()));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    mChildHolder.childGroup3.setId(Integer.parseInt(matchChild.getA_id()));

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // These parses are not inside a try, so the team ids must be numeric for the bind
                // to reach the code below. The team image source comes from Lib.getTeamFlag, and
                // the shared options show the placeholder drawable while loading and on failure.
                Glide.with(activity).load(Lib.getTeamFlag(Integer.parseInt(matchChild.getH_id())))
                        .apply(options)
                        .into(mChildHolder.homeImgView);

                Glide.with(activity).load(Lib.getTeamFlag(Integer.parseInt(matchChild.getA_id())))
                        .apply(options)
                        .into(mChildHolder.awayImgView);

                // Switching on a null status throws NullPointerException, which this catch
                // absorbs. The row then keeps the defaults set above, showing the date and time in
                // default colours.
                try {

                    // The statuses fall into four groups. NS, LIVE and unknown values show the
                    // date in view_1 and the time in view_2. HT, FT, ET, PEN_LIVE, AET, BREAK and
                    // FT_PEN show a status label in view_1 and the score in view_2. CANCL, POSTP,
                    // INT, ABAN, SUSP, AWARDED, DELAYED and TBA show a label in view_1 and the
                    // date in view_2. WO, AU and Deleted show only a label and keep the earlier
                    // view_2 text.
                    switch (matchChild.getStatus()) {
                        case "NS":

                            mChildHolder.view_1.setTextSize(11.0f);
                            mChildHolder.view_2.setTextSize(10.0f);

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.childColorGrey)));
                            }

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent2)));

                            } else {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                            }

                            mChildHolder.view_2.setText(time);
                            mChildHolder.view_1.setText(date);

                            break;

                        // Same content and colours as NS, but with the two sizes swapped closer
                        // together: 10.5 for view_1 and 11 for view_2.
                        case "LIVE":

                            mChildHolder.view_1.setTextSize(10.5f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.childColorGrey)));
                            }

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent2)));

                            } else {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                            }

                            mChildHolder.view_2.setText(time);
                            mChildHolder.view_1.setText(date);

                            break;

                        // HT uses a fixed status colour for view_1 in both themes; only the score
                        // colour in view_2 follows the theme.
                        case "HT":

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_ht)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_1.setTextSize(13.0f);

                            // This size is keyed on the stored value under the language preference
                            // key rather than on Lib.getLanguage, as several of the score cases
                            // below also do; "en" gives 14 and anything else 15.
                            mChildHolder.view_2.setTextSize(lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? 14.0f : 15.0f);

                            // The score is built as home goals, " - ", away goals; for example, 2
                            // and 1 give "2 - 1". Outside English, the whole string goes through
                            // myanNum so its digits are converted.
                            mChildHolder.view_2.setText(Lib.getLanguage(activity).equals("en") ? matchChild.getHg() + " - " + matchChild.getAg() : Lib.myanNum(matchChild.getHg() + " - " + matchChild.getAg()));

                            if (Lib.isUni()) {

                                // Lib.isUni() picks between the two string resources for each
                                // label, the plain one and the _zg one; every labelled status
                                // below follows this same pattern.
                                mChildHolder.view_1.setText(activity.getString(R.string.status_ht));//HT

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_ht_zg));//HT

                            }
                            break;
                        // FT sets the exact label text that the noon check at the end of this
                        // method compares against to decide whether the options group is hidden.
                        case "FT":

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_ft)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_1.setTextSize(13.0f);

                            mChildHolder.view_2.setTextSize(Lib.getLanguage(activity).equals("en") ? 14.0f : 15.0f);

                            mChildHolder.view_2.setText(Lib.getLanguage(activity).equals("en") ? matchChild.getHg() + " - " + matchChild.getAg() : Lib.myanNum(matchChild.getHg() + " - " + matchChild.getAg()));

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_ft));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_ft_zg));

                            }
                            break;
                        // ET is styled like a live match (accent colour, smaller sizes) but shows
                        // the score instead of the time.
                        case "ET":

                            mChildHolder.view_1.setTextSize(10.5f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.childColorGrey)));
                            }

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent2)));

                            } else {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                            }

                            mChildHolder.view_2.setText(Lib.getLanguage(activity).equals("en") ? matchChild.getHg() + " - " + matchChild.getAg() : Lib.myanNum(matchChild.getHg() + " - " + matchChild.getAg()));

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_et));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_et_zg));

                            }
                            break;
                        // Penalties in progress: fixed status colour, theme-based score colour,
                        // score text and the PEN_LIVE label.
                        case "PEN_LIVE":

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_pen_live)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));
                            } else {
                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));

                            }

                            mChildHolder.view_1.setTextSize(13.0f);

                            mChildHolder.view_2.setTextSize(lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? 14.0f : 15.0f);

                            mChildHolder.view_2.setText(Lib.getLanguage(activity).equals("en") ? matchChild.getHg() + " - " + matchChild.getAg() : Lib.myanNum(matchChild.getHg() + " - " + matchChild.getAg()));

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_pen_live));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_pen_live_zg));

                            }
                            break;
                        // AET is the first case whose label size depends on language (13 in
                        // English, 10.5 otherwise), presumably so longer non-English labels still
                        // fit.
                        case "AET":

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_aet)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));
                            } else {
                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));

                            }
                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 10.5f);

                            mChildHolder.view_2.setTextSize(lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? 14.0f : 15.0f);

                            mChildHolder.view_2.setText(Lib.getLanguage(activity).equals("en") ? matchChild.getHg() + " - " + matchChild.getAg() : Lib.myanNum(matchChild.getHg() + " - " + matchChild.getAg()));

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_aet));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_aet_zg));

                            }
                            break;
                        // BREAK is the same score-plus-label layout with its own colour and a 10
                        // sp label outside English.
                        case "BREAK":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 10.0f);
                            mChildHolder.view_2.setTextSize(lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? 14.0f : 15.0f);
                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_break)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_2.setText(Lib.getLanguage(activity).equals("en") ? matchChild.getHg() + " - " + matchChild.getAg() : Lib.myanNum(matchChild.getHg() + " - " + matchChild.getAg()));

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_break));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_break_zg));

                            }
                            break;
                        // FT_PEN uses the smallest non-English label size of the score group, 9.5.
                        case "FT_PEN":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 9.5f);
                            mChildHolder.view_2.setTextSize(lib.getData(activity.getString(R.string.pref_key_languages)).equals("en") ? 14.0f : 15.0f);
                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_ft_pen)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_2.setText(Lib.getLanguage(activity).equals("en") ? matchChild.getHg() + " - " + matchChild.getAg() : Lib.myanNum(matchChild.getHg() + " - " + matchChild.getAg()));

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_ft_pen));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_ft_pen_zg));

                            }
                            break;
                        // From here to TBA, the match has no score to show: view_2 holds the date
                        // string built above and view_1 the status label. CANCL has a fixed label
                        // size of 12.2 in both languages.
                        case "CANCL":

                            mChildHolder.view_1.setTextSize(12.2f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_cancel)));

                            if (lib.getData("fw_theme").equals("DARK")) {
                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_2.setText(date);

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_cancel));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_cancel_zg));

                            }

                            break;
                        // POSTP, INT, ABAN, SUSP, AWARDED and TBA share the sizes 13 in English
                        // and 11.5 otherwise for the label, with 11 for the date.
                        case "POSTP":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 11.5f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_postp)));

                            if (lib.getData("fw_theme").equals("DARK")) {
                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {
                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));

                            }

                            mChildHolder.view_2.setText(date);

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_postp));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_postp_zg));

                            }

                            break;
                        case "INT":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 11.5f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_int)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_2.setText(date);

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_int));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_int_zg));

                            }
                            break;
                        case "ABAN":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 11.5f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_aban)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_2.setText(date);

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_aban));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_aban_zg));

                            }
                            break;
                        case "SUSP":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 11.5f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_susp)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));
                            } else {
                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));

                            }

                            mChildHolder.view_2.setText(date);

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_susp));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_susp_zg));

                            }
                            break;
                        case "AWARDED":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 11.5f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_awarded)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_2.setText(date);

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_awarded));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_awarded_zg));

                            }
                            break;
                        // DELAYED differs from its group only in its colour and its 10 sp
                        // non-English label size.
                        case "DELAYED":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 10.0f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_delayed)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));

                            }
                            mChildHolder.view_2.setText(date);

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_delayed));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_delayed_zg));

                            }
                            break;
                        case "TBA":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 11.5f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_tba)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_2.setText(date);

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_tba));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_tba_zg));

                            }
                            break;
                        // The date is written to view_1 and immediately replaced by the label, so
                        // the date never shows. view_2 keeps the time set before the switch.
                        case "WO":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 9.2f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_wo)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));

                            }

                            mChildHolder.view_1.setText(date);
                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_wo));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_wo_zg));

                            }
                            break;
                        // AU follows the WO pattern: the label replaces the date in view_1, and
                        // view_2 keeps the pre-switch time.
                        case "AU":

                            mChildHolder.view_1.setTextSize(Lib.getLanguage(activity).equals("en") ? 13.0f : 11.5f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_au)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_1.setText(date);

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_au));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_au_zg));

                            }
                            break;
                        // Deleted also follows the WO pattern but keeps a fixed label size of 13
                        // in both languages.
                        case "Deleted":

                            mChildHolder.view_1.setTextSize(13.0f);
                            mChildHolder.view_2.setTextSize(11.0f);

                            mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.color_status_deleted)));

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_2
                                        .setTextColor(Color.parseColor(activity.getString(R.color.colorPrimaryDark2)));
                            }

                            mChildHolder.view_1.setText(date);

                            if (Lib.isUni()) {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_deleted));

                            } else {

                                mChildHolder.view_1.setText(activity.getString(R.string.status_deleted_zg));

                            }
                            break;
                        // Any status string not listed above, including an empty one, ends up here
                        // and gets the same date-and-time content as NS, with a 10.5 sp date.
                        default:

                            // Unknown status: show date and kick-off time
                            mChildHolder.view_1.setTextSize(10.5f);
                            mChildHolder.view_2.setTextSize(10.0f);

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.childGreyWhite)));

                            } else {

                                mChildHolder.view_1.setTextColor(Color.parseColor(activity.getString(R.color.childColorGrey)));
                            }

                            if (lib.getData("fw_theme").equals("DARK")) {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent2)));

                            } else {

                                mChildHolder.view_2.setTextColor(Color.parseColor(activity.getString(R.color.colorAccent)));
                            }

                            mChildHolder.view_1.setText(date);
                            mChildHolder.view_2.setText(time);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
                // A new listener is set on every bind, replacing the one from the holder's
                // previous item, so a recycled row always opens its current match. The extras are
                // read from the TextViews at tap time, so the match screen receives the localised
                // names and whatever view_1 and view_2 show: a label, date, time or score.
                mChildHolder.parentGroup.setOnClickListener(view -> {
                    Intent intent = new Intent(activity, MatchDetailsActivity.class);

                    intent.putExtra("fix_spec_mid", String.valueOf(matchChild.getM_id()));
                    intent.putExtra("fix_spec_home_name", mChildHolder.home.getText().toString());
                    intent.putExtra("fix_spec_away_name", mChildHolder.away.getText().toString());
                    intent.putExtra("fix_spec_home_id", String.valueOf(matchChild.getH_id()));
                    intent.putExtra("fix_spec_away_id", String.valueOf(matchChild.getA_id()));
                    intent.putExtra("fix_spec_view1", mChildHolder.view_1.getText().toString());
                    intent.putExtra("fix_spec_view2", mChildHolder.view_2.getText().toString());
                    intent.putExtra("fix_spec_header", matchChild.getHeader());
                    activity.startActivity(intent);

                });

                //Pop up Menu//

                ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, lib.getData("fw_theme").equals("DARK") ? R.style.FixturePopUpMenuDark : R.style.FixturePopUpMenuLight);

                // A new popup is built on each bind and anchored to the options icon. Its theme
                // wrapper was chosen from "fw_theme" just above, so the menu matches the dark or
                // light theme.
                PopupMenu popup = new PopupMenu(wrapper, mChildHolder.options);

                // The follow entry is expected to be item 0 of this menu; the title toggling here
                // and in the click handler both address it by that index.
                popup.inflate(R.menu.menu_fix_options);

                Menu menu = popup.getMenu();

                // The stored follow flag for this match id decides the first title: the string
                // "true" gives the unfollow title, and anything else gives the follow title.
                if (lib.getData("follow" + matchChild.getM_id()).equals("true")) {

                    menu.getItem(0).setTitle(R.string.unfollow);

                } else {

                    menu.getItem(0).setTitle(R.string.follow);

                }

                // Every item title is wrapped in the custom font span. The title was just
                // replaced, so this runs after the follow or unfollow choice.
                for (int i = 0; i < menu.size(); i++) {

                    MenuItem mi = menu.getItem(i);
                    applyFontToMenuItem(mi);

                }

                // The bell icon in the home group shows only when the follow flag for this match
                // reads "true"; the flag is read through getBoolean but still compared as a
                // string.
                if (lib.getBoolean("follow" + matchChild.getM_id()).equals("true")) {

                    mChildHolder.notification_active.setVisibility(View.VISIBLE);

                } else {

                    mChildHolder.notification_active.setVisibility(View.GONE);
                }

                // Follow toggling keeps three things in step: the icon visibility, the map entry
                // keyed by the match id string (saved back under "followArray"), and the per-match
                // "follow" + id flag. The listener returns false, which reports the click to the
                // menu as unhandled.
                popup.setOnMenuItemClickListener(menuItem -> {

                    switch (menuItem.getItemId()) {
                        case R.id.fix_follow:

                            // Unfollow path: the entry is removed by its string key, which is a
                            // no-op when it is already absent, and the whole map is saved before
                            // the flag is set to "false".
                            if (lib.getBoolean("follow" + matchChild.getM_id()).equals("true")) {

                                mChildHolder.notification_active.setVisibility(View.GONE);
                                midArrayList.remove(String.valueOf(matchChild.getM_id()));
                                Lib.saveStringArrayList(activity, midArrayList, "followArray");
                                lib.saveData("follow" + matchChild.getM_id(), "false");

                            } else {

                                mChildHolder.notification_active.setVisibility(View.VISIBLE);
                                // The follow record pairs the match with a pipe-joined text. For
                                // example, header "England - Premier League" and cFlag "gb" give
                                // "England|Premier League|gb".
                                midArrayList.put(String.valueOf(matchChild.getM_id()), new FollowFixture(matchChild.getHeader().replace(" - ", "|") + "|" + matchChild.getcFlag(), matchChild));
                                Lib.saveStringArrayList(activity, midArrayList, "followArray");
                                lib.saveData("follow" + matchChild.getM_id(), "true");
                            }

                            break;
                        default:

                    }
                    return false;
                });
                // Each click reloads the follow map from storage before the menu opens, so the
                // follow branch above always writes to the current stored set rather than a copy
                // loaded at bind time.
                mChildHolder.options.setOnClickListener(view -> {
                    midArrayList = Lib.getStringArrayList(activity, "followArray");

                    Menu menu1 = popup.getMenu();

                    // The title is refreshed at show time, so following a match from the menu and
                    // reopening it shows the opposite action without a new bind. The font span is
                    // then applied again because setTitle replaced the styled title.
                    if (lib.getData("follow" + matchChild.getM_id()).equals("true")) {

                        menu1.getItem(0).setTitle(R.string.unfollow);

                    } else {

                        menu1.getItem(0).setTitle(R.string.follow);

                    }
                    for (int i = 0; i < menu1.size(); i++) {

                        MenuItem mi = menu1.getItem(i);
                        applyFontToMenuItem(mi);

                    }
                    popup.show();

                });

                // Which list hides the options group depends on the hour of the local clock.
                // Before 12:00, rows in the "Yesterday" list hide it; from 12:00 on, rows in the
                // "Today" list hide it. In either list, this happens only when view_1 reads the FT
                // label. For other list types or other times, the group's visibility is not
                // touched here.
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) {

                    if (type.equals("Yesterday")) {
                        if (Lib.isUni()) {

                            if (mChildHolder.view_1.getText().toString().equals(activity.getString(R.string.status_ft))) {

                                mChildHolder.childGroup4.setVisibility(View.GONE);

                            } else {

                                mChildHolder.childGroup4.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // When Lib.isUni() is false, the comparison uses the status_ft string
                            // converted by Lib.uni2zg, not the status_ft_zg resource that the FT
                            // case writes; both must produce the same text for the group to hide.
                            if (mChildHolder.view_1.getText().toString().equals(Lib.uni2zg(activity.getString(R.string.status_ft)))) {

                                mChildHolder.childGroup4.setVisibility(View.GONE);

                            } else {

                                mChildHolder.childGroup4.setVisibility(View.VISIBLE);

                            }

                        }
                    }

                } else {

                    // Same label test as the morning branch, applied to the "Today" list in the
                    // afternoon.
                    if (type.equals("Today")) {

                        if (Lib.isUni()) {
                            if (mChildHolder.view_1.getText().toString().equals(activity.getString(R.string.status_ft))) {

                                mChildHolder.childGroup4.setVisibility(View.GONE);

                            } else {

                                mChildHolder.childGroup4.setVisibility(View.VISIBLE);

                            }
                        } else {

                            if (mChildHolder.view_1.getText().toString().equals(Lib.uni2zg(activity.getString(R.string.status_ft)))) {

                                mChildHolder.childGroup4.setVisibility(View.GONE);

                            } else {

                                mChildHolder.childGroup4.setVisibility(View.VISIBLE);

                            }

                        }
                    }
                }
                break;
        }

    }

    /**
     * Replaces a menu item's title with a styled copy that draws in the bundled font. The title
     * text stays the same, and the span covers every character from 0 to its length.
     */
    private void applyFontToMenuItem(MenuItem mi) {

        // The font is loaded from assets on every call, once per menu item each time a row binds
        // or its menu opens.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/noto_sans_myanmar_ui.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The family name is empty because CustomTypeFaceSpan ignores it and applies the Typeface
        // object directly. The INCLUSIVE_INCLUSIVE flag extends the span to any text inserted at
        // its edges.
        mNewTitle.setSpan(new CustomTypeFaceSpan("", typeface), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Holds only the ad container layout; onBindViewHolder fills it with the AdView taken from the
     * list.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Finds its views by child position, not by id, because onBindViewHolder replaces the ids of
     * the parent and group views with values derived from the match data. The layout must keep
     * this order: a RelativeLayout, a LinearLayout and two more RelativeLayouts under the parent
     * group; otherwise the casts fail with ClassCastException.
     */
    private static class MatchChildViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout parentGroup, childGroup2;
        private TextView home, away, view_1, view_2;
        private ImageView homeImgView, awayImgView, notification_active, options;
        private RelativeLayout childGroup1, childGroup3, childGroup4;

        private MatchChildViewHolder(@NonNull View itemView) {
            super(itemView);

            // The parent group is the one view looked up by its layout id, and this runs once at
            // creation, before any bind changes that id.
            parentGroup = itemView.findViewById(R.id.fixture_parent_group);
            childGroup1 = (RelativeLayout) parentGroup.getChildAt(0);
            childGroup2 = (LinearLayout) parentGroup.getChildAt(1);
            childGroup3 = (RelativeLayout) parentGroup.getChildAt(2);
            childGroup4 = (RelativeLayout) parentGroup.getChildAt(3);

            // Inside the home group, index 0 is the follow bell, 1 the name and 2 the image. The
            // away group has the name before the image, and the middle group holds view_1 above
            // view_2.
            home = (TextView) childGroup1.getChildAt(1);
            notification_active = (ImageView) childGroup1.getChildAt(0);
            away = (TextView) childGroup3.getChildAt(0);
            view_1 = (TextView) childGroup2.getChildAt(0);
            view_2 = (TextView) childGroup2.getChildAt(1);

            homeImgView = (ImageView) childGroup1.getChildAt(2);
            awayImgView = (ImageView) childGroup3.getChildAt(1);

            options = (ImageView) childGroup4.getChildAt(0);
        }
    }

    /**
     * Header rows look their views up by id; bind never changes these ids, unlike the match row's.
     */
    private static class MatchHeaderViewHolder extends RecyclerView.ViewHolder {

        private FlagImageView leagueImg;
        private TextView leagueTitle;

        private MatchHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            leagueImg = itemView.findViewById(R.id.leagueImage);
            leagueTitle = itemView.findViewById(R.id.leagueTitle);
        }
    }

    /**
     * Span that draws and measures text with a given Typeface object instead of looking up a font
     * family by name.
     */
    public class CustomTypeFaceSpan extends TypefaceSpan {
        private final Typeface newType;

        /**
         * The family string only goes to the parent span; drawing and measuring both use the
         * stored Typeface.
         */
        CustomTypeFaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }

        /**
         * Delegates unchanged, so the span reports the same type id as a plain TypefaceSpan.
         */
        @Override
        public int getSpanTypeId() {
            return super.getSpanTypeId();
        }

        /**
         * Drawing and measuring use the same typeface, so the width measured for the title matches
         * what is drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, newType);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }

        /**
         * Keeps any bold or italic already on the paint, even when the new typeface lacks that
         * style. A missing old typeface counts as style 0, which adds no faking.
         */
        private void applyCustomTypeFace(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // The bits set here are the styles the old typeface had and the new one lacks. For
            // example, old BOLD_ITALIC (3) with a new BOLD (1) gives 3 & ~1 = 2, so the text is
            // slanted but not fake-bolded. Old BOLD with a NORMAL new face gives 1, which turns on
            // fake bold.
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            // The typeface is set last, after the fake-style flags, so the missing styles are
            // drawn on top of the new face.
            paint.setTypeface(tf);
        }
    }
}
