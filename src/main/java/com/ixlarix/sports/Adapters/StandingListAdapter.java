/*
 * Fills a league standings table, one row per team. getView reuses rows through a tagged
 * ViewHolder and loads the team flag with Glide. It then writes the rank and the statistics
 * columns: English names and plain numbers when Lib.getLanguage returns "en", and otherwise the
 * team_mm name with every number passed through Lib.myanNum. The name also goes through
 * Rabbit.uni2zg when Lib.isUni() is false. The rank comes from the row index, so the list must
 * already be in table order.
 */
package com.ixlarix.sports.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixlarix.sports.Model.Standing;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import java.util.List;

import org.rabbitconverter.rabbit.Rabbit;

public class StandingListAdapter extends BaseAdapter {
    /**
     * The adapter never reorders or copies this list, so rows appear in the order given.
     */
    private List<Standing.StandingList> standingList;
    private LayoutInflater inflater;
    private Activity activity;
    private Lib lib;

    public StandingListAdapter(List<Standing.StandingList> standingList, Activity activity) {
        this.standingList = standingList;
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        lib = new Lib(activity);
    }

    @Override
    public int getCount() {
        return standingList.size();
    }

    @Override
    public Object getItem(int position) {
        return standingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a fresh row, all eleven views are looked up once and cached in the tag; recycled rows
        // reuse them.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.standing_list_cell, parent, false);
            holder.pos = convertView.findViewById(R.id.std_team_cell_pos);
            holder.img = convertView.findViewById(R.id.std_team_cell_img);
            holder.name = convertView.findViewById(R.id.std_team_cell_name);
            holder.p = convertView.findViewById(R.id.std_team_cell_play);
            holder.w = convertView.findViewById(R.id.std_team_cell_win);
            holder.d = convertView.findViewById(R.id.std_team_cell_draw);
            holder.l = convertView.findViewById(R.id.std_team_cell_loss);
            holder.gf = convertView.findViewById(R.id.std_team_cell_gf);
            holder.ga = convertView.findViewById(R.id.std_team_cell_ga);
            holder.gd = convertView.findViewById(R.id.std_team_cell_gd);
            holder.pts = convertView.findViewById(R.id.std_team_cell_pts);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Built on every getView call; the tnp drawable is shown until the flag loads, and no
        // error drawable is set.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.tnp).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // team_id must be a numeric string, because Integer.parseInt throws NumberFormatException
        // otherwise.
        Glide.with(activity).load(Lib.getTeamFlag(Integer.parseInt(standingList.get(position).getTeam_id()))).apply(options).into(holder.img);
        // The English branch writes the model's statistic strings unchanged.
        if (Lib.getLanguage(activity).equals("en")) {
            // The rank is the index plus one, so position 0 shows "1".
            holder.pos.setText(String.valueOf(position+1));
            holder.name.setText(standingList.get(position).getTeam_en());
            holder.p.setText(standingList.get(position).getMatch_play());
            holder.w.setText(standingList.get(position).getWin());
            holder.d.setText(standingList.get(position).getDraw());
            holder.l.setText(standingList.get(position).getLoss());
            holder.gf.setText(standingList.get(position).getGoal_for());
            holder.ga.setText(standingList.get(position).getGoal_allow());
            holder.gd.setText(standingList.get(position).getGoal_difference());
            holder.pts.setText(standingList.get(position).getPoints());
        } else {
            // The two non-English branches differ only in the team name: it is shown as is when
            // Lib.isUni() is true and passed through Rabbit.uni2zg otherwise.
            if (Lib.isUni()) {
                // The rank and all nine statistics go through Lib.myanNum in both non-English
                // branches.
                holder.pos.setText(Lib.myanNum(String.valueOf(position+1)));
                holder.name.setText(standingList.get(position).getTeam_mm());
                holder.p.setText(Lib.myanNum(standingList.get(position).getMatch_play()));
                holder.w.setText(Lib.myanNum(standingList.get(position).getWin()));
                holder.d.setText(Lib.myanNum(standingList.get(position).getDraw()));
                holder.l.setText(Lib.myanNum(standingList.get(position).getLoss()));
                holder.gf.setText(Lib.myanNum(standingList.get(position).getGoal_for()));
                holder.ga.setText(Lib.myanNum(standingList.get(position).getGoal_allow()));
                holder.gd.setText(Lib.myanNum(standingList.get(position).getGoal_difference()));
                holder.pts.setText(Lib.myanNum(standingList.get(position).getPoints()));
            } else {
                holder.pos.setText(Lib.myanNum(String.valueOf(position+1)));
                // Only the team name is converted with Rabbit.uni2zg; the numbers get the same
                // Lib.myanNum treatment as in the branch above.
                holder.name.setText(Rabbit.uni2zg(standingList.get(position).getTeam_mm()));
                holder.p.setText(Lib.myanNum(standingList.get(position).getMatch_play()));
                holder.w.setText(Lib.myanNum(standingList.get(position).getWin()));
                holder.d.setText(Lib.myanNum(standingList.get(position).getDraw()));
                holder.l.setText(Lib.myanNum(standingList.get(position).getLoss()));
                holder.gf.setText(Lib.myanNum(standingList.get(position).getGoal_for()));
                holder.ga.setText(Lib.myanNum(standingList.get(position).getGoal_allow()));
                holder.gd.setText(Lib.myanNum(standingList.get(position).getGoal_difference()));
                holder.pts.setText(Lib.myanNum(standingList.get(position).getPoints()));
            }
        }
        return convertView;
    }

    /**
     * Caches the rank, name, nine statistic views and flag image of one row, so getView skips
     * findViewById on recycled rows.
     */
    private class ViewHolder {
        private TextView pos, name, p, w, d, l, gf, ga, gd, pts;
        private ImageView img;
    }
}
