/*
 * Lists head-to-head results between two teams, grouped under title rows. getItemViewType treats
 * H2H objects as result rows and anything else as a header, and onCreateViewHolder inflates the
 * layout for that type. onBindViewHolder casts the same list item back, so the list may hold only
 * H2H and H2HHeader objects. Result rows show names, score, date and team flags, converted to the
 * language and script settings read through Lib.
 */
package com.ixlarix.sports.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixlarix.sports.Model.H2H;
import com.ixlarix.sports.Model.H2HHeader;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import java.util.List;

public class H2HRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> h2hList;
    private Activity activity;
    private Lib lib;
    /**
     * View-type codes returned by getItemViewType and switched on in both holder creation and
     * binding.
     */
    private static final int H2H_HEADER = 1;
    private static final int H2H_CHILD = 2;
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.tnp)
            .error(R.drawable.tnp)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public H2HRecyclerAdapter(Activity activity, List<Object> h2hList) {
        this.activity = activity;
        this.h2hList = h2hList;
        lib = new Lib(activity);
    }

    @Override
    public int getItemCount() {
        return h2hList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an H2H, including null, falls to the header type and is later cast
        // to H2HHeader.
        if (h2hList.get(position) instanceof H2H) {
            return H2H_CHILD;
        } else {
            return H2H_HEADER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType){
            case H2H_CHILD:
                // Inflates through the activity's inflater rather than the parent's context; the
                // default branch covers H2H_HEADER and any other code.
                return new H2HChildViewHolder(LayoutInflater.from(activity).inflate(R.layout.h2h_recycler_child, viewGroup, false));
            default:
                return new H2HHeaderViewHolder(LayoutInflater.from(activity).inflate(R.layout.h2h_header_cell, viewGroup, false));
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case H2H_CHILD:
                H2HChildViewHolder H2HChildViewHolder = (H2HChildViewHolder) viewHolder;
                final H2H h2h = (H2H) h2hList.get(position);
                // Names are shown as the model gives them when Lib.isUni is true and pass through
                // Lib.uni2zg otherwise; this choice is separate from the language check below.
                if(Lib.isUni()){
                    H2HChildViewHolder.homeTeamName.setText(h2h.getHome());
                    H2HChildViewHolder.awayTeamName.setText(h2h.getAway());
                } else {
                    H2HChildViewHolder.homeTeamName.setText(Lib.uni2zg(h2h.getHome()));
                    H2HChildViewHolder.awayTeamName.setText(Lib.uni2zg(h2h.getAway()));
                }
                // The score is home goals, a dash and away goals, e.g. "2 - 1", and the date is
                // formatted from the timestamp as dd-MM-yyyy. Outside English, both go through
                // Lib.myanNum.
                H2HChildViewHolder.score.setText(Lib.getLanguage(activity).equals("en") ? h2h.getHg() + " - " + h2h.getAg() : Lib.myanNum(h2h.getHg() + " - " + h2h.getAg()));
                H2HChildViewHolder.date.setText(Lib.getLanguage(activity).equals("en") ? lib.getDate(String.valueOf(h2h.getTime()), "dd-MM-yyyy") : Lib.myanNum(lib.getDate(String.valueOf(h2h.getTime()), "dd-MM-yyyy")));
                // Team ids go straight to Lib.getTeamFlag, and a failed load falls back to the tnp
                // drawable.
                Glide.with(activity).load(Lib.getTeamFlag(h2h.getHid())).apply(options).into(H2HChildViewHolder.homeTeamLogo);
                Glide.with(activity).load(Lib.getTeamFlag(h2h.getAid())).apply(options).into(H2HChildViewHolder.awayTeamLogo);
                break;
            case H2H_HEADER:
                H2HHeaderViewHolder headerViewHolder =  (H2HHeaderViewHolder) viewHolder;
                H2HHeader header =  (H2HHeader) h2hList.get(position);
                if(Lib.isUni()){
                    headerViewHolder.header.setText(header.getTitle());
                } else {
                    headerViewHolder.header.setText(Lib.uni2zg(header.getTitle()));
                }
                break;
        }
    }

    /**
     * Holds the four texts and two flag images of a result row, looked up once at inflation.
     */
    private static class H2HChildViewHolder extends RecyclerView.ViewHolder {
        private TextView homeTeamName, awayTeamName, score, date;
        private ImageView homeTeamLogo, awayTeamLogo;

        H2HChildViewHolder(@NonNull View itemView) {
            super(itemView);
            homeTeamName = itemView.findViewById(R.id.details_h2h_home_text);
            awayTeamName = itemView.findViewById(R.id.details_h2h_away_text);
            homeTeamLogo = itemView.findViewById(R.id.details_h2h_home_image);
            awayTeamLogo = itemView.findViewById(R.id.details_h2h_away_image);
            score = itemView.findViewById(R.id.details_h2h_view_1);
            date = itemView.findViewById(R.id.details_h2h_view_2);
        }
    }

    /**
     * Holds the single title view of a header row, looked up once at inflation.
     */
    private static class H2HHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView header;

        H2HHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.details_h2h_list_header);
        }
    }
}
