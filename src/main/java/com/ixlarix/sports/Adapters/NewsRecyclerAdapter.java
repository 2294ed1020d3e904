/*
 * Shows a news feed in a RecyclerView. The first entry uses a header layout and every other entry
 * uses an item layout. Each cell shows a title, a formatted update time and an image loaded with
 * Glide. Tapping a cell stores that entry's image URL and detail link through lib.saveData and
 * then opens NewsDetailsActivity. getItemViewType returns the position itself, so
 * onCreateViewHolder receives the entry index as viewType and the click handlers read the feed
 * with it.
 */
package com.ixlarix.sports.Adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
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
import com.ixlarix.sports.Model.FeedModel;
import com.ixlarix.sports.NewsDetailsActivity;
import com.ixlarix.sports.R;
import com.ixlarix.sports.Utils.Lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.rabbitconverter.rabbit.Rabbit;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<NewsRecyclerAdapter.ViewHolder> {

    private FeedModel feedModel;
    private Activity activity;
    private Lib lib;
    /**
     * Shared by every image load: the no_image_available drawable is shown while loading and on
     * failure, and Glide caches the decoded resource on disk.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.drawable.no_image_available).error(R.drawable.no_image_available).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public NewsRecyclerAdapter(FeedModel feedModel, Activity activity) {
        this.feedModel = feedModel;
        this.activity = activity;
        lib = new Lib(activity);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the feed's news list, so that list must be non-null
        // before the adapter is attached.
        return feedModel.getEntry().getNewsList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are never reused across positions;
        // onCreateViewHolder relies on this to treat viewType as the entry index.
        return position;
    }

    @TargetApi(26)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The feed's date is parsed for every cell
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            // parse(String) reads from the start and stops after the seconds field, so trailing
            // text such as fractions or a zone suffix is ignored, and the time is read in the
            // device's default time zone.
            date = formatter.parse(feedModel.getEntry().getNewsList().get(position).getUpdate().getDate());
            // lib.getDate receives epoch seconds as a string; for example, 90,500 ms gives ts =
            // 90.
            long ts = date.getTime() / 1000;
            Lib lib = new Lib(activity);

            // When Lib.isUni() is true, the title is shown as is; otherwise, the title and the
            // date text go through Rabbit.uni2zg.
            if (Lib.isUni()) {
                if (holder.getItemViewType() != 0) {
                    holder.newsHeader.setText(feedModel.getEntry().getNewsList().get(position).getTitle().getHeader());
                    // English shows lib.getDate's output directly. Other languages replace the AM
                    // and PM markers with Myanmar-script words and then pass the text through
                    // Lib.myanNum.
                    holder.newsDate.setText(Lib.getLanguage(activity).equals("en") ? lib.getDate(String.valueOf(ts), "MMM d, yyyy  h:mm a") : Lib.myanNum(Lib.isUni() ? lib.getDate(String.valueOf(ts), "MMM d, yyyy  h:mm a").replace("PM", "ညနေ").replace("AM", "နံနက်") : lib.getDate(String.valueOf(ts), "MMM d, yyyy  h:mm a").replace("PM", "ညေန").replace("AM", "နံနက္")));
                    // "?imgmax=600" is appended to the entry's image URL before Glide loads it
                    // into the cell.
                    Glide.with(activity).load(feedModel.getEntry().getNewsList().get(position).getImageLink().getUrl() + "?imgmax=600").apply(options).into(holder.newsImg);
                } else {
                    holder.newsHeader.setText(feedModel.getEntry().getNewsList().get(position).getTitle().getHeader());
                    holder.newsDate.setText(Lib.getLanguage(activity).equals("en") ? lib.getDate(String.valueOf(ts), "MMM d, yyyy  h:mm a") : Lib.myanNum(Lib.isUni() ? lib.getDate(String.valueOf(ts), "MMM d, yyyy  h:mm a").replace("PM", "ညနေ").replace("AM", "နံနက်") : lib.getDate(String.valueOf(ts), "MMM d, yyyy  h:mm a").replace("PM", "ညေန").replace("AM", "နံနက္")));
                    Glide.with(activity).load(feedModel.getEntry().getNewsList().get(position).getImageLink().getUrl() + "?imgmax=600").apply(options).into(holder.newsImg);
                }
            } else {
                if (holder.getItemViewType() != 0) {
                    holder.newsHeader.setText(Rabbit.uni2zg(feedModel.getEntry().getNewsList().get(position).getTitle().getHeader()));
                    // Here the formatted date is converted with Rabbit.uni2zg before the AM and PM
                    // markers are replaced with a second pair of Myanmar-script strings, and only
                    // then run through Lib.myanNum.
                    holder.newsDate.setText(Lib.getLanguage(activity).equals("en") ? lib.getDate(String.valueOf(ts), "MMM d, yyyy  h:mm a") : Lib.myanNum(Rabbit.uni2zg(lib.getDate(String.valueOf(ts), "MMM d, yyyy  h:mm a")).replace("PM","ညေန").replace("AM","နံနက္")));
                    Glide.with(activity).load(feedModel.getEntry().getNewsList().get(position).getImageLink().getUrl() + "?imgmax=600").apply(options).into(holder.newsImg);
                } else {
                    holder.newsHeader.setText(Rabbit.uni2zg(feedModel.getEntry().getNewsList().get(position).getTitle().getHeader()));
                    holder.newsDate.setText(Lib.getLanguage(activity).equals("en") ? lib.getDate(String.valueOf(ts), "MMM d, yyyy  h:mm a") : Lib.myanNum(Rabbit.uni2zg(lib.getDate(String.valueOf(ts), "MMM d, yyyy  h:mm a")).replace("PM","ညေန").replace("AM","နံနက္")));
                    Glide.with(activity).load(feedModel.getEntry().getNewsList().get(position).getImageLink().getUrl() + "?imgmax=600").apply(options).into(holder.newsImg);
                }
            }

        } catch (ParseException e) {
            // If the date does not parse, nothing in the cell is set, so the title, date and image
            // all keep their layout defaults.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType equals the position, so only entry 0 gets the news_header_cell layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_header_cell, parent, false);
            return new ViewHolder(view, (v, position) -> {
                // The lambda ignores its position argument and uses the captured viewType as the
                // entry index, which works because each position has its own view type.
                lib.saveData("news_bg_img", feedModel.getEntry().getNewsList().get(viewType).getImageLink().getUrl());
                // Takes the href of the entry's second link and appends "?alt=json"; an entry with
                // fewer than two links throws IndexOutOfBoundsException here.
                lib.saveData("NEWS_DETAILS_LINK", feedModel.getEntry().getNewsList().get(viewType).getLink().get(1).getHref() + "?alt=json");
                // The two saveData calls run before the activity starts.
                activity.startActivity(new Intent(activity, NewsDetailsActivity.class));
            });
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_cell, parent, false);
            return new ViewHolder(view, (v, position) -> {
                lib.saveData("news_bg_img", feedModel.getEntry().getNewsList().get(viewType).getImageLink().getUrl());
                lib.saveData("NEWS_DETAILS_LINK", feedModel.getEntry().getNewsList().get(viewType).getLink().get(1).getHref() + "?alt=json");
                activity.startActivity(new Intent(activity, NewsDetailsActivity.class));
            });
        }

    }

    /**
     * Holds one cell's title, date and image views, and forwards taps on the whole row to the
     * listener given by onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView newsHeader, newsDate;
        private ImageView newsImg;
        private NewsFeedViewHolderClicks mListeners;

        public ViewHolder(@NonNull View itemView, NewsFeedViewHolderClicks listener) {
            super(itemView);
            newsHeader = itemView.findViewById(R.id.news_header);
            newsDate = itemView.findViewById(R.id.news_date);
            newsImg = itemView.findViewById(R.id.news_img);
            mListeners = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION during layout changes, but the
            // listeners here do not use this value.
            mListeners.onFeedRowClick(v, getAdapterPosition());
        }

        public interface NewsFeedViewHolderClicks {
            void onFeedRowClick(View v, int pos);
        }
    }
}
