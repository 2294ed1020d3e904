/*
 * Shows the event list of one match in a swipe-to-refresh list, fetched as JSON by an asynchronous
 * job and parsed with Gson. onCreateView reads the match id and the home and away ids from the
 * hosting activity's intent extras and binds the views, and initFacts needs all of these. The
 * first load is triggered from setUserVisibleHint the first time the fragment is shown to the
 * user. Later loads come only from the pull-to-refresh gesture through onRefresh. Each load
 * switches the spinner, list and no-data message through the job's pre, post and cancel callbacks.
 */
package com.ixlarix.sports.Fragments.MatchDetails;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ixlarix.sports.Adapters.EventListViewAdapter;
import com.ixlarix.sports.Model.DetailEvents;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.Lib;

public class FactsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Lib lib;
    /**
     * Set once the first visibility-triggered load attempt has run, whether or not a connection
     * was available, so later visibility changes do not reload.
     */
    private boolean _hasLoadedOnce = false;
    private SwipeRefreshLayout detailsSwipeRefreshLayout;
    private ListView eventListView;
    /**
     * Match id from the intent extra "fix_spec_mid", appended to the request URL.
     */
    private String mid;
    /**
     * Home and away ids from the intent extras, passed to the list adapter together with the
     * events.
     */
    private String away_id;
    private String home_id;
    private RelativeLayout no_data_msg;




    @SuppressLint("StaticFieldLeak")
    private void initFacts()
    {
        // When offline, no request is made: the else branch shows a dialog, stops the spinner and
        // hides the list.
        if(Lib.isConnected(getActivity()))
        {
            new BackJSONJobHttp()
            {
                @Override
                protected void onPreExecute()
                {
                    super.onPreExecute();
                    // Both the list and the no-data message are hidden while loading, so only the
                    // spinner shows.
                    detailsSwipeRefreshLayout.setRefreshing(true);
                    eventListView.setVisibility(View.GONE);
                    no_data_msg.setVisibility(View.GONE);
                }

                @Override
                protected void onPostExecute(String s)
                {
                    super.onPostExecute(s);
                    detailsSwipeRefreshLayout.setRefreshing(false);
                    eventListView.setVisibility(View.VISIBLE);
                    no_data_msg.setVisibility(View.GONE);
                    try
                    {
                        DetailEvents detailEvents = new Gson().fromJson(s,DetailEvents.class);
                        // This log and every line after it sit inside the try, so a null response
                        // or a missing element in the chain ends in the catch and shows the
                        // no-data message.
                        Log.d("SOMETHING", "onPostExecute: " + (detailEvents.getData().get(0).getData().get(0) == null));
                        if(detailEvents.getData()!=null)
                        {
                            // Only the first group's event list is shown; any further groups in
                            // data are not used.
                            eventListView.setAdapter(new EventListViewAdapter(detailEvents.getData().get(0).getData(),getActivity(),home_id,away_id));
                        }
                        else
                        {
                            // Data is null here: the list stays visible without a new adapter, and
                            // the no-data message is shown as well.
                            detailsSwipeRefreshLayout.setRefreshing(false);
                            no_data_msg.setVisibility(View.VISIBLE);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        detailsSwipeRefreshLayout.setRefreshing(false);
                        no_data_msg.setVisibility(View.VISIBLE);
                    }

                }

                // Runs instead of onPostExecute when the job is cancelled, leaving only the
                // no-data message visible.
                @Override
                protected void onCancelled()
                {
                    super.onCancelled();
                    detailsSwipeRefreshLayout.setRefreshing(false);
                    eventListView.setVisibility(View.GONE);
                    no_data_msg.setVisibility(View.VISIBLE);

                }
            }.execute("https://api.matchdata.example/v1.0/events?token=YOUR_API_TOKEN&isCrypt=false&id="+mid);



        }
        else
        {
            lib.showNoInternetDialog(getActivity());
            detailsSwipeRefreshLayout.setRefreshing(false);
            eventListView.setVisibility(View.GONE);

        }
    }

    public FactsFragment()
    {
        // Required empty public constructor
    }

    public static FactsFragment newInstance()
    {
        Bundle args = new Bundle();

        FactsFragment fragment = new FactsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment


        View v = inflater.inflate(R.layout.details_facts_fragment, container, false);
        lib = new Lib(getActivity());
        // The extras are read from the activity's intent, not from this fragment's arguments,
        // which newInstance leaves empty; they must be present.
        Bundle bundle = getActivity().getIntent().getExtras();
        mid =  (String) bundle.get("fix_spec_mid");
        detailsSwipeRefreshLayout = v.findViewById(R.id.details_facts_swipeRefreshLayout);
        eventListView = v.findViewById(R.id.details_facts_listView);
        no_data_msg = v.findViewById(R.id.no_data_msg);
        detailsSwipeRefreshLayout.setOnRefreshListener(this);
        RelativeLayout details_layout = v.findViewById(R.id.details_layout);
        home_id = (String) bundle.get("fix_spec_home_id");
        away_id = (String) bundle.get("fix_spec_away_id");
        // The background follows the stored "fw_theme" value: the dark colour when it equals DARK,
        // white for any other value.
        details_layout.setBackgroundColor(Color.parseColor(lib.getData("fw_theme").equals("DARK")?"#2b3035":"#ffffff"));


        return v;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is false before the view is attached, so an early hint does nothing and
        // _hasLoadedOnce stays false, leaving the load to a later hint.
        if (this.isVisible())
        {
            // we check that the fragment is becoming visible
            if (isVisibleToUser && !_hasLoadedOnce)
            {
                if(Lib.isConnected(getContext()))
                {
                    initFacts();
                }
                else
                {
                    lib.showNoInternetDialog(getActivity());
                    detailsSwipeRefreshLayout.setRefreshing(false);
                }
                // Marked as loaded even when offline, so after a failed first attempt only
                // pull-to-refresh fetches the events.
                _hasLoadedOnce = true;
            }
        }
    }

    @Override
    public void onRefresh()
    {

        // Reloads on every pull; initFacts makes its own connectivity check.
        initFacts();
    }



}
