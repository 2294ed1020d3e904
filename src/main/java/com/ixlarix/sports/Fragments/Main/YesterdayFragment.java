/*
 * Shows the previous day's fixtures with final scores in a pull-to-refresh list, with banner ads
 * placed between the rows. initListData chains two HTTP jobs: the first fetches an encrypted
 * fixture list for yesterday's date, and its callback starts the second, which fetches scores.
 * Only when both have returned does the inner callback decrypt and parse the fixtures, match
 * scores to matches by id, and rebuild recyclerItemsList into headers, match rows and AdView
 * slots. The swipe spinner, the recycler and the no-data message are switched between loading,
 * shown and empty states. The lifecycle methods pass pause, resume and destroy on to every AdView
 * in the list.
 */
package com.ixlarix.sports.Fragments.Main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ixlarix.sports.Adapters.FixtureCustomRecyclerAdapter;
import com.ixlarix.sports.Model.MatchChild;
import com.ixlarix.sports.Model.MatchHeader;
import com.ixlarix.sports.Model.Score;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.CryptLib;
import com.ixlarix.sports.Utils.Lib;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class YesterdayFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "YesterdayFragment";
    /**
     * Key passed to CryptLib.decryptCipherTextWithRandomIV for the fixture body; the score body is
     * parsed without decryption.
     */
    private static final String privateKey = "YOUR_DECRYPTION_KEY";
    /**
     * Static, so it is shared by all instances; onCreateView assigns it from a string resource,
     * and addBannerAds reads it for each AdView it builds.
     */
    private static String AD_UNIT_ID;
    private SwipeRefreshLayout mainSwipeRefreshLayout;
    private RecyclerView recyclerView;
    private Lib lib;
    /**
     * Holds MatchHeader, MatchChild and AdView objects in display order; the adapter receives this
     * same list, and the lifecycle methods walk it to find the ads.
     */
    private List<Object> recyclerItemsList = new ArrayList<>();
    private RelativeLayout no_data_msg;

    /**
     * Set by setUserVisibleHint after its first load attempt, so later visibility changes do not
     * fetch again; only swipe refresh reloads after that.
     */
    private boolean _hasLoadedOnce = false;

    /**
     * Gap between ad slots: the ad indices are 0, 10, 20 and so on, in both addBannerAds and
     * loadBannerAd.
     */
    public static final int ITEMS_PER_AD = 10;

    /**
     * Inserts an ad at every ITEMS_PER_AD-th index, and each insertion lengthens the list before
     * the bound is checked again. With 15 items: an ad goes in at 0 (size 16), then at 10 (size
     * 17), and i=20 stops the loop, leaving nine content rows between the two ads. An empty list
     * still gets one ad at 0.
     */
    private void addBannerAds() {

        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = 0; i <= recyclerItemsList.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            // Each ad starts loading as soon as it is created, before the adapter is attached.
            adView.loadAd(new AdRequest.Builder().build());
            recyclerItemsList.add(i, adView);
        }
    }

    /**
     * Loads ads one at a time along the ad indices: each ad's listener moves on to index +
     * ITEMS_PER_AD whether the load succeeds or fails, so one failed ad does not stop the ads
     * after it.
     */
    private void loadBannerAd(final int index) {

        // Ends the chain once the index passes the end of the list, e.g. at 20 in a list of 17.
        if (index >= recyclerItemsList.size()) {
            return;
        }

        Object item = recyclerItemsList.get(index);
        if (!(item instanceof AdView)) {
            // An index on the ad grid that holds a non-ad item means the list was not built by
            // addBannerAds.
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad"
                    + " ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                // Failure is treated like success, so the chain still reaches the end of the list.
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts the chain at index 0 over whatever recyclerItemsList holds at the moment of the call.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence).
        loadBannerAd(0);
    }
    /**
     * Fragments are recreated through a public no-argument constructor, so this must stay.
     */
    public YesterdayFragment() {

    }

    /**
     * Attaches an empty argument bundle; no arguments are read back anywhere in this class.
     */
    public static YesterdayFragment newInstance() {
        Bundle args = new Bundle();
        YesterdayFragment fragment = new YesterdayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Formats the day before the device's current local date as yyyy-MM-dd. Calendar.add rolls
     * across month and year edges, so on the first of a month it gives the previous month's last
     * day. The English locale keeps the digits ASCII for the request URLs.
     */
    private String getDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date myDate = calendar.getTime();
        return sdf.format(myDate);
    }

    /**
     * Wires the views, applies the theme background, tunes the recycler, and starts the first load
     * if the device is online; otherwise it shows the no-internet dialog and stops the spinner.
     */
    @Nullable
    @SuppressLint({"ObsoleteSdkInt", "NewApi", "ResourceType"})
    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fixture_recycler_fragment, container, false);

        AD_UNIT_ID = getString(R.string.AD_UNIT_ID);
        no_data_msg = rootView.findViewById(R.id.no_data_msg);
        mainSwipeRefreshLayout = rootView.findViewById(R.id.main_swipe);
        RelativeLayout layout = rootView.findViewById(R.id.fixture_layout);

        mainSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.main_recycler_view);
        lib = new Lib(getActivity());

        // The stored theme value "DARK" selects a color resource read as a string; any other value
        // gives a light grey. Color.parseColor needs a '#' hex form, so the resource must resolve
        // to one.
        String bgColor = (lib.getData("fw_theme").equals("DARK"))?getString(R.color.colorPrimaryDark2):"#f2f2f2";
        layout.setBackgroundColor(Color.parseColor(bgColor));

        recyclerView.setNestedScrollingEnabled(false);
        // A vertical manager that never scrolls sideways; nested scrolling is turned off above, so
        // the list scrolls by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        try {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Glide image requests pause only in SCROLL_STATE_SETTLING, the one state that
                    // is neither idle nor dragging, and resume when the user drags or the list
                    // stops. An IllegalArgumentException from Glide.with is caught so scrolling
                    // does not crash.
                    try {
                        // pause image loading only while the list is settling
                        if (newState != RecyclerView.SCROLL_STATE_IDLE
                                && newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                            Glide.with(getContext()).pauseRequestsRecursive();
                        }
                        else {
                            Glide.with(getContext()).resumeRequestsRecursive();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
        // A limit of zero for view type 0 keeps the pool from holding any views of that type, so
        // those rows are inflated fresh rather than reused from the pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);



        if (Lib.isConnected(getContext())) {
            initListData();
        } else {
            lib.showNoInternetDialog(getActivity());
            mainSwipeRefreshLayout.setRefreshing(false);
        }

        return rootView;
    }


    /**
     * Both requests carry getDateString(), so fixtures and scores refer to the same day. The
     * fixture body is captured as response and used only inside the score job's callback, so
     * nothing is shown until both replies are in.
     */
    @SuppressLint("StaticFieldLeak")
    private void initListData() {
        if (Lib.isConnected(getContext())) {
            mainSwipeRefreshLayout.setRefreshing(true);
            new BackJSONJobHttp() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // While loading, only the spinner shows: the recycler and the no-data message
                    // are both hidden.
                    mainSwipeRefreshLayout.setRefreshing(true);
                    recyclerView.setVisibility(View.GONE);
                    no_data_msg.setVisibility(View.GONE);
                    mainSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    // The scores are fetched only after the fixtures have returned, and the
                    // request asks for an unencrypted body through isCrypt=false.
                    new BackJSONJobHttp() {
                        @Override
                        protected void onPostExecute(String score_json) {
                            super.onPostExecute(score_json);
                            // Only the fixture body is null-checked here; a null or bad score body
                            // is handled by the try block around the score parsing.
                            if (response != null) {
                                // An empty body, or one starting with '<' (markup rather than the
                                // encrypted payload), is shown as no data.
                                if (response.isEmpty() || response.charAt(0) == '<') {
                                    mainSwipeRefreshLayout.setRefreshing(false);
                                    no_data_msg.setVisibility(View.VISIBLE);
                                } else {
                                    try {
                                        // Old ads are destroyed before the list is cleared; once
                                        // cleared, this loop could no longer reach them.
                                        for (Object item : recyclerItemsList) {
                                            if (item instanceof AdView) ((AdView) item).destroy();
                                        }
                                        recyclerItemsList.clear();
                                        String decrypted_response = null;
                                        // For "en" the decrypted text is used as is; for any other
                                        // language it is passed through Lib.convertZawGyi with the
                                        // Lib.isUni() flag, and the score body gets the same
                                        // treatment below.
                                        if (Lib.getLanguage(getActivity()).equals("en")) {
                                            decrypted_response = new CryptLib().decryptCipherTextWithRandomIV(response, privateKey);
                                        } else {
                                            decrypted_response = Lib.convertZawGyi(new CryptLib().decryptCipherTextWithRandomIV(response, privateKey), Lib.isUni());
                                        }
                                        // The decrypted fixtures must be a JSON array of objects,
                                        // each with a "title" string and a "child" array.
                                        JSONArray list = new JSONArray(decrypted_response);

                                        try {
                                            // Maps String.valueOf(mid) to its Score, so it can be
                                            // matched against each child's "m_id" string.
                                            ConcurrentHashMap<String, Score> map = new ConcurrentHashMap<>();
                                            Gson gson = new Gson();

                                            try {
                                                String score;
                                                if (Lib.getLanguage(getActivity()).equals("en")) {
                                                    score = score_json;
                                                } else {
                                                    score = Lib.convertZawGyi(score_json, Lib.isUni());
                                                }
                                                // Gson returns null for a null body, and the
                                                // for-each then throws; that, or any parse error, is
                                                // caught below, leaving the map empty or holding
                                                // only the scores added before the error.
                                                Score[] scores = gson.fromJson(score, Score[].class);
                                                for (Score score_x : scores) {
                                                    map.put(String.valueOf(score_x.getMid()), score_x);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            for (int i = 0; i < list.length(); i++) {
                                                JSONObject obj = list.getJSONObject(i);
                                                String title = obj.get("title").toString();
                                                // The title is '|'-separated and needs at least five
                                                // tokens; with fewer, nextToken throws
                                                // NoSuchElementException and the outer catch shows
                                                // the no-data message.
                                                StringTokenizer tokens = new StringTokenizer(title, "|");

                                                // StringTokenizer skips empty tokens while split
                                                // keeps them, so for "a||c|d|e|f" the header gets
                                                // a,c,d,e,f but the child rows read "a", "", "c",
                                                // "d", "e".
                                                recyclerItemsList.add(new MatchHeader(tokens.nextToken(), tokens.nextToken(), tokens.nextToken(), tokens.nextToken(), tokens.nextToken()));
                                                for (int j = 0; j < obj.getJSONArray("child").length(); j++) {
                                                    JSONObject child_obj = obj.getJSONArray("child").getJSONObject(j);
                                                    // A match with no score entry gets a null status and
                                                    // the string "null" for both goals, because
                                                    // String.valueOf receives a null object. The league
                                                    // text is fields 0 and 1 for "en", otherwise fields
                                                    // 2 and 3, joined with " - "; field 4 is passed
                                                    // last.
                                                    recyclerItemsList.add(new MatchChild(
                                                            child_obj.getString("m_id"),
                                                            child_obj.getString("h_id"),
                                                            child_obj.getString("h_en"),
                                                            child_obj.getString("h_mm"),
                                                            child_obj.getString("a_id"),
                                                            child_obj.getString("a_en"),
                                                            child_obj.getString("a_mm"),
                                                            child_obj.getString("ts"),
                                                            (map.get(child_obj.getString("m_id")) == null) ? null : map.get(child_obj.getString("m_id")).getStatus(),
                                                            String.valueOf((map.get(child_obj.getString("m_id")) == null) ? null : map.get(child_obj.getString("m_id")).getHg()),
                                                            String.valueOf((map.get(child_obj.getString("m_id")) == null) ? null : map.get(child_obj.getString("m_id")).getAg()),
                                                            (Lib.getLanguage(getActivity()).equals("en")) ? obj.get("title").toString().split("\\|")[0] + " - " + obj.get("title").toString().split("\\|")[1] : obj.get("title").toString().split("\\|")[2] + " - " + obj.get("title").toString().split("\\|")[3],
                                                            obj.get("title").toString().split("\\|")[4]
                                                    ));
                                                }
                                            }

                                            // Ads go in after all rows are added, so their indices
                                            // follow the ITEMS_PER_AD grid over the final list.
                                            addBannerAds();

                                            // A new adapter is made for each load over the same
                                            // list object, labelled "Yesterday".
                                            FixtureCustomRecyclerAdapter adapter = new FixtureCustomRecyclerAdapter(recyclerItemsList, getActivity(), "Yesterday");
                                            recyclerView.setAdapter(adapter);
                                            adapter.notifyDataSetChanged();

                                            // The recycler is shown only after the adapter is set,
                                            // so it never appears empty between states.
                                            mainSwipeRefreshLayout.setRefreshing(false);
                                            recyclerView.setVisibility(View.VISIBLE);

                                        } catch (Exception e) {
                                            // A malformed fixture entry or an adapter failure ends
                                            // up here; the list may hold the rows added before the
                                            // error, but no adapter is set from it in this run.
                                            try {
                                                e.printStackTrace();
                                                Log.d(TAG, "onPostExecute: " + e.getMessage());
                                                no_data_msg.setVisibility(View.VISIBLE);
                                                mainSwipeRefreshLayout.setRefreshing(false);
                                            } catch (Exception ee) {
                                                ee.printStackTrace();
                                            }
                                        }
                                    } catch (NoSuchAlgorithmException e) {
                                        // These two exceptions are only logged; the spinner and
                                        // view visibility stay as they were.
                                        e.printStackTrace();
                                    } catch (NoSuchPaddingException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        // Any other failure in the decryption or the JSON array
                                        // parse shows the no-data message and stops the spinner.
                                        e.printStackTrace();
                                        no_data_msg.setVisibility(View.VISIBLE);
                                        mainSwipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                            } else {
                                // A null fixture body is shown the same way as an empty one.
                                no_data_msg.setVisibility(View.VISIBLE);
                                mainSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }.execute("https://api.scores.example/v1.0/score?token=" + "YOUR_API_TOKEN" + "&isCrypt=" + false + "&date=" + getDateString());
                }
            }.execute("https://api7.scores.example/hash/" + "fixture/" + getDateString());
        } else {
            lib.showNoInternetDialog(getActivity());
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-fetches both bodies and then restarts the sequential ad loading; offline, it shows the
     * dialog through the static two-argument Lib helper and hides the recycler.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onRefresh() {
        if (Lib.isConnected(getContext())) {
            initListData();
            loadBannerAds();
        } else {
            Lib.showNoInternetDialog(getActivity(), true);
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Destroys every ad still in the list before the fragment goes away; the reload path destroys
     * old ads the same way before clearing.
     */
    @Override
    public void onDestroy() {
        for (Object item : recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Ads are paused before super.onPause(), while the fragment is still running.
     */
    @Override
    public void onPause() {
        for (Object item : recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Ads resume after super.onResume(), once the fragment is active again.
     */
    @Override
    public void onResume() {
        super.onResume();
        for (Object item : recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
    }

    /**
     * Loads only when the fragment is already visible, receives a visible hint, and has not loaded
     * through this path before. This is separate from the load that onCreateView starts, so both
     * can run for the same fragment.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);

        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isFragmentVisible_ && !_hasLoadedOnce) {
                if (Lib.isConnected(getContext())) {
                    initListData();
                } else {
                    lib.showNoInternetDialog(getActivity());
                    mainSwipeRefreshLayout.setRefreshing(false);
                }
                // Set even when offline, so a failed first attempt is not retried here; swipe
                // refresh is the way to retry.
                _hasLoadedOnce = true;
            }
        }
    }
}
