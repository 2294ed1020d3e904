/*
 * Shows the fixtures for the date range passed in the launching intent as a swipe-to-refresh list,
 * mixing match headers, match rows and banner ads. onCreate applies the stored language and theme,
 * sets up the toolbar and RecyclerView, then calls initListData when a connection exists.
 * initListData runs two chained HTTP jobs: the first fetches encrypted fixture text, and the
 * second fetches scores; only when scores arrive is the fixture text decrypted and joined with
 * scores by match id. The shared recyclerItemsList is rebuilt on each load, gets banner AdViews
 * inserted, and is handed to a fresh adapter. onRefresh repeats the same load from the swipe
 * gesture.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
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
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.CryptLib;
import com.ixlarix.sports.Utils.Lib;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing OnRefreshListener lets the swipe layout call onRefresh directly, which is
 * registered in onCreate.
 */
public class FixtureSpecDateActivity extends LocalizationActivity implements SwipeRefreshLayout.OnRefreshListener{

	/**
	 * Shown whenever the fixture request returns "404", an HTML-looking body, or text that fails
	 * to decrypt or parse.
	 */
	private RelativeLayout no_data_msg;
	private Lib lib;
    private Bundle extras;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mainSwipeRefreshLayout;
    /**
     * Holds MatchHeader, MatchChild and AdView objects in display order; the adapter receives this
     * same list, so clearing or inserting here changes what the adapter sees.
     */
    private List<Object> recyclerItemsList = new ArrayList<>();
    /**
     * Spacing of banner ads: addBannerAds inserts at positions 0, 10, 20 and so on, and
     * loadBannerAd walks the same positions.
     */
    private static final int ITEMS_PER_AD = 10;
    /**
     * Static but assigned from resources in onCreate, which runs before addBannerAds can build any
     * AdView.
     */
    private static String AD_UNIT_ID;

    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	AD_UNIT_ID = getString(R.string.AD_UNIT_ID);
        // The launching intent must carry extras with DATE_FILTER (the toolbar title) and
        // DATE_RANGE (appended to both request URLs).
        extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        // Any stored language other than "en" selects the "my" locale.
        setLanguage(Lib.getLanguage(this).equals("en")?"en":"my");
        Lib.hideWindowTitle(FixtureSpecDateActivity.this);

        lib = new Lib(FixtureSpecDateActivity.this);

        setContentView(R.layout.activity_fixture_spec_date);
        RelativeLayout relLay = findViewById(R.id.fix_spec_frame);
        Toolbar toolbar = findViewById(R.id.fix_spec_toolbar);
        // Only the exact stored value "DARK" picks the dark colours and NightTheme; any other
        // value, including an unset one, gets the day colours.
        if(lib.getData("fw_theme").equals("DARK")){
        	toolbar.setBackgroundColor(Color.parseColor(getString(R.color.colorPrimary2)));
            relLay.setBackgroundColor(Color.parseColor(getString(R.color.colorPrimaryDark2)));
            setTheme(R.style.NightTheme);
        }else{
            setTheme(R.style.DayTheme);
            toolbar.setBackgroundColor(Color.parseColor(getString(R.color.colorPrimary)));
            relLay.setBackgroundColor(Color.parseColor(getString(R.color.childGreyWhite)));
        }

        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // When Lib.isUni() is false the title is passed through Lib.uni2zg before display.
        if(Lib.isUni()){
            getSupportActionBar().setTitle(extras.getString("DATE_FILTER"));
        }else{
            getSupportActionBar().setTitle(Lib.uni2zg(extras.getString("DATE_FILTER")));
        }

        no_data_msg = findViewById(R.id.fix_spec_no_data_msg);
        mainSwipeRefreshLayout = findViewById(R.id.fixture_spec_swipe);
        recyclerView = findViewById(R.id.fixture_spec_recycler_view);

        mainSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FixtureSpecDateActivity.this, LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);

        try {
            // Glide image requests are paused while the list is settling after a fling and resumed
            // when the user drags or the list stops, so images are not loaded for rows that fly
            // past.
            recyclerView.addOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(
                                @NonNull RecyclerView rv, int newState) {
                            super.onScrollStateChanged(rv, newState);
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                                    newState == RecyclerView.SCROLL_STATE_IDLE) {
                                Glide.with(FixtureSpecDateActivity.this).resumeRequestsRecursive();
                            } else {
                                Glide.with(FixtureSpecDateActivity.this).pauseRequestsRecursive();
                            }

                        }
                    });
        }catch (Exception e){e.printStackTrace();}
        RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
        // Caps the recycled pool for view type 0 at zero, so views of that type are never reused
        // and a new holder is created for each.
        viewPool.setMaxRecycledViews(0, 0);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layout);


        // Without a connection no request is made and only the dialog is shown.
        if(Lib.isConnected(FixtureSpecDateActivity.this)) {
            try {
                initListData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Lib.showNoInternetDialog(FixtureSpecDateActivity.this, true);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void initListData() {
        // Checked again because onRefresh also calls this method; on failure the spinner is
        // stopped and the list hidden.
        if (Lib.isConnected(FixtureSpecDateActivity.this)){
            mainSwipeRefreshLayout.setRefreshing(true);
        // First job: fetches the encrypted fixture payload for DATE_RANGE; its text arrives as
        // result in onPostExecute.
        new BackJSONJobHttp() {
                @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mainSwipeRefreshLayout.setRefreshing(true);
                        recyclerView.setVisibility(View.GONE);
                        no_data_msg.setVisibility(View.GONE);
                        mainSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onPostExecute(final String result) {
                        super.onPostExecute(result);
                        try {
                            // "404" means no fixtures for the range; a body starting with '<' is
                            // treated as markup rather than cipher text. An empty body makes
                            // charAt(0) throw, which the outer catch turns into the no-data
                            // message.
                            if (result.equals("404")) {
                                no_data_msg.setVisibility(View.VISIBLE);
                                mainSwipeRefreshLayout.setRefreshing(false);
                            } else {
                            	if(result.charAt(0) == '<'){
                                    no_data_msg.setVisibility(View.VISIBLE);
                                    mainSwipeRefreshLayout.setRefreshing(false);
                                }else{
                            		try{
                                    // Second job: fetches scores for the same DATE_RANGE; the
                                    // outer result is captured and decrypted only inside this
                                    // callback, so the list is built once both responses are
                                    // present.
                                    new BackJSONJobHttp() {

												@Override
												protected void onPostExecute(final String score) {
													super.onPostExecute(score);
													String language;
													JSONArray arr;
													try {
														// The list is cleared before decrypting, so a
														// decrypt or JSON failure shows the no-data
														// message with the list empty.
														for (Object item : recyclerItemsList) {
															// Each old AdView is destroyed before the list is
															// cleared, releasing the ads from the previous load.
															if (item instanceof AdView) ((AdView) item).destroy();
														}
														recyclerItemsList.clear();
														language = lib.getLanguage(FixtureSpecDateActivity.this);
										                final CryptLib cryptLib = new CryptLib();
										                // English text is used as decrypted; for any other
										                // language the decrypted text is passed through
										                // Lib.convertZawGyi with the Lib.isUni() flag.
										                String fixtureJson;if (language.equals("en")) {
                                                            fixtureJson = cryptLib.decryptCipherTextWithRandomIV(result, "YOUR_DECRYPTION_KEY");
                                                        } else {
                                                            fixtureJson = Lib.convertZawGyi(cryptLib.decryptCipherTextWithRandomIV(result, "YOUR_DECRYPTION_KEY"), Lib.isUni());
                                                        }
										                arr = new JSONArray(fixtureJson);
													} catch (NoSuchAlgorithmException e) {
														e.printStackTrace();
														return;
													} catch (NoSuchPaddingException e) {
														e.printStackTrace();
														return;
													} catch (Exception e) {
														e.printStackTrace();
														no_data_msg.setVisibility(View.VISIBLE);
														mainSwipeRefreshLayout.setRefreshing(false);
														return;
													}
													try {
                                                        Gson gson = new Gson();
                                                        // Maps match id (as a string) to its Score so each
                                                        // child row can look up its status and goals.
                                                        ConcurrentHashMap<String, Score> statusList = new ConcurrentHashMap<String, Score>();
														try {
                                                            // The score text gets the same language conversion
                                                            // as the fixture text before Gson parses it.
                                                            String scoreJson;if (language.equals("en")) {
                                                                scoreJson = score;
                                                            } else {
                                                                scoreJson = Lib.convertZawGyi(score, Lib.isUni());
                                                            }
                                                            Score[] statuses = gson.fromJson(scoreJson, Score[].class);

                                                            for (Score st : statuses) {
                                                                statusList.put(String.valueOf(st.getMid()), st);
                                                            }
                                                        }catch (Exception e){e.printStackTrace();}
                                                    	// Each array element is one group: a "title" of five
                                                    	// '|' separated parts and a "child" array of
                                                    	// matches.
                                                    	for (int i = 0; i < arr.length(); i++) {
                                                    		int k;
		                                                    JSONObject jsonObj = arr.getJSONObject(i);
                                                    		// incHeader tokenizes the title again for each of
                                                    		// the five arguments; the header takes the five
                                                    		// parts in order.
                                                    		recyclerItemsList.add(new MatchHeader(
                                                                    incHeader(jsonObj.get("title").toString(), "|")[0],
                                                                    incHeader(jsonObj.get("title").toString(), "|")[1],
                                                                    incHeader(jsonObj.get("title").toString(), "|")[2],
                                                                    incHeader(jsonObj.get("title").toString(), "|")[3],
                                                                    incHeader(jsonObj.get("title").toString(), "|")[4]
                                                    		));
		                                                    for(k=0;k<jsonObj.getJSONArray("child").length();k++){
															JSONObject child=jsonObj.getJSONArray("child").getJSONObject(k);
                                                    		// For an m_id missing from the score map, status is
                                                    		// null and the home and away goal arguments become
                                                    		// the text "null" through String.valueOf.
                                                    		recyclerItemsList.add(new MatchChild(
			                                                    child.getString("m_id"),
                                                                child.getString("h_id"),
                                                                child.getString("h_en"),
                                                                child.getString("h_mm"),
                                                                child.getString("a_id"),
                                                                child.getString("a_en"),
                                                                child.getString("a_mm"),
                                                                child.getString("ts"),
                                                                statusList.get(child.getString("m_id")) == null ? null : statusList.get(child.getString("m_id")).getStatus(),
                                                                String.valueOf(statusList.get(child.getString("m_id")) == null ? null : statusList.get(child.getString("m_id")).getHg()),
                                                                String.valueOf(statusList.get(child.getString("m_id")) == null ? null : statusList.get(child.getString("m_id")).getAg()),
                                                                (lib.getLanguage(FixtureSpecDateActivity.this).equals("en") ?
                                                                        jsonObj.get("title").toString().split("\\|")[0] + " - " + jsonObj.get("title").toString().split("\\|")[1] :
                                                                        jsonObj.get("title").toString().split("\\|")[2] + " - " + jsonObj.get("title").toString().split("\\|")[3]),
                                                                jsonObj.get("title").toString().split("\\|")[4]
			                                                	));
		                                                }
                                                    	}
                                                    	// Ads are inserted only after every header and match
                                                    	// row is in place, shifting the later rows.
                                                    	addBannerAds();

                                                        // A new adapter is created on every successful load
                                                        // rather than updating the old one.
                                                        FixtureCustomRecyclerAdapter adapter = new FixtureCustomRecyclerAdapter(recyclerItemsList,
                                                                 FixtureSpecDateActivity.this, "Today");
                                                        recyclerView.setAdapter(adapter);
                                                        adapter.notifyDataSetChanged();
                                                        recyclerView.setVisibility(View.VISIBLE);
                                                        mainSwipeRefreshLayout.setRefreshing(false);
												    	} catch(Exception e) {
												    		e.printStackTrace();
                                                            // A missing key, a bad child element or a title with
                                                            // fewer than five parts lands here and shows the
                                                            // no-data message.
                                                            no_data_msg.setVisibility(View.VISIBLE);
                                                            mainSwipeRefreshLayout.setRefreshing(false);
												    	}
												}
                                    }
                                            .execute("https://api.sports.example/v1.0/score?token=YOUR_API_TOKEN&isCrypt=false&date=" + extras.getString("DATE_RANGE"));
                            } catch (Exception e) {
                            	e.printStackTrace();
                            }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            no_data_msg.setVisibility(View.VISIBLE);
                            mainSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                }
                .execute("https://api7.sports.example/hash/fixture/" + extras.getString("DATE_RANGE"));
        }else{
            // Reached only when connectivity is lost between the caller's check and this one.
            lib.showNoInternetDialog(FixtureSpecDateActivity.this);
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The bound is re-read after each insert. For 20 items: insert at 0 (size 21), at 10 (size
     * 22), at 20 (size 23), then 30 exceeds 23 and the loop stops, leaving nine rows between ads.
     * An empty list still gets one ad at 0. Each AdView starts loading as soon as it is created.
     */
    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = 0; i <= recyclerItemsList.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(FixtureSpecDateActivity.this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            adView.loadAd(new AdRequest.Builder().build());
            recyclerItemsList.add(i, adView);
        }
    }

    /**
     * Sets up and loads the banner ads.
     */
    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence).
        loadBannerAd(0);
    }

    /**
     * Loads the banner ads in the items list.
     */
    private void loadBannerAd(final int index) {

        // Ends the chain once the next ad position passes the end of the list.
        if (index >= recyclerItemsList.size()) {
            return;
        }

        Object item = recyclerItemsList.get(index);
        // Positions 0, 10, 20 and so on must hold AdViews as laid out by addBannerAds; any other
        // item there throws ClassCastException.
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
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen; the method returns true for every item,
        // reporting all of them as handled.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

	@SuppressLint("StaticFieldLeak")
	@Override
	public void onRefresh() {
		if(Lib.isConnected(FixtureSpecDateActivity.this)) {
            try {
                // initListData only starts the requests; the list itself is rebuilt later inside
                // the score callback.
                initListData();
                loadBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // Offline refresh hides the list and stops the spinner that the swipe gesture started.
            Lib.showNoInternetDialog(FixtureSpecDateActivity.this, true);
            mainSwipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Splits on any character in delimiter and skips empty tokens, so "A||B" yields two tokens. It
	 * needs at least five tokens, or nextToken throws NoSuchElementException; tokens after the
	 * fifth are ignored.
	 */
	private static String[] incHeader(String s, String delimiter) {
		  StringTokenizer tokenizer=new StringTokenizer(s,delimiter);
		  String [] result=new String[5];
		  result[0]=tokenizer.nextToken();
		  result[1]=tokenizer.nextToken();
		  result[2]=tokenizer.nextToken();
		  result[3]=tokenizer.nextToken();
		  result[4]=tokenizer.nextToken();
		  return result; 
	}
    
    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored language so a change made on another screen takes effect on return.
        setLanguage(Lib.getLanguage(FixtureSpecDateActivity.this).equals("en")?"en":"my");
    }
    
    @Override
	protected void onStop() {
		super.onStop();
	}

}
