/*
 * A team-details tab that inflates the squad layout and keeps a reference to its RecyclerView;
 * newInstance attaches an empty argument Bundle.
 */
package com.ixlarix.sports.Fragments.TeamDetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlarix.sports.R;

public class SquadFragment extends Fragment {
    /**
     * Set in onCreateView from the inflated layout, so it is null before the view exists.
     */
    private RecyclerView squad_recycler;

    public SquadFragment() {
    }

    public static SquadFragment newInstance() {

        Bundle args = new Bundle();

        SquadFragment fragment = new SquadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_details_squad, container, false);
        // The lookup runs on the freshly inflated view, which is not yet attached to the
        // container.
        squad_recycler = view.findViewById(R.id.team_details_squad_recycler);
        return view;
    }
}
