/*
 * Shows a list of players ranked by cards for the stored season and league, downloaded as JSON
 * from a remote feed, with banner ads mixed into the rows. A load starts the first time the page
 * becomes visible to the user, or on pull-to-refresh, which first destroys the old ads and clears
 * the list. Each load starts the background download and installs a fresh adapter over the shared
 * item list. When the download finishes, up to 100 parsed entries are appended, an AdView is
 * inserted at every eighth position and the adapter is notified. Resume, pause and destroy walk
 * the same list to forward those calls to each AdView.
 */
package com.ixlarix.sports.Fragments.Standing;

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
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ixlarix.sports.Adapters.CardScorersRecyclerAdapter;
import com.ixlarix.sports.Model.CardScorers;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.Lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardScorersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from string resources in onCreateView. Because it is static, every instance shares the
     * last value read, and it must be set before addBannerAds builds ads.
     */
    private static String AD_UNIT_ID;
    /**
     * Stride between ad slots. addBannerAds inserts ads at indexes 0, 8, 16 and loadBannerAd steps
     * by this same amount, so the two stay in step only while both use it.
     */
    public static final int ITEMS_PER_AD = 8;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipe;
    private TextView msg;
    /**
     * Mixed rows, CardScorers entries and AdView instances, in display order. It is passed to each
     * new adapter and changed in place by the download callback.
     */
    private List<Object> recyclerViewItems = new ArrayList<>();
    // A tag for the 'has loaded once' capability.
    private boolean _hasLoadedOnce = false;
    /**
     * Created in onCreateView. Used for the stored season and league IDs and for the no-internet
     * dialog.
     */
    private Lib lib;

    // Reloads the list when the user swipes to refresh.
    @Override
    public void onRefresh() {
        // When offline, only a dialog is shown and the spinner is stopped, and the current rows
        // stay as they are.
        if (Lib.isConnected(getContext())) {
            // Ads are destroyed before the list is cleared, because after clear() the onDestroy
            // loop can no longer reach them.
            for (Object item : recyclerViewItems) {
                if (item instanceof AdView) ((AdView) item).destroy();
            }
            recyclerViewItems.clear();
            // Starts the download. Rows arrive later in onPostExecute, which calls
            // recyclerView.getAdapter(), so the adapter set just below must be in place by then.
            addMenuItemsFromJson();
            loadBannerAds();
            final CardScorersRecyclerAdapter scorerRecyclerViewAdapter = new CardScorersRecyclerAdapter(getActivity(), recyclerViewItems);
            recyclerView.setAdapter(scorerRecyclerViewAdapter);
        } else {
            lib.showNoInternetDialog(getActivity());
            swipe.setRefreshing(false);
        }
    }

    /**
     * The argument bundle stays empty and nothing reads it. Season and league come from Lib
     * instead.
     */
    public static CardScorersFragment newInstance() {
        Bundle args = new Bundle();
        CardScorersFragment fragment = new CardScorersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_std_card_scorers, container, false);
        // Cached here for addBannerAds, which runs later from the download callback.
        AD_UNIT_ID = getString(R.string.AD_UNIT_ID);
        recyclerView = rootView.findViewById(R.id.cardscorers_std_recycler);
        swipe = rootView.findViewById(R.id.cardscorers_std_swipe);
        msg = rootView.findViewById(R.id.std_no_data_msg);
        swipe.setOnRefreshListener(this);

        // Improve performance if you know that changes in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        lib = new Lib(getActivity());

        RelativeLayout cardScorersMainGp = rootView.findViewById(R.id.std_scorer_cardscorers_main_group);

        // Use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        String theme = Lib.getTheme(getActivity());
        // A DARK theme gives a dark grey background, and any other value gives white.
        cardScorersMainGp.setBackgroundColor(Color.parseColor(theme.equals("DARK") ? "#222528" : "#FFFFFF"));
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private void addMenuItemsFromJson() {
        // The IDs are whatever Lib holds, joined unchanged into a path of the form
        // /json/card/season/league.json.
        String seasonID = lib.getData("SEASON_ID");
        String leagueID = lib.getData("LEAGUE_ID");
        String uri = "https://api7.sports-feed.example/json/card/" + seasonID + "/" + leagueID + ".json";
        // Background job. onPreExecute runs first to show the spinner and hide both the list and
        // the message, then onPostExecute handles the body string.
        new BackJSONJobHttp() {

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                try {
                    // The spinner is stopped and the list shown before parsing, so a parse failure
                    // leaves an empty list with the no-data message visible.
                    swipe.setRefreshing(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    try {
                        // A body that is not a JSON object raises JSONException, which the outer
                        // message branch handles.
                        JSONObject obj = new JSONObject(json);
                        try {
                            // A missing or non-array "data" key, or a Gson mismatch, throws here
                            // and is handled by the inner catch, which shows the no-data message.
                            CardScorers[] treeScorersJson = gson.fromJson(String.valueOf(obj.getJSONArray("data")), CardScorers[].class);

                            // Caps the rows at 100. With 250 entries this gives subList(0, 100),
                            // and with 30 it gives all 30. Rows are appended, so a refresh relies
                            // on the list having been cleared first.
                            recyclerViewItems.addAll(Arrays.asList(treeScorersJson).subList(0, Math.min(100, treeScorersJson.length)));
                            msg.setVisibility(View.GONE);
                            // Ads go in after the rows, so the stride counts data rows. This
                            // happens before notifying, so a single change notification covers
                            // both.
                            addBannerAds();
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Catches anything else, such as a failure in the view calls above, and only
                    // logs it.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                swipe.setRefreshing(true);
                recyclerView.setVisibility(View.GONE);
                msg.setVisibility(View.GONE);
            }
        }.execute(uri);
    }

    /**
     * Inserts an ad at 0, 8, 16 and so on while the index does not pass the list size, which grows
     * with each insert. With 16 rows: insert at 0 (size 17), at 8 (18), at 16 (19), then 24 > 19
     * stops, leaving 7 rows between ads. With no rows one ad still goes at 0. With 7 rows a second
     * ad lands at the end, index 8.
     */
    private void addBannerAds() {
        for (int i = 0; i <= recyclerViewItems.size(); i += ITEMS_PER_AD) {
           assert getActivity() != null;
           AdView adView = new AdView((Context) getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Each ad is requested as soon as it is created, apart from the sequential chain in
            // loadBannerAd.
            adView.loadAd(adRequest);
            recyclerViewItems.add(i, adView);
        }
    }

    /**
     * Loads the first banner ads in the items list.
     */
    private void loadBannerAds() {
        // Starts the chain at index 0. On an empty list it returns at once.
        loadBannerAd(0);
    }

    /**
     * Loads banner ads in the items list.
     */
    private void loadBannerAd(final int index) {

        // Ends the chain once the stepped index passes the end of the list.
        if (index >= recyclerViewItems.size()) {
            return;
        }

        Object item = recyclerViewItems.get(index);
        // The chain expects an AdView at every multiple of ITEMS_PER_AD, as addBannerAds lays them
        // out. Any other item aborts with ClassCastException.
        if (!(item instanceof AdView)) {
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
                loadBannerAd(index + ITEMS_PER_AD);
            }

        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        // Resumes each ad in the list before the fragment's own resume.
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    /**
     * Loads the data the first time the fragment becomes visible.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible() needs the fragment added with its view shown, so swipe and recyclerView are
        // set. Earlier calls do nothing and leave the flag unset.
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isVisibleToUser && !_hasLoadedOnce) {
                if (Lib.isConnected(getContext())) {
                    addMenuItemsFromJson();
                    loadBannerAds();
                    final CardScorersRecyclerAdapter scorerRecyclerViewAdapter = new CardScorersRecyclerAdapter(getActivity(), recyclerViewItems);
                    recyclerView.setAdapter(scorerRecyclerViewAdapter);
                } else {
                    lib.showNoInternetDialog(getActivity());
                    swipe.setRefreshing(false);
                }
                // The flag is set even when offline, so later visibility changes do not retry, and
                // only a swipe refresh reloads.
                _hasLoadedOnce = true;
            }
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses each ad when the fragment pauses.
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroys each remaining ad. The list itself is not cleared.
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }
}
