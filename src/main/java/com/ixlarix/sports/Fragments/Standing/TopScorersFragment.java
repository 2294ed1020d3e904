/*
 * Shows a season's top scorers in a swipe-refreshable list with banner ads mixed in. A fetch
 * starts when the fragment first becomes visible or on each swipe refresh. The HTTP job's callback
 * parses the JSON "data" array, keeps at most 100 scorers, inserts an AdView every eighth slot and
 * notifies the adapter. recyclerViewItems is the one list shared by that callback, the adapter and
 * the ad lifecycle methods, so it mixes TopScorers and AdView objects. onCreateView must run
 * first, since it binds the views, the Lib helper and the ad unit id the other methods use.
 */
package com.ixlarix.sports.Fragments.Standing;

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
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ixlarix.sports.Adapters.TopScorersRecyclerAdapter;
import com.ixlarix.sports.Model.TopScorers;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.Lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopScorersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds TopScorers and AdView entries in display order; onRefresh destroys its ads and clears
     * it before each new fetch.
     */
    private List<Object> recyclerViewItems = new ArrayList<>();
    /**
     * Spacing between ads: addBannerAds inserts at 0, 8, 16 and loadBannerAd steps by the same
     * amount, so the two must agree.
     */
    public static final int ITEMS_PER_AD = 8;
    /**
     * Static, so all instances share the value last read from resources in onCreateView.
     */
    private static String AD_UNIT_ID;
    private RecyclerView recyclerView;
    private Lib lib;
    private SwipeRefreshLayout swipe;
    private TextView msg;
    /**
     * Lets the first-visible load in setUserVisibleHint run once per instance; after that, loads
     * come only from swipe refresh.
     */
    private boolean _hasLoadedOnce = false;

    public TopScorersFragment() {
    }

    /**
     * Each insert grows the list, so the loop bound is rechecked against the new size. For
     * example, 16 scorers give ads at 0, 8 and 16, for 19 items in all. An empty list still gets
     * one ad at 0.
     */
    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = 0; i <= recyclerViewItems.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            adView.loadAd(new AdRequest.Builder().build());
            recyclerViewItems.add(i, adView);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void addMenuItemsFromJson() {
        // Season and league ids come from values stored earlier through Lib and form the path of
        // the request URL built below.
        String SEASON_ID = lib.getData("SEASON_ID");
        String LEAGUE_ID = lib.getData("LEAGUE_ID");
        BackJSONJobHttp backJSONJobHttp = new BackJSONJobHttp() {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                try {
                    // Stops the spinner and shows the list before parsing, so a failed parse still
                    // ends the refresh and only msg reports it.
                    swipe.setRefreshing(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    msg.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    JSONObject jsonObj = new JSONObject(s);
                    try {
                        // Any failure here, including a missing or non-array "data", is an
                        // Exception caught by the inner handler below, which shows msg.
                        List<TopScorers> scorers = Arrays.asList(gson.fromJson(String.valueOf(jsonObj.getJSONArray("data")), TopScorers[].class));
                        // Show at most the first 100 scorers
                        recyclerViewItems.addAll(scorers.subList(0, Math.min(100, scorers.size())));
                        msg.setVisibility(View.GONE);
                        // Ads go in after the scorers, so their slots are counted over the final
                        // list.
                        addBannerAds();
                        // getAdapter() relies on the adapter that the callers set right after
                        // starting the job.
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                        msg.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the whole response does not parse as a JSON object.
                    msg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Hides the list and msg while loading so old rows don't sit under the spinner.
                swipe.setRefreshing(true);
                recyclerView.setVisibility(View.GONE);
                msg.setVisibility(View.GONE);

            }

        };
        backJSONJobHttp.execute("https://api7.scores.example/json/goal/" + SEASON_ID + "/" + LEAGUE_ID + ".json");

    }


    /**
     * Loads ads one at a time. Each AdView's listener, on success or failure, starts the ad
     * ITEMS_PER_AD further on, and the chain ends once index passes the list's end. Indexes 0, 8,
     * 16 and so on must hold AdViews, as addBannerAds places them; anything else there throws
     * ClassCastException.
     */
    private void loadBannerAd(final int index) {
        if (index >= recyclerViewItems.size()) {
            return;
        }
        Object item = recyclerViewItems.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }
        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call loadBannerAd to try to load the
                // next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to" + " load the next banner ad in the items list.");
                loadBannerAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner ad has finished loading. Load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void loadBannerAds() {
        loadBannerAd(0);
    }

    /**
     * Arguments are an empty Bundle; the shown code reads none.
     */
    public static TopScorersFragment newInstance() {

        Bundle args = new Bundle();

        TopScorersFragment fragment = new TopScorersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_std_topscorers, container, false);
        // Sets the shared ad unit id before any ad is built, since addBannerAds reads it.
        AD_UNIT_ID = getString(R.string.AD_UNIT_ID);
        recyclerView = view.findViewById(R.id.topscorer_std_recycler);
        swipe = view.findViewById(R.id.topscorer_std_swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        msg = view.findViewById(R.id.std_no_data_msg);
        lib = new Lib(getActivity());
        RelativeLayout mGroup = view.findViewById(R.id.std_topscorers_main_group);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        String cur_theme = lib.getTheme(getActivity());
        // The background follows the saved theme: "DARK" selects the dark color, and any other
        // value selects white.
        mGroup.setBackgroundColor(Color.parseColor(cur_theme.equals("DARK")?"#222528":"#FFFFFF"));
        return view;
    }

    @Override
    public void onDestroy() {
        // Destroys each ad in the list before the fragment goes; onPause and onResume below
        // forward pause and resume to the same ads.
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * The top scorers class onRefresh method
     */
    @Override
    public void onRefresh() {

        // When offline, shows a dialog and stops the spinner without touching the current list.
        if (lib.isConnected(getContext())) {
            // Old ads are destroyed before clear() drops them from the list.
            for (Object item : recyclerViewItems) {
                if (item instanceof AdView) ((AdView) item).destroy();
            }
            recyclerViewItems.clear();
            try {
                addMenuItemsFromJson();
                loadBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new adapter is built over the shared list; the fetch's callback adds to that list
            // later and notifies this adapter.
            TopScorersRecyclerAdapter adapter = new TopScorersRecyclerAdapter(getActivity(), recyclerViewItems);
            recyclerView.setAdapter(adapter);
        }else {
            lib.showNoInternetDialog(getActivity());
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the fragment is added and its view shown, so earlier hints
        // are ignored and the load waits for a later hint.
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isVisibleToUser && !_hasLoadedOnce) {
                if (Lib.isConnected(getContext())) {
                    try {
                        addMenuItemsFromJson();
                        loadBannerAds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TopScorersRecyclerAdapter adapter = new TopScorersRecyclerAdapter(getActivity(), recyclerViewItems);
                    recyclerView.setAdapter(adapter);
                }else {
                    lib.showNoInternetDialog(getActivity());
                    swipe.setRefreshing(false);
                }
                // Set even when offline, so after a failed first attempt only swipe refresh
                // reloads.
                _hasLoadedOnce = true;
            }
        }
    }
}
