/*
 * Shows the list of football fixtures and their scores for the day two days before the current
 * date, with banner ads placed through the list. A load starts on the first time the page becomes
 * visible or on each swipe refresh, and runs two background HTTP jobs in a chain. The first
 * fetches an encrypted fixture payload and, when it completes, starts the score request. The
 * second job's callback decrypts the fixtures, pairs each match with its score by match id and
 * rebuilds the shared item list. The lifecycle methods pause, resume and destroy every AdView held
 * in that same list.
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

/**
 * Also serves as its own swipe-to-refresh listener, so pulling the list down calls onRefresh.
 */
public class LeftFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Spacing between banner ads in the item list; loadBannerAd also uses it as its stride.
     */
    public static final int ITEMS_PER_AD = 10;

    /**
     * Static, so it is shared by every instance; onCreateView sets it from a string resource
     * before addBannerAds reads it.
     */
    private static String AD_UNIT_ID;

    /**
     * Mixed list of MatchHeader, MatchChild and AdView items. The same instance is handed to the
     * adapter, so later changes to it show up after a rebind.
     */
    private List<Object> recyclerItemsList = new ArrayList<>();

    private SwipeRefreshLayout mainSwipeRefreshLayout;
    private static final String TAG = "LeftFragment";
    /**
     * Guards setUserVisibleHint so the automatic load runs at most once per fragment; later loads
     * come only from onRefresh.
     */
    private boolean _hasLoadedOnce = false;
    private RecyclerView recyclerView;
    private RelativeLayout no_data_msg;
    private Lib lib;

    /**
     * Attaches an empty arguments bundle; no arguments are read elsewhere in this class.
     */
    public static LeftFragment newInstance() {
        Bundle args = new Bundle();
        LeftFragment fragment = new LeftFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @SuppressLint({"ObsoleteSdkInt", "NewApi", "ResourceType"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fixture_recycler_fragment, container, false);

        AD_UNIT_ID = this.getString(R.string.AD_UNIT_ID);

        mainSwipeRefreshLayout = view.findViewById(R.id.main_swipe);

        RelativeLayout fixture_layout = view.findViewById(R.id.fixture_layout);

        lib = new Lib(getActivity());
        // Uses a dark colour resource when the stored "fw_theme" value is exactly "DARK", and a
        // light grey for any other value.
        fixture_layout.setBackgroundColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? getString(R.color.colorPrimaryDark2) : "#f2f2f2"));

        mainSwipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = view.findViewById(R.id.main_recycler_view);
        no_data_msg = view.findViewById(R.id.no_data_msg);


        recyclerView.setNestedScrollingEnabled(false);

        // Vertical linear layout whose overrides keep vertical scrolling on and turn horizontal
        // scrolling off, whatever the content.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };



        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        try{
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Load images while idle or dragging, pause them while settling
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        Glide.with(getContext()).resumeRequestsRecursive();
                    } else {
                        Glide.with(getContext()).pauseRequestsRecursive();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // Views of view type 0 are never kept in the shared pool, so each new row of that type is
        // created again rather than reused.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

        return view;
    }

    /**
     * Runs only when Lib reports a connection. The score job is started from the fixture job's
     * onPostExecute, so the two requests run one after the other. Both responses meet in the inner
     * callback, which fills recyclerItemsList.
     */
    @SuppressLint("StaticFieldLeak")
    private void initListData() {

        if (Lib.isConnected(getContext())) {
            mainSwipeRefreshLayout.setRefreshing(true);
            new BackJSONJobHttp(){
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mainSwipeRefreshLayout.setRefreshing(true);
                    // Hides the old list and the no-data message while the request runs, so only
                    // the refresh spinner is visible.
                    recyclerView.setVisibility(View.GONE);
                    no_data_msg.setVisibility(View.GONE);
                    mainSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onPostExecute(final String fixtureResponse) {
                    super.onPostExecute(fixtureResponse);
                    // Anonymous inner job that closes over fixtureResponse. All list building
                    // happens in its onPostExecute, after both responses are in hand.
                    new BackJSONJobHttp(){
                        @Override
                        protected void onPostExecute(String scoreResponse) {
                            super.onPostExecute(scoreResponse);
                            // A null fixture response shows the no-data message; the score
                            // response is not checked here.
                            if (fixtureResponse != null ) {
                                // An empty body, or one whose first character is '<', is taken as
                                // having no usable data, for example a markup error page instead
                                // of cipher text.
                                if (fixtureResponse.isEmpty() || fixtureResponse.charAt(0) == '<'){
                                    no_data_msg.setVisibility(View.VISIBLE);
                                    mainSwipeRefreshLayout.setRefreshing(false);
                                } else {
                                    try {
                                        // The list is cleared before decryption. If decryption
                                        // throws, the list stays empty and the no-data message
                                        // shows.
                                        for (Object item : recyclerItemsList) {
                                            if (item instanceof AdView) ((AdView) item).destroy();
                                        }
                                        recyclerItemsList.clear();
                                        // The decrypted text must be a JSON array of groups. For
                                        // any language other than "en", it is first passed through
                                        // Lib.convertZawGyi before parsing.
                                        JSONArray dataArray = new JSONArray((Lib.getLanguage(getActivity()).equals("en")) ? new CryptLib().decryptCipherTextWithRandomIV(fixtureResponse, "YOUR_DECRYPTION_KEY") : Lib.convertZawGyi(new CryptLib().decryptCipherTextWithRandomIV(fixtureResponse, "YOUR_DECRYPTION_KEY"), Lib.isUni()));

                                        try {
                                            // Maps the text form of each score's match id to its
                                            // Score, so a child's "m_id" string can look it up
                                            // directly.
                                            ConcurrentHashMap<String, Score> resultMap = new ConcurrentHashMap<>();

                                            Gson gson = new Gson();

                                            // If the score body fails to parse, the error is only
                                            // logged and resultMap stays empty, so every match is
                                            // listed without a score.
                                            try {
                                                Score[] scoreList = gson.fromJson((Lib.getLanguage(getActivity()).equals("en")) ? scoreResponse : Lib.convertZawGyi(scoreResponse, Lib.isUni()), Score[].class);
                                                for (Score score : scoreList) {
                                                    resultMap.put(String.valueOf(score.getMid()), score);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                for (int i = 0; i < dataArray.length(); i++) {
                                                    JSONObject obj = dataArray.getJSONObject(i);
                                                    String currentTitle = obj.get("title").toString();
                                                    // Each title needs at least five non-empty
                                                    // pipe-separated tokens. StringTokenizer skips empty
                                                    // fields, so "A||C|D|E" yields four tokens and
                                                    // nextToken throws. The catch below then shows the
                                                    // no-data message.
                                                    StringTokenizer st = new StringTokenizer(currentTitle, "|");

                                                    recyclerItemsList.add(new MatchHeader(
                                                            st.nextToken(),
                                                            st.nextToken(),
                                                            st.nextToken(),
                                                            st.nextToken(),
                                                            st.nextToken()
                                                    ));

                                                    for (int k = 0; k < obj.getJSONArray("child").length(); k++) {

                                                        JSONObject child = obj.getJSONArray("child").getJSONObject(k);
                                                        // A match with no score entry gets a null status,
                                                        // and its goals become the text "null" through
                                                        // String.valueOf. For the title "A|B|C|D|E" the
                                                        // label is "A - B" in English and "C - D" otherwise,
                                                        // and the last argument is "E".
                                                        recyclerItemsList.add(new MatchChild(
                                                                child.getString("m_id"), child.getString("h_id"), child.getString("h_en"), child.getString("h_mm"),
                                                                child.getString("a_id"), child.getString("a_en"), child.getString("a_mm"),
                                                                child.getString("ts"),
                                                                resultMap.get(child.getString("m_id")) == null ? null : resultMap.get(child.getString("m_id")).getStatus(),
                                                                String.valueOf(resultMap.get(child.getString("m_id")) == null ? null : resultMap.get(child.getString("m_id")).getHg()),
                                                                String.valueOf(resultMap.get(child.getString("m_id")) == null ? null : resultMap.get(child.getString("m_id")).getAg()),
                                                                ((Lib.getLanguage(getActivity()).equals("en")) ? obj.get("title").toString().split("\\|")[0] + " - " + obj.get("title").toString().split("\\|")[1] : obj.get("title").toString().split("\\|")[2] + " - " + obj.get("title").toString().split("\\|")[3]),
                                                                obj.get("title").toString().split("\\|")[4]

                                                        ));
                                                    }
                                                }
                                                // Runs after every header and child is added, so ad
                                                // positions are counted over the finished content
                                                // list.
                                                addBannerAds();
                                                // Set the adapter after the ads are added to the list.
                                                FixtureCustomRecyclerAdapter mAdapter = new FixtureCustomRecyclerAdapter(recyclerItemsList,getActivity(), "Left");
                                                recyclerView.setAdapter(mAdapter);
                                                mAdapter.notifyDataSetChanged();
                                                mainSwipeRefreshLayout.setRefreshing(false);
                                                recyclerView.setVisibility(View.VISIBLE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Log.d(TAG, "onPostExecute: "+e.getMessage());
                                                no_data_msg.setVisibility(View.VISIBLE);
                                                mainSwipeRefreshLayout.setRefreshing(false);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.d(TAG, "onPostExecute: "+e.getMessage());
                                            no_data_msg.setVisibility(View.VISIBLE);
                                            mainSwipeRefreshLayout.setRefreshing(false);
                                        }
                                    } catch (NoSuchAlgorithmException e) {
                                        e.printStackTrace();
                                    } catch (NoSuchPaddingException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        no_data_msg.setVisibility(View.VISIBLE);
                                        mainSwipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                            }else {
                                no_data_msg.setVisibility(View.VISIBLE);
                                mainSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }.execute("https://api.scores.example/v1.0/score?token=YOUR_API_TOKEN&isCrypt=false&date=" + getDateString());
                }
            }.execute("https://api7.scores.example/hash/fixture/" + getDateString());

        } else {
            // Offline at load time: shows the dialog, stops the spinner and hides the list without
            // changing its contents.
            lib.showNoInternetDialog(getActivity());
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
        }

    }
    /**
     * Takes the current local time, moves it back two days and formats it as yyyy-MM-dd. The
     * English locale keeps the digits ASCII whatever the device locale is.
     */
    private String getDateString() {

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -2);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return dateFormat.format(c.getTime());
    }
    /**
     * Destroys every AdView still in the list before the fragment itself is torn down.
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
     * Pauses every AdView before calling the superclass.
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
     * Calls initListData and then loadBannerAds at once. The list rebuild happens later in the
     * async callback, so the ad loading works on whatever items the list holds at the moment of
     * the call.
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
     * Resumes every AdView after the superclass resumes, mirroring onPause.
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
     * The bound is rechecked against the growing size after each insert. With 25 items, ads go in
     * at 0 (size 26), 10 (size 27) and 20 (size 28), then 30 > 28 ends the loop. An empty list
     * still gets one ad at index 0. Each ad starts its own load as soon as it is created.
     */
    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every ITEMS_PER_AD-th
        // position in the items List.
        for (int i = 0; i <= recyclerItemsList.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            adView.loadAd(new AdRequest.Builder().build());
            recyclerItemsList.add(i, adView);
        }
    }

    /**
     * Starts the chain at index 0, which addBannerAds always fills with an ad.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence).
        loadBannerAd(0);
    }

    /**
     * Walks indices 0, 10, 20 and so on. The next index is requested only from the listener
     * callbacks, so ads load one at a time, and the chain ends once the index reaches the list
     * size.
     */
    private void loadBannerAd(final int index) {

        if (index >= recyclerItemsList.size()) {
            return;
        }

        Object item = recyclerItemsList.get(index);
        if (!(item instanceof AdView)) {
            // Relies on the layout made by addBannerAds, where every multiple of ITEMS_PER_AD
            // holds an AdView. If the list holds anything else at that index, this throws.
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad" + " ad.");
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
                String error = String.format("The previous banner ad failed to load. Attempting to"
                                + " load the next banner ad in the items list.");
                Log.e("MainActivity", error);
                // A failed ad moves on to the next index just as a loaded one does, so one failure
                // does not stop the remaining ads.
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Triggers the first automatic load when the fragment's page becomes the one the user sees.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Checked first because the hint can arrive before onCreateView; the views and lib used
        // below are set only there.
        if (this.isVisible()) {
            if (isVisibleToUser && !_hasLoadedOnce) {
                if (Lib.isConnected(getContext())) {
                    initListData();
                } else {
                    lib.showNoInternetDialog(getActivity());
                    mainSwipeRefreshLayout.setRefreshing(false);
                }
                // Set even when offline, so a failed first attempt is not retried automatically;
                // the user must pull to refresh.
                this._hasLoadedOnce = true;
            }
        }
    }

}
