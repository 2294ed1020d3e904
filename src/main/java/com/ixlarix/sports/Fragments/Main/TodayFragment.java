/*
 * Builds today's fixture list: it fetches an encrypted fixture feed for the current date, then a
 * score feed, decrypts and parses the fixtures into header and match rows joined to scores by
 * match id, and inserts banner ads before handing the mixed list to the adapter. onCreateView,
 * onRefresh and setUserVisibleHint each start a load through initListData, which starts the score
 * request from the fixture request's completion so both responses are in hand when parsing begins.
 * recyclerItemsList is shared state: each successful load rebuilds it, and the pause, resume and
 * destroy callbacks walk it to pass lifecycle calls to every AdView it holds. The swipe spinner,
 * the list and the no-data message are shown or hidden as a load starts and ends.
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
import com.google.gson.reflect.TypeToken;
import com.ixlarix.sports.Adapters.FixtureCustomRecyclerAdapter;
import com.ixlarix.sports.Model.MatchChild;
import com.ixlarix.sports.Model.MatchHeader;
import com.ixlarix.sports.Model.Score;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.CryptLib;
import com.ixlarix.sports.Utils.Lib;

import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "TodayFragment";
    /**
     * Holds MatchHeader, MatchChild and AdView objects in display order, so the adapter has to
     * tell rows apart by type; the AdView entries are also the ones the lifecycle callbacks act
     * on.
     */
    private List<Object> recyclerItemsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mainSwipeRefreshLayout;
    private RelativeLayout no_data_msg;
    private Lib lib;
    /**
     * Set the first time setUserVisibleHint sees the fragment visible, so later visibility changes
     * do not reload.
     */
    private boolean _hasLoadedOnce = false;

    public TodayFragment() {
    }

    /**
     * Spacing of banners in final list positions: after insertion the ads sit at index 0, 10, 20
     * and so on.
     */
    public static final int ITEMS_PER_AD = 10;
    /**
     * Static and filled from resources in onCreateView; addBannerAds reads it, so ads created
     * before onCreateView has run would get no unit id.
     */
    private static String AD_UNIT_ID;

    @SuppressLint({"SetTextI18n", "StaticFieldLeak", "ResourceAsColor", "NewApi", "ResourceType"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        lib = new Lib(getActivity());
        View rootView = inflater.inflate(R.layout.fixture_recycler_fragment, container, false);
        AD_UNIT_ID = getString(R.string.AD_UNIT_ID);

        mainSwipeRefreshLayout = rootView.findViewById(R.id.main_swipe);

        recyclerView = rootView.findViewById(R.id.main_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        RelativeLayout fixtureLayout = rootView.findViewById(R.id.fixture_layout);
        // The theme is read from stored data under "fw_theme"; "DARK" takes the dark color
        // resource in string form for Color.parseColor, any other value a light grey.
        fixtureLayout.setBackgroundColor(Color.parseColor(lib.getData("fw_theme").equals("DARK") ? getString(R.color.colorPrimaryDark2) : "#f2f2f2"));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        try {
            try {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        try {
                            // Image loading is paused only while the list is settling after a fling
                            if (newState != RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_DRAGGING)
                                Glide.with(getContext()).pauseRequestsRecursive();
                            else
                                Glide.with(getContext()).resumeRequestsRecursive();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // View type 0 keeps no recycled views, so every view of that type is inflated fresh
        // instead of reused.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);


        // This plain vertical manager is the one the list ends up using, since setting it replaces
        // the anonymous manager set above.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        no_data_msg = rootView.findViewById(R.id.no_data_msg);
        mainSwipeRefreshLayout.setOnRefreshListener(this);
        // The first load runs only when a connection is reported; otherwise the no-internet dialog
        // is shown and the spinner is stopped.
        if (lib.isConnected(getContext()))
            initListData();
        else {
            lib.showNoInternetDialog(getActivity());
            mainSwipeRefreshLayout.setRefreshing(false);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        // Pauses each banner in the current list so ads stop work while the fragment is not in the
        // foreground.
        for (Object item : recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Releases the banner ads before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroys each banner still in the list; ads removed by an earlier reload were already
        // destroyed in the load callback.
        for (Object item : recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Returns today's date as a four-digit year, two-digit month and two-digit day joined by
     * hyphens; adding zero days leaves the date unchanged, and the English locale keeps the digits
     * ASCII for use in request URLs.
     */
    private String getDateString() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return df.format(c.getTime());
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads the
     * arguments.
     */
    public static TodayFragment newInstance() {
        Bundle args = new Bundle();
        TodayFragment fragment = new TodayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when dragging the swipeRefresh layout
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onRefresh() {
        // Starts a fresh load and walks the banner chain; loadBannerAds runs at once, on the list
        // as it stands before the new load's callbacks rebuild it.
        if (lib.isConnected(getContext())) {
            initListData();
            loadBannerAds();
        } else {
            Lib.showNoInternetDialog(getActivity(), true);
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes each banner paused in onPause.
        for (Object item : recyclerItemsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    private void loadBannerAd(final int index) {
        // An index past the end ends the chain, which is how the sequence 0, 10, 20... stops.
        if (index >= recyclerItemsList.size()) {
            return;
        }

        Object item = recyclerItemsList.get(index);
        // The chain relies on addBannerAds having put an AdView at every multiple of ITEMS_PER_AD;
        // any other object at such a position throws.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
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

    /**
     * Sets up and loads the banner ads.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadBannerAds() {

        loadBannerAd(0);
    }


    private void addBannerAds() {
        // The bound is re-read each pass while inserts grow the list. With 15 rows: insert at 0
        // (size 16), 10 ≤ 16 so insert at 10 (size 17), 20 > 17 stops, leaving ads at 0 and 10
        // with nine rows between. With no rows, one ad is still added at 0.
        for (int i = 0; i <= recyclerItemsList.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            adView.loadAd(new AdRequest.Builder().build());
            recyclerItemsList.add(i, adView);
        }
    }

    /**
     * Create list (first and second parts) and initiate the recycler view
     */
    @SuppressLint("StaticFieldLeak")
    private void initListData() {
        // Connectivity is checked again here because onRefresh and setUserVisibleHint call this
        // directly as well as onCreateView.
        if (Lib.isConnected(getContext())) {
            mainSwipeRefreshLayout.setRefreshing(true);
            @SuppressLint("StaticFieldLeak") BackJSONJobHttp fixture = new BackJSONJobHttp() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // While the request runs only the spinner is visible; the list and the no-data
                    // message are hidden until the result is known.
                    mainSwipeRefreshLayout.setRefreshing(true);
                    recyclerView.setVisibility(View.GONE);
                    no_data_msg.setVisibility(View.GONE);
                    mainSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onPostExecute(final String fixtureResponse) {
                    super.onPostExecute(fixtureResponse);
                    // The score request is started only after the fixture body arrives, and all
                    // parsing happens in its callback so both bodies are available together.
                    @SuppressLint("StaticFieldLeak") BackJSONJobHttp score = new BackJSONJobHttp() {
                        @Override
                        protected void onPostExecute(String scoreResponse) {

                            super.onPostExecute(scoreResponse);

                            // A null fixture body, for example a failed request, shows the no-data
                            // message.
                            if (fixtureResponse != null) {
                                // An empty body or one starting with '<' is markup rather than the
                                // encrypted payload, so it is treated as no data.
                                if (!fixtureResponse.isEmpty() && fixtureResponse.charAt(0) != '<') {
                                    try {
                                        // Old banners are destroyed and the list cleared before
                                        // rebuilding, so a reload neither duplicates rows nor
                                        // keeps old ads alive.
                                        for (Object item : recyclerItemsList) {
                                            if (item instanceof AdView) ((AdView) item).destroy();
                                        }
                                        recyclerItemsList.clear();

                                        CryptLib _crypt = new CryptLib();
                                        String KEY = "YOUR_DECRYPTION_KEY";
                                        String json;
                                        // For "en" the decrypted text is used as is; any other
                                        // language passes it through Lib.convertZawGyi with
                                        // Lib.isUni() before parsing.
                                        if (Lib.getLanguage(getActivity()).equals("en")) {
                                            json = _crypt.decryptCipherTextWithRandomIV(fixtureResponse, KEY);
                                        } else {
                                            json = Lib.convertZawGyi(_crypt.decryptCipherTextWithRandomIV(fixtureResponse, KEY), Lib.isUni());
                                        }
                                        // The decrypted text must be a JSON array of objects, each
                                        // with a "title" string and a "child" array of matches.
                                        JSONArray jsonArray = new JSONArray(json);
                                        try {
                                            Type listType;
                                            Gson gson;


                                            // Scores keyed by match id as text, so a child's
                                            // "m_id" string can look them up directly.
                                            Map<String, Score> jsonsModel = new ConcurrentHashMap<>();
                                            // A failure while reading scores is caught here, so
                                            // fixtures still show with empty score fields.
                                            try {

                                                gson = new Gson();
                                                listType = new TypeToken<Score[]>() {
                                                }.getType();
                                                String jsonSModel;
                                                if (Lib.getLanguage(getActivity()).equals("en")) {
                                                    jsonSModel = scoreResponse;
                                                } else {
                                                    jsonSModel = Lib.convertZawGyi(scoreResponse, Lib.isUni());
                                                }

                                                Score[] scoreWithType = gson.fromJson(jsonSModel, listType);
                                                for (Score board : scoreWithType) {
                                                    // The key is String.valueOf of the score's id,
                                                    // matching the "m_id" strings; a repeated id keeps
                                                    // the last score read.
                                                    jsonsModel.put(String.valueOf(board.getMid()), board);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                // The title holds pipe-separated fields; five tokens
                                                // are read, and fewer throws, which the catch below
                                                // turns into the no-data message without showing the
                                                // rows added so far.
                                                String title = jsonObject.get("title").toString();
                                                StringTokenizer stringTokenizer = new StringTokenizer(title, "|");
                                                recyclerItemsList.add(new MatchHeader(stringTokenizer.nextToken(), stringTokenizer.nextToken(), stringTokenizer.nextToken(), stringTokenizer.nextToken(), stringTokenizer.nextToken()));

                                                for (int j = 0; j < jsonObject.getJSONArray("child").length(); j++) {
                                                    JSONObject child = jsonObject.getJSONArray("child").getJSONObject(j);

                                                    // When no score exists for the match, the status is
                                                    // null and both goal values become the text "null".
                                                    // The league label joins title fields 0 and 1 for
                                                    // "en" or fields 2 and 3 otherwise; field 4 is
                                                    // passed as the last argument.
                                                    recyclerItemsList.add(new MatchChild(
                                                            child.getString("m_id"),
                                                            child.getString("h_id"), child.getString("h_en"), child.getString("h_mm"),
                                                            child.getString("a_id"), child.getString("a_en"), child.getString("a_mm"),
                                                            child.getString("ts"),
                                                            jsonsModel.get(child.getString("m_id")) == null ? null : Objects.requireNonNull(jsonsModel.get(child.getString("m_id"))).getStatus(),
                                                            String.valueOf(jsonsModel.get(child.getString("m_id")) == null ? null : Objects.requireNonNull(jsonsModel.get(child.getString("m_id"))).getHg()),
                                                            String.valueOf(jsonsModel.get(child.getString("m_id")) == null ? null : Objects.requireNonNull(jsonsModel.get(child.getString("m_id"))).getAg()),
                                                            Lib.getLanguage(getActivity()).equals("en") ? jsonObject.get("title").toString().split("\\|")[0] + " - " + jsonObject.get("title").toString().split("\\|")[1] :
                                                                    jsonObject.get("title").toString().split("\\|")[2] + " - " + jsonObject.get("title").toString().split("\\|")[3],
                                                            jsonObject.get("title").toString().split("\\|")[4]
                                                    ));
                                                }
                                            }


                                            // Ads are inserted only after every row is added, so
                                            // the ITEMS_PER_AD spacing counts final list
                                            // positions.
                                            addBannerAds();

                                            // The "Today" tag is passed to the adapter with the
                                            // mixed list.
                                            FixtureCustomRecyclerAdapter adapter = new FixtureCustomRecyclerAdapter(recyclerItemsList, getActivity(), "Today"); //a normal recycler view adapter
                                            recyclerView.setAdapter(adapter);
                                            adapter.notifyDataSetChanged();
                                            // Only a full successful parse shows the list; the
                                            // failure paths stop the spinner and show no data.
                                            mainSwipeRefreshLayout.setRefreshing(false);
                                            recyclerView.setVisibility(View.VISIBLE);

                                        } catch (Exception e) {
                                            // Any JSON or parsing error lands here: the rows built
                                            // so far are not shown and the no-data message
                                            // replaces the list.
                                            e.printStackTrace();
                                            Log.d(TAG, "onPostExecute: " + e.getMessage());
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
                                } else {
                                    no_data_msg.setVisibility(View.VISIBLE);
                                    mainSwipeRefreshLayout.setRefreshing(false);
                                }
                            } else {
                                no_data_msg.setVisibility(View.VISIBLE);
                                mainSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    };
                    // Scores are requested for the same date with isCrypt=false, which is why the
                    // score body is parsed without decryption.
                    score.execute("https://api.sports-feed.example/v1.0/score?token=YOUR_API_TOKEN&isCrypt=false&date=" + getDateString());
                }
            };
            // The fixture request carries the date in its path, so both requests cover the same
            // day.
            fixture.execute("https://api7.sports-feed.example/hash/fixture/" + getDateString());
        } else {
            // Offline, the list is also hidden so stale rows are not left on screen.
            lib.showNoInternetDialog(getActivity());
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);

        }

    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is false until the view is attached, so a hint that arrives before
        // onCreateView does nothing. onCreateView's own load does not set the flag, so the first
        // visible hint after that causes one more load.
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isVisibleToUser && !_hasLoadedOnce) {
                if (lib.isConnected(getContext())) {
                    initListData();
                } else {
                    lib.showNoInternetDialog(getActivity());
                    mainSwipeRefreshLayout.setRefreshing(false);
                }
                // The flag is set even when offline, so visibility never retries the load; a swipe
                // refresh is then the way to load.
                _hasLoadedOnce = true;
            }
        }
    }
}
