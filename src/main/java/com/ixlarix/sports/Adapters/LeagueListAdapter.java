/*
 * Binds a list of football leagues to list rows and narrows it with a text filter. getView draws
 * each row from leagueList, showing a flag plus either the English name or the other-language name
 * (passed through Rabbit.uni2zg when Lib.isUni() is false). CustomFilter searches the full list
 * kept in leagueFilterList and swaps its result into leagueList. getCount, getItem and getView
 * therefore always reflect the latest filter result.
 */
package com.ixlarix.sports.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.haipq.android.flagkit.FlagImageView;
import com.ixlarix.sports.Model.League;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import java.util.ArrayList;
import java.util.List;

import org.rabbitconverter.rabbit.Rabbit;

public class LeagueListAdapter extends BaseAdapter implements Filterable {
    /**
     * leagueList is what the adapter currently shows and leagueFilterList is the full set searched
     * by the filter; both start as the same list reference, and only leagueList is ever
     * reassigned.
     */
    private List<League> leagueList, leagueFilterList;
    private LayoutInflater inflater;
    private Activity activity;
    private CustomFilter filter;

    public LeagueListAdapter(List<League> leagueList, Activity activity) {
        this.leagueList = leagueList;
        leagueFilterList = leagueList;
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        // Runs once per adapter, before any getView call reaches Lib.isUni or Lib.getLanguage.
        Lib.initDetect(activity);
    }

    @Override
    public int getCount() {
        // Counts the current, possibly filtered, list, so the row count shrinks and grows with
        // each filter result.
        return leagueList.size();
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so every getFilter call returns the same CustomFilter
        // instance.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return leagueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row index, so the same league gets a different id after filtering
        // moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the cell is inflated and its
        // views are cached in a ViewHolder tag for later reuse.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.league_list_cell_day, parent, false);

            holder = new ViewHolder();

            holder.flagImage = convertView.findViewById(R.id.standing_league_img);
            holder.nameText = convertView.findViewById(R.id.standing_league_name);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rewrites the hyphenated "gb-eng" code into its underscore form before it is handed to
        // FlagImageView; other codes pass through unchanged.
        holder.flagImage.setCountryCode(leagueList.get(position).getFlag().replace("gb-eng", "gb_eng"));
        if (Lib.isUni()) {
            holder.nameText.setText(Lib.getLanguage(activity).equals("en") ? leagueList.get(position).getLen() : leagueList.get(position).getLmm());
        } else {
            holder.nameText.setText(Lib.getLanguage(activity).equals("en") ? leagueList.get(position).getLen() : Rabbit.uni2zg(leagueList.get(position).getLmm()));
        }

        return convertView;
    }

    private class ViewHolder {
        FlagImageView flagImage;
        TextView nameText;
    }


    class CustomFilter extends android.widget.Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null or empty constraint returns the full list, which restores the unfiltered
            // view.
            if (constraint != null && constraint.length() > 0) {

                String constraint_upper = constraint.toString().toUpperCase();

                ArrayList<League> filterList = new ArrayList<>();
                for (int i = 0; i < leagueFilterList.size(); i++) {
                    // Each league gets an upper-cased haystack of "DO_" followed by len and then
                    // lmm; for example, "pre" becomes "PRE" and matches a len of "Premier League".
                    // Because every haystack starts with "DO_", a constraint such as "DO" matches
                    // every league.
                    String temp = "";
                    temp += "DO_";
                    temp += leagueFilterList.get(i).getLen().toUpperCase();
                    temp += leagueFilterList.get(i).getLmm().toUpperCase();

                    // A match is added as a new League built from the same six fields, not as the
                    // original object.
                    if (temp.contains(constraint_upper)) {
                        // Matched
                        filterList.add(new League(leagueFilterList.get(i).getSpm_id(), leagueFilterList.get(i).getSid(), leagueFilterList.get(i).getCountry(), leagueFilterList.get(i).getLmm(), leagueFilterList.get(i).getLen(), leagueFilterList.get(i).getFlag()));
                    }
                }

                results.count = filterList.size();
                results.values = filterList;

            } else {
                results.count = leagueFilterList.size();
                results.values = leagueFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs after performFiltering; it replaces the displayed list with the result and
            // redraws, while leagueFilterList keeps the full data.
            leagueList = (List<League>) results.values;
            notifyDataSetChanged();
        }
    }
}
