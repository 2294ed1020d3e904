/*
 * Loads the fixtures for the date two days ahead into a pull-to-refresh list, merges them with
 * live scores and places banner ads between the rows. A first background request fetches the
 * encrypted fixture body, and its onPostExecute starts a second request for scores. Only that
 * second callback decrypts, parses and rebuilds recyclerItemsList, so the list changes only after
 * both responses arrive. The list holds MatchHeader, MatchChild and AdView objects and is shared
 * with the adapter and with the lifecycle methods that pause, resume and destroy the ads. Loading
 * starts the first time the fragment becomes visible through setUserVisibleHint, and again on each
 * pull-to-refresh.
 */
package com.ixlarix.sports.Fragments.Main;

import android.annotation.SuppressLint;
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
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class RightFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Creates the fragment with an empty argument bundle, so no state is passed in through it.
     */
    public static RightFragment newInstance() {
        Bundle args = new Bundle();
        RightFragment fragment = new RightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Log tag used when parsing the fixture data fails.
     */
    private static final String TAG = "TomorrowFragment";



    private SwipeRefreshLayout mainSwipeRefreshLayout;
    private RecyclerView recyclerView;



    // The number of list items between two banner ads.
    public static  final int ITEMS_PER_AD = 10;

    // Match headers, match rows and banner ads shown in the list.

    private List<Object> recyclerItemsList = new ArrayList<>();


    /**
     * Set by setUserVisibleHint after its first visible call so that later visibility changes do
     * not reload; onRefresh does not check it.
     */
    private boolean _hasLoadedOnce = false;


    private RelativeLayout no_data_msg;
    private Lib lib;
    /**
     * Static, so it is shared by every instance; onCreateView fills it from a string resource and
     * addBannerAds gives it to each new AdView.
     */
    private static String AD_UNIT_ID;


    /**
     * Inflates the fixture layout, applies the theme background, wires the refresh listener and
     * sets up the recycler; no data is loaded here.
     */
    @SuppressLint({"ObsoleteSdkInt", "NewApi", "ResourceType"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fixture_recycler_fragment, container, false);

        AD_UNIT_ID=getString(R.string.AD_UNIT_ID);
        mainSwipeRefreshLayout = view.findViewById(R.id.main_swipe);
        RelativeLayout fl = view.findViewById(R.id.fixture_layout);

        lib= new Lib(getActivity());
        String th = lib.getData("fw_theme");
        // The "fw_theme" value "DARK" selects a colour resource read as a string and parsed; any
        // other value gives a light grey background.
        fl.setBackgroundColor(Color.parseColor(th.equals("DARK")?getString(R.color.colorPrimaryDark2):"#f2f2f2"));


        mainSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.main_recycler_view);
        no_data_msg = view.findViewById(R.id.no_data_msg);
        recyclerView.setNestedScrollingEnabled(false);
        // The anonymous layout manager blocks horizontal scrolling and allows vertical scrolling,
        // and nested scrolling is turned off above.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });



        recyclerView.setHasFixedSize(true); // for better performance in processing inner items
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH); // Better caching for Images
        try {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Pause image loading while the list is settling, resume otherwise.
                    try {
                        // Idle and dragging resume image loads, and the remaining state (settling
                        // after a fling) pauses them; Glide throws IllegalArgumentException in
                        // cases such as a destroyed host activity, which is caught here.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            // Resume requests
                            Glide.with(getContext()).resumeRequestsRecursive();
                        } else {
                            // Pause requests
                            Glide.with(getContext()).pauseRequestsRecursive();
                        }

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);  // Disable recycling for view type 0
        return view;
    }


    /**
     * If the device is online, runs the two chained requests and rebuilds the list from their
     * results; otherwise it shows the no-internet dialog and hides the list.
     */
    @SuppressLint("StaticFieldLeak")
    private void initListData() {
        if (Lib.isConnected(getContext())) {
            mainSwipeRefreshLayout.setRefreshing(true);
            // Both URLs end with the same getDateString value, so the fixtures and the scores are
            // for the same day.
            final String durl = "https://api7.sports.example/hash/fixture/" + getDateString();
            new BackJSONJobHttp() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mainSwipeRefreshLayout.setRefreshing(true);

                    // The list and the no-data message are hidden while loading; the swipe layout
                    // stays visible so the spinner shows.
                    recyclerView.setVisibility(View.GONE);
                    no_data_msg.setVisibility(View.GONE);
                    mainSwipeRefreshLayout.setVisibility(View.VISIBLE);

                }

                @Override
                protected void onPostExecute(final String response) {
                    super.onPostExecute(response);
                    // Built inside the fixture callback, so the score request starts only after
                    // the fixture response has arrived; the inner callback still reads that
                    // response through the captured variable.
                    final String scoref = "https://api.sports.example/v1.0/score?token=YOUR_API_TOKEN&isCrypt=false&date=" + getDateString();
                    BackJSONJobHttp b = new BackJSONJobHttp() {
                        @Override
                        protected void onPostExecute(String body) {
                            super.onPostExecute(body);
                            String result=null;

                            // This check covers only the fixture response; a score body that is
                            // bad is handled on its own further down.
                            try {
                                // A missing body or an HTML error page means there is no data.
                                if (response == null || response.isEmpty() || (response.charAt(0) == '<')) {
                                    no_data_msg.setVisibility(View.VISIBLE);
                                    mainSwipeRefreshLayout.setRefreshing(false);
                                    return;
                                }

                                // The old ads are destroyed before the list is cleared so that
                                // removed ads stop running; this runs only after the check above
                                // passes, so a failed load leaves the previous items in the list
                                // while the list view stays hidden.
                                for (Object item : recyclerItemsList) {
                                    if (item instanceof AdView) ((AdView) item).destroy();
                                }
                                recyclerItemsList.clear();
                                // Decryption is the same for every language; for any language
                                // other than "en" the plain text also goes through
                                // Lib.convertZawGyi with the Lib.isUni() flag. A decryption error
                                // falls through to the outer catch blocks.
                                result = Lib.getLanguage(getActivity()).equals("en") ? new CryptLib().decryptCipherTextWithRandomIV(response, "YOUR_DECRYPTION_KEY") : Lib.convertZawGyi(new CryptLib().decryptCipherTextWithRandomIV(response, "YOUR_DECRYPTION_KEY"), Lib.isUni());

                                final String data = result;

                                // The decrypted text must be a JSON array of objects, each with
                                // "title" and "child"; a parse error here is caught by the outer
                                // generic catch, not the inner one.
                                JSONArray jo_inside = new JSONArray(data);
                                try {

                                    // Scores are keyed by their match id as a string so that each
                                    // child's "m_id" string can look them up; if two scores share
                                    // an id, the later one replaces the earlier.
                                    ConcurrentHashMap<String, Score> scores = new ConcurrentHashMap<>();
                                    // A score body that does not parse leaves the map empty.
                                    try {
                                        for (Score score : new Gson().fromJson(Lib.getLanguage(getActivity()).equals("en") ? body : Lib.convertZawGyi(body, Lib.isUni()), Score[].class)) {
                                            scores.put(String.valueOf(score.getMid()), score);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    String matchName=null;
                                    for (int i = 0; i < jo_inside.length(); i++) {
                                        JSONObject explrObject = jo_inside.getJSONObject(i);



                                        // The title is split on "|" and must give at least five
                                        // tokens, which go to MatchHeader in order; for example
                                        // "A|B|C|D|E" gives MatchHeader(A, B, C, D, E). Fewer
                                        // tokens throw NoSuchElementException, which the inner
                                        // catch turns into the no-data message.
                                        String pisCctitles = explrObject.get("title").toString();
                                        StringTokenizer tokenizer = new StringTokenizer(pisCctitles, "|");
                                        recyclerItemsList.add(new MatchHeader(tokenizer.nextToken(),tokenizer.nextToken(),tokenizer.nextToken(),tokenizer.nextToken(),tokenizer.nextToken()));

                                        for (int j = 0; j < explrObject.getJSONArray("child").length(); j++) {
                                            JSONObject childs = explrObject.getJSONArray("child").getJSONObject(j);
                                            // A match with no score gets a null status, and
                                            // String.valueOf turns its missing home and away goals
                                            // into the text "null".
                                            Score score = scores.get(childs.getString("m_id"));
                                            String status = score == null ? null : scores.get(childs.getString("m_id")).getStatus();
                                            String hg = String.valueOf(scores.get(childs.getString("m_id"))==null?null:scores.get(childs.getString("m_id")).getHg());
                                            String ag = String.valueOf(scores.get(childs.getString("m_id"))==null?null:scores.get(childs.getString("m_id")).getAg());

                                            // In English the match name joins title fields 0 and
                                            // 1, otherwise fields 2 and 3; with the title
                                            // "A|B|C|D|E" English gives "A - B". Field 4 is the
                                            // last MatchChild argument.
                                            if (Lib.getLanguage(getActivity()).equals("en"))
                                                matchName = explrObject.get("title").toString().split("\\|")[0] + " - " + explrObject.get("title").toString().split("\\|")[1];
                                             else
                                                matchName = explrObject.get("title").toString().split("\\|")[2] + " - " + explrObject.get("title").toString().split("\\|")[3];

                                            recyclerItemsList.add(new MatchChild(childs.getString("m_id"), childs.getString("h_id"), childs.getString("h_en"), childs.getString("h_mm"), childs.getString("a_id"),childs.getString("a_en"), childs.getString("a_mm"), childs.getString("ts"), status, hg, ag,matchName, explrObject.get("title").toString().split("\\|")[4]));
                                        }

                                    }

                                    // Ads are inserted only after every header and match row has
                                    // been added, so the ad spacing counts real items.
                                    addBannerAds();
                                    // A new adapter is built on each load over the same list
                                    // object, with the tag "Right".
                                    FixtureCustomRecyclerAdapter adapter = new FixtureCustomRecyclerAdapter(recyclerItemsList, getActivity(), "Right");
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    // The failure paths stop the spinner too and show the
                                    // no-data message over the swipe layout, which stays there so
                                    // that a pull can start the next load.
                                    mainSwipeRefreshLayout.setRefreshing(false);
                                    recyclerView.setVisibility(View.VISIBLE);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d(TAG, "onPostExecute: " + e.getMessage());
                                    no_data_msg.setVisibility(View.VISIBLE);
                                    mainSwipeRefreshLayout.setRefreshing(false);
                                }
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                                no_data_msg.setVisibility(View.VISIBLE);
                                mainSwipeRefreshLayout.setRefreshing(false);
                            } catch (NoSuchPaddingException e) {
                                e.printStackTrace();
                                no_data_msg.setVisibility(View.VISIBLE);
                                mainSwipeRefreshLayout.setRefreshing(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                no_data_msg.setVisibility(View.VISIBLE);
                                mainSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    };

                    // Runs the score request; the list is built in its callback.
                    b.execute(scoref);

                }
            }.execute(durl);

        } else {
            // Offline path: the dialog is shown, the spinner stops and the list is hidden.
            lib.showNoInternetDialog(getActivity());
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
        }

    }




    /**
     * Inserts an ad at index 0 and then at every ITEMS_PER_AD-th index of the growing list, and
     * each ad starts loading at once. With 25 items: an ad at 0 (size 26), at 10 (size 27), at 20
     * (size 28), then 30 > 28 stops, so each ad is followed by nine rows. An empty list still gets
     * one ad at 0.
     */
    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = 0; i <= recyclerItemsList.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            recyclerItemsList.add(i, adView);
        }
    }
    /**
     * Starts the sequential ad-load chain at index 0.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence).
        loadBannerAd(0);
    }

    /**
     * Loads the ad at index and then moves on in steps of ITEMS_PER_AD, which match the spacing
     * used by addBannerAds; it stops once the index passes the end of the list. Each call sets a
     * new listener on the ad and loads it again.
     */
    private void loadBannerAd(final int index) {

        if (index >= recyclerItemsList.size()) {
            return;
        }

        Object item = recyclerItemsList.get(index);




        if (!(item instanceof AdView)) {
            // Any item that is not an AdView at an expected ad position raises ClassCastException.
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad" + " ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // After a successful load, the ad ITEMS_PER_AD positions later is loaded next.
                loadBannerAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call loadBannerAd() for the next
                // ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                // A failure also moves on, so one bad ad does not stop the rest from loading.
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);



        // Acts only while the fragment is added and shown; a hint that arrives before then does
        // not set the flag, so a later visible hint can still load.
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isFragmentVisible_ && !_hasLoadedOnce) {


                        if (Lib.isConnected(getContext())) {

                            initListData();

                        } else {
                            lib.showNoInternetDialog(getActivity());
                            mainSwipeRefreshLayout.setRefreshing(false);
                        }


                // Set even when the device was offline, so after that only a pull-to-refresh can
                // load the list.
                _hasLoadedOnce = true;
            }
        }

    }

    /**
     * Adds two calendar days to now, rolling over month and year ends, and formats the result as
     * yyyy-MM-dd in the English locale so the digits do not depend on the device locale.
     */
    private String getDateString() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 2);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return df.format(c.getTime());
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onRefresh() {
        // A refresh reloads the list and restarts the ad chain from index 0.
        if (Lib.isConnected(getContext())) {
            initListData();
            loadBannerAds();
        } else {
            // This path calls the static showNoInternetDialog overload with true, unlike the
            // instance call used by the other offline paths.
            Lib.showNoInternetDialog(getActivity(),true);
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Called when leaving the fragment.
     */
    @Override
    public void onPause() {
        // Every ad in the list is paused before the fragment itself pauses.
        for (Object item : recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Called when returning to the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The ads resume after the fragment has resumed.
        for (Object item : recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
    }

    /**
     * Called before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // Every ad still in the list is destroyed before the fragment is torn down.
        for (Object item : recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();

    }

}
