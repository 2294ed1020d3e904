/*
 * Shows head-to-head results for one match in a RecyclerView under a swipe-to-refresh layout.
 * onCreateView reads the match id from the activity's intent extras, binds the views and starts
 * the first load at once when a connection is available. onRefresh repeats the same request.
 * loadH2HData runs an asynchronous job whose onPostExecute turns the JSON array into one flat
 * list, with each group's header object followed by that group's match objects, and hands the list
 * to a new adapter. A "404" body, a parse error and cancellation each stop the spinner, hide the
 * list and show the no-data message.
 */
package com.ixlarix.sports.Fragments.MatchDetails;

import android.annotation.SuppressLint;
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

import com.ixlarix.sports.Adapters.H2HRecyclerAdapter;
import com.ixlarix.sports.Model.H2H;
import com.ixlarix.sports.Model.H2HHeader;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.Lib;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class H2HFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout no_data_msg;
    private String mid;
    private Lib lib;

    /**
     * The job is an anonymous subclass so its callbacks can reach this fragment's views; url is
     * requested as given.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadH2HData(String url)
    {
        new BackJSONJobHttp()
        {
            @Override
            protected void onPostExecute(String s)
            {
                super.onPostExecute(s);
                // The outer try catches what the inner one cannot reach, such as a null s, where
                // s.equals throws.
                try {
                    // A body of exactly "404" counts as no data and is not parsed.
                    if(!s.equals("404"))
                    {
                        try
                        {
                            JSONArray jsonArray = new JSONArray(s);
                            JSONObject jsonObject;
                            // Headers and matches share one list in response order, for example
                            // [header A, match, match, header B, match]. The adapter receives the
                            // list whole.
                            List<Object> items = new ArrayList<>();
                            for(int i=0;i<jsonArray.length();i++)
                            {
                                jsonObject = jsonArray.getJSONObject(i);
                                // A title holds two variants separated by '|': the part before it
                                // is used for the English locale and the part after it for any
                                // other. A title without '|' throws on index 1 for a non-English
                                // locale and lands in the catch.
                                String header = Lib.getLanguage(getActivity()).equals("en")?jsonObject.getString("title").split("\\|")[0]:jsonObject.getString("title").split("\\|")[1];
                                items.add(new H2HHeader(header));
                                JSONArray jsonData = jsonObject.getJSONArray("data");
                                JSONObject singleData;
                                for (int j=0;j<jsonData.length();j++)
                                {
                                    singleData = jsonData.getJSONObject(j);
                                    Log.d("AKKS", "onPostExecute: "+singleData.getInt("hg") +" - "+ singleData.getInt("ag"));
                                    // Team names come from different keys depending on the
                                    // language, while the ids, the goals "hg" and "ag" and "time"
                                    // are read as ints. A missing or non-numeric field throws, and
                                    // the whole result becomes the no-data state.
                                    items.add(new H2H(singleData.getInt("hid"),singleData.getInt("aid"),singleData.getString(Lib.getLanguage(getActivity()).equals("en")?"h_en":"hmm"),singleData.getString(Lib.getLanguage(getActivity()).equals("en")?"aen":"amm"),singleData.getInt("hg"),singleData.getInt("ag"),singleData.getInt("time")));
                                }
                            }

                            // The adapter is replaced only after every group has parsed, so a
                            // failure partway through never shows a partial list.
                            recyclerView.setAdapter(new H2HRecyclerAdapter(getActivity(),items));
                            swipeRefreshLayout.setRefreshing(false);
                            recyclerView.setVisibility(View.VISIBLE);
                            no_data_msg.setVisibility(View.GONE);
                        }
                        catch (Exception exception)
                        {
                            exception.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            no_data_msg.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        swipeRefreshLayout.setRefreshing(false);
                        no_data_msg.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    no_data_msg.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // Only the message is hidden here; the list keeps its previous content while the
                // spinner runs.
                no_data_msg.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            protected void onCancelled()
            {
                super.onCancelled();
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                no_data_msg.setVisibility(View.VISIBLE);
            }
        }.execute(url);
    }

    public H2HFragment()
    {
        // Required empty public constructor
    }


    public static H2HFragment newInstance()
    {
        Bundle args = new Bundle();

        H2HFragment fragment = new H2HFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.details_h2h_fragment,container,false);
        recyclerView=view.findViewById(R.id.h2h_recyclerView);
        swipeRefreshLayout=view.findViewById(R.id.details_h2h_swipeRefreshLayout);
        no_data_msg = view.findViewById(R.id.no_data_msg);
        lib = new Lib(getActivity());
        // The match id comes from the activity's intent extra "fix_spec_mid"; the empty arguments
        // set by newInstance are not read.
        mid = (String) getActivity().getIntent().getExtras().get("fix_spec_mid");
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            /**
             * Disable horizontal scrolling
             */
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            /**
             * Enable vertical scrolling
             */
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A maximum of zero for view type 0 means views of that type are never kept in the pool
        // and are created anew each time.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The first load starts as soon as the view is created, with no visibility check. When
        // offline, only the dialog is shown.
        if(Lib.isConnected(getContext()))
        {
            try
            {
                loadH2HData("https://api7.matchdata.example/hash/h2h/"+mid+".json");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            lib.showNoInternetDialog(getActivity());
        }
        return view;
    }

    @Override
    public void onRefresh()
    {
        // Sends the same request as the first load, repeated on each pull-to-refresh while
        // connected.
        if(Lib.isConnected(getContext()))
        {
            try
            {
                loadH2HData("https://api7.matchdata.example/hash/h2h/"+mid+".json");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            lib.showNoInternetDialog(getActivity());
        }
    }



}
