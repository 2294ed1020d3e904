/*
 * A team-details tab that only inflates the fixture layout and returns it; newInstance attaches an
 * empty argument Bundle.
 */
package com.ixlarix.sports.Fragments.TeamDetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlarix.sports.R;

public class FixtureFragment extends Fragment {

    public FixtureFragment() {
    }

    public static FixtureFragment newInstance() {

        Bundle args = new Bundle();

        FixtureFragment fragment = new FixtureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_team_details_fixture, container, false);
    }
}
