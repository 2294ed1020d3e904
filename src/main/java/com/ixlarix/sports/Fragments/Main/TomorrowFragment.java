/*
 * Shows tomorrow's fixtures in a swipe-to-refresh list that mixes header rows, match rows and
 * banner ads in one object list. A load fetches the encrypted fixture body for tomorrow's date,
 * then the score body. Only when both have arrived does it decrypt and parse the fixtures, attach
 * any matching score, insert ads and hand the list to a new adapter. The load runs the first time
 * the fragment becomes visible to the user and again on each swipe refresh. The lifecycle
 * callbacks pause, resume and destroy every ad in that same list, and the list is cleared before
 * each rebuild.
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

public class TomorrowFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Spacing between ad slots, shared by addBannerAds, which inserts ads at these steps, and
     * loadBannerAd, which walks the same steps to reach each ad in turn.
     */
    public static final int ITEMS_PER_AD = 10;
    private RecyclerView recyclerView;
    /**
     * Holds MatchHeader, MatchChild and AdView objects in display order. It is the single source
     * for the adapter and for the ad pause, resume and destroy loops.
     */
    private List<Object> recyclerItemsList;
    /**
     * Makes the visibility hint trigger only one automatic load; later loads come from swipe
     * refresh.
     */
    private boolean _hasLoadedOnce = false;
    /**
     * Static, and filled from resources in onCreateView, so addBannerAds depends on onCreateView
     * having run at least once.
     */
    private static String AD_UNIT_ID;
    private SwipeRefreshLayout mainSwipeRefreshLayout;
    private RelativeLayout no_data_msg;
    private Lib lib;
    private static final String TAG = "TomorrowFragment";
    /**
     * The list exists from construction, so the lifecycle loops can iterate it before any data has
     * loaded.
     */
    public  TomorrowFragment()
    {
        recyclerItemsList = new ArrayList<>();
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static TomorrowFragment newInstance()
    {
        Bundle args = new Bundle();
        TomorrowFragment fragment = new TomorrowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint({"ObsoleteSdkInt", "NewApi", "ResourceType"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Everything from here to the return sets up views that initListData and the visibility
        // and refresh callbacks later touch without null checks, so this must finish before any
        // load starts.
        View rootView = inflater.inflate(R.layout.fixture_recycler_fragment, container, false);
        AD_UNIT_ID = getString(R.string.AD_UNIT_ID);
        mainSwipeRefreshLayout = rootView.findViewById(R.id.main_swipe);
        RelativeLayout mainLayout = rootView.findViewById(R.id.fixture_layout);
        lib = new Lib(getActivity());
        // A theme value of "DARK" reads the color resource as its text form and parses it; any
        // other value gives a light grey background.
        mainLayout.setBackgroundColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? getString(R.color.colorPrimaryDark2) : "#f2f2f2"));
        mainSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.main_recycler_view);
        no_data_msg = rootView.findViewById(R.id.no_data_msg);
        recyclerView.setNestedScrollingEnabled(false);
        // A vertical list that never scrolls sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        try
        {
            // Pauses Glide image requests while the list is settling from a fling and resumes them
            // when the user drags or the list stops, which keeps image loads down during fast
            // scrolls.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE)
                        {
                            Glide.with(getContext()).resumeRequestsRecursive();
                        }
                        else {
                            Glide.with(getContext()).pauseRequestsRecursive();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // View type 0 is never kept in the shared pool, so every row of that type is newly created
        // instead of reused.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        return rootView;
    }

    /**
     * Starts the ad chain at index 0, which is where addBannerAds places the first ad.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadBannerAds()
    {
        // Load the first ad in the items list.
        loadBannerAd(0);
    }

    /**
     * Loads the ad at index and, when that load succeeds or fails, moves on to index plus
     * ITEMS_PER_AD, so ads load one after another rather than all at once. The chain stops once
     * the index passes the end of the list. Every visited slot must hold an AdView, which is the
     * layout addBannerAds produces.
     */
    private void loadBannerAd(final int index)
    {
            if (index >= recyclerItemsList.size()) {
                return;
            }

             Object item = recyclerItemsList.get(index);
            if (!(item instanceof AdView)) {
                throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
            }

            final AdView adView = (AdView) item;

            // Set an AdListener on the AdView to wait for the previous banner ad
            // to finish loading before loading the next ad in the items list.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded()
                {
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
                    loadBannerAd(index + ITEMS_PER_AD);
                }
            });

            // Load the banner ad.
            adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each insertion lengthens the list, so the bound grows as the loop runs. For example, 15
     * items give an ad at 0 (size 16) and at 10 (size 17), and then 20 exceeds 17, which ends the
     * loop. An empty list still gets one ad at 0. Each ad also starts its own load here.
     */
    private void addBannerAds()
    {
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = 0; i <= recyclerItemsList.size(); i += ITEMS_PER_AD)
        {
            final AdView adView = new AdView(requireActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            adView.loadAd(new AdRequest.Builder().build());
            recyclerItemsList.add(i, adView);
        }
    }

    /**
     * Adds one day to the current date and formats it as yyyy-MM-dd for both request URLs. On the
     * last day of a month, Calendar rolls the result into the next month.
     */
    private String getDateString()
    {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return simpleDateFormat.format(calendar.getTime());
    }

    @SuppressLint("StaticFieldLeak")
    private void initListData()
    {
        // Offline, no request is sent; the user sees the no-internet dialog and the list is
        // hidden.
        if (lib.isConnected(requireContext()))
        {
            mainSwipeRefreshLayout.setRefreshing(true);
            // Fetch fixtures
            new BackJSONJobHttp() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mainSwipeRefreshLayout.setRefreshing(true);
                    // Hides both the list and the no-data message while the request is in flight.
                    recyclerView.setVisibility(View.GONE);
                    no_data_msg.setVisibility(View.GONE);
                    mainSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onPostExecute(final String response) {
                    super.onPostExecute(response);
                    // GET SCORE
                    new BackJSONJobHttp() {
                        @Override
                        protected void onPostExecute(String response_ios) {
                            super.onPostExecute(response_ios);
                            // No data
                            if (response == null || response.isEmpty() || response.charAt(0) == '<')
                            {
                                no_data_msg.setVisibility(View.VISIBLE);
                                mainSwipeRefreshLayout.setRefreshing(false);
                            }
                            else
                            {
                                // decrypt/parse and show to recycler view
                                try
                                {
                                    // A reload rebuilds the list instead of appending to it.
                                    for (Object item : recyclerItemsList) {
                                        // The ads are destroyed and the list is cleared before
                                        // rebuilding, so a refresh replaces rows instead of
                                        // appending to them.
                                        if (item instanceof AdView) ((AdView) item).destroy();
                                    }
                                    recyclerItemsList.clear();
                                    String realResponse;
                                    // For English the decrypted text is used directly; for any
                                    // other language it is first passed through Lib.convertZawGyi.
                                    if (Lib.getLanguage(getActivity()).equals("en"))
                                        realResponse = new CryptLib().decryptCipherTextWithRandomIV(response, "YOUR_DECRYPTION_KEY");
                                    else
                                        realResponse = Lib.convertZawGyi(new CryptLib().decryptCipherTextWithRandomIV(response, "YOUR_DECRYPTION_KEY"), Lib.isUni());
                                    // The decrypted body must be a JSON array of groups, each with
                                    // a title string and a child array of matches.
                                    JSONArray jsonArray = new JSONArray(realResponse);

                                    try
                                    {
                                        // Scores are keyed by the string form of their match id,
                                        // so they can be matched against each child's m_id string.
                                        ConcurrentHashMap<String, Score> map_score = new ConcurrentHashMap<>();
                                        // A score body that does not parse leaves the map empty.
                                        try
                                        {
                                            // The score body is read as a JSON array of Score
                                            // objects, converted the same way as the fixtures when
                                            // the language is not English.
                                            for (Score score : new Gson().fromJson(Lib.getLanguage(getActivity()).equals("en") ? response_ios : Lib.convertZawGyi(response_ios, Lib.isUni()), Score[].class))
                                            {
                                                map_score.put(String.valueOf(score.getMid()), score);
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                        for (int i = 0; i < jsonArray.length(); i++)
                                        {
                                            // json header
                                            JSONObject jnds = jsonArray.getJSONObject(i);
                                            // The title must split on '|' into at least five
                                            // tokens; fewer makes nextToken throw, and the catch
                                            // below shows the no-data message.
                                            StringTokenizer stk = new StringTokenizer(jnds.get("title").toString(), "|");
                                            recyclerItemsList.add(new MatchHeader(stk.nextToken(), stk.nextToken(), stk.nextToken(), stk.nextToken(), stk.nextToken()));

                                            // json child
                                            for (int j = 0; j < jnds.getJSONArray("child").length(); j++)
                                            {
                                                JSONObject jnds_child = jnds.getJSONArray("child").getJSONObject(j);
                                                // When no score matches m_id, the status is null and
                                                // both goal values become the text "null". The group
                                                // label uses title tokens 0 and 1 in English and
                                                // tokens 2 and 3 otherwise, and token 4 is passed
                                                // last. For example, "A|B|C|D|E" in English gives "A
                                                // - B" and "E".
                                                recyclerItemsList.add(new MatchChild(jnds_child.getString("m_id"), jnds_child.getString("h_id"), jnds_child.getString("h_en"), jnds_child.getString("h_mm"), jnds_child.getString("a_id"), jnds_child.getString("a_en"), jnds_child.getString("a_mm"), jnds_child.getString("ts"), map_score.get(jnds_child.getString("m_id")) == null ? null : map_score.get(jnds_child.getString("m_id")).getStatus(), String.valueOf(map_score.get(jnds_child.getString("m_id")) == null ? null : map_score.get(jnds_child.getString("m_id")).getHg()), String.valueOf(map_score.get(jnds_child.getString("m_id")) == null ? null : map_score.get(jnds_child.getString("m_id")).getAg()), Lib.getLanguage(getActivity()).equals("en") ? jnds.get("title").toString().split("\\|")[0] + " - " + jnds.get("title").toString().split("\\|")[1] : jnds.get("title").toString().split("\\|")[2] + " - " + jnds.get("title").toString().split("\\|")[3], jnds.get("title").toString().split("\\|")[4]));
                                            }
                                        }
                                        // Add Banner ads to the items list.
                                        addBannerAds();

                                        // A new adapter is built on each load around the same list
                                        // object, with "Tomorrow" passed as its third argument.
                                        FixtureCustomRecyclerAdapter fixtureCustomRecyclerAdapter = new FixtureCustomRecyclerAdapter(recyclerItemsList, getActivity(), "Tomorrow");
                                        recyclerView.setAdapter(fixtureCustomRecyclerAdapter);
                                        fixtureCustomRecyclerAdapter.notifyDataSetChanged();

                                        mainSwipeRefreshLayout.setRefreshing(false);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    catch (Exception e)
                                    {
                                        // Any failure while parsing rows, such as a missing key or
                                        // a short title, clears the spinner and shows the no-data
                                        // message.
                                        e.printStackTrace();
                                        Log.d(TAG, "onPostExecute: "+e.getMessage());
                                        no_data_msg.setVisibility(View.VISIBLE);
                                        mainSwipeRefreshLayout.setRefreshing(false);
                                        return;
                                    }
                                }
                                catch (NoSuchAlgorithmException e)
                                {
                                    e.printStackTrace();
                                    no_data_msg.setVisibility(View.VISIBLE);
                                    mainSwipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                catch (NoSuchPaddingException e)
                                {
                                    // NoSuchPaddingException and other exceptions fall through to
                                    // the no-data message below, the same result the
                                    // NoSuchAlgorithmException branch reaches by its early return.
                                    e.printStackTrace();
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                no_data_msg.setVisibility(View.VISIBLE);
                                mainSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }.execute("https://api.matchdata.example/v1.0/score?token=YOUR_API_TOKEN&isCrypt=false&date=" + getDateString());
                }
            }.execute("https://api7.matchdata.example/hash/fixture/" + getDateString());
        }
        else
        {
            lib.showNoInternetDialog(getActivity());
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs the fragment to be added and shown as well as user-visible, so a hint that arrives
        // before the view exists does not load.
        if (isVisible() && isVisibleToUser && !_hasLoadedOnce)
        {
            if (lib.isConnected(requireContext()))
            {
                initListData();
            }
            else
            {
                lib.showNoInternetDialog(getActivity());
                mainSwipeRefreshLayout.setRefreshing(false);
            }
            // Set even when offline, so this path does not retry later; only a swipe refresh loads
            // again.
            _hasLoadedOnce = true;
        }
    }

    /** Called when the fragment is paused */
    @Override
    public void onPause() {
        // Each ad in the current list is paused before the fragment pauses.
        for (Object item: recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /** Called when the fragment is resumed */
    @Override
    public void onResume() {
        super.onResume();
        // Each ad is resumed after the fragment has resumed.
        for (Object item: recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
    }

    /** Called before the fragment is destroyed */
    @Override
    public void onDestroy() {
        // Each ad in the list is destroyed before the fragment is torn down.
        for (Object item: recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onRefresh() {
        if (lib.isConnected(requireContext()))
        {
            // initListData only starts the fetch, so loadBannerAds then walks the list as it
            // stands at that moment, before the new rows and ads arrive.
            initListData();
            loadBannerAds();
        }
        else
        {
            // This overload passes true, unlike the one-argument call used by the initial load.
            lib.showNoInternetDialog(getActivity(), true);
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
