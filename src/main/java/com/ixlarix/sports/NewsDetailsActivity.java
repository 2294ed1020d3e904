/*
 * Shows one news item. onCreate applies language and theme before inflating the layout, binds the
 * views, loads a header image with Glide, starts the JSON download only when online, then requests
 * a banner ad. An anonymous BackJSONJobHttp fetches the item; its onPostExecute parses it with
 * Gson into DetailsNewsModel and fills the header, body and date views. These fields must already
 * be set when the download starts, and the lib field is also read when the request begins. A
 * Lib.isUni check picks whether text is shown as is or converted with Rabbit.uni2zg.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ixlarix.sports.Model.DetailsNewsModel;
import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.Lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.rabbitconverter.rabbit.Rabbit;

public class NewsDetailsActivity extends LocalizationActivity {

    private Lib lib;
    private TextView date, header, body;

    @SuppressLint("StaticFieldLeak")
    private void loadData() {
        // The anonymous task keeps a reference to this activity, which the StaticFieldLeak
        // suppression above silences.
        new BackJSONJobHttp() {
            @SuppressLint("ResourceType")
            @Override
            protected void onPostExecute(String jsonOutput) {
                super.onPostExecute(jsonOutput);
                // A null result shows a toast and leaves every view with its layout content.
                if(jsonOutput!=null) {
                    DetailsNewsModel news = new Gson().fromJson(jsonOutput, DetailsNewsModel.class);
                    System.out.println(news);
                    // Only the segment between the first and second "</a>" is shown, or the whole
                    // body when it has no "</a>"; closing divs and &nbsp; are then removed.
                    String[] segments = news.getEntry().getContent().getBody().split("</a>");
                    if (Lib.isUni()) {
                        header.setText(news.getEntry().getTitle().getHeader());
                        // Math.min picks index 0 for a single segment and index 1 otherwise. For
                        // example, "a</a>b</a>c" splits into three parts and shows "b". Because
                        // split drops trailing empty strings, "x</a>" yields one part and shows
                        // "x".
                        body.setText(Html.fromHtml(segments[Math.min(1, segments.length - 1)].replaceAll("</div>", "").trim().replaceAll("&nbsp;", "")));
                        // The pattern has no zone, so the text is read in the device default zone.
                        // The single-argument parse also ignores any text after the seconds.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        try {
                            Date d = simpleDateFormat.parse(news.getEntry().getUpdated().getDate());
                            // Milliseconds become seconds, passed to lib.getDate as a string.
                            long date_timestamp = d.getTime() / 1000;
                            // For a language other than English, AM/PM are swapped for Myanmar
                            // words and the result goes through Lib.myanNum. On a parse failure
                            // the date view is left unchanged.
                            date.setText(Lib.getLanguage(NewsDetailsActivity.this).equals("en") ? lib.getDate(String.valueOf(date_timestamp), "MMM d, yyyy  h:mm a") : Lib.myanNum(lib.getDate(String.valueOf(date_timestamp), "MMM d, yyyy  h:mm a").replace("PM", "ညနေ").replace("AM", "နံနက်")));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        header.setText(Rabbit.uni2zg(news.getEntry().getTitle().getHeader()));
                        // Here conversion runs before trim and &nbsp; removal.
                        body.setText(Html.fromHtml(Rabbit.uni2zg(segments[Math.min(1, segments.length - 1)].replaceAll("</div>", "")).trim().replaceAll("&nbsp;", "")));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        try {
                            Date d = simpleDateFormat.parse(news.getEntry().getUpdated().getDate());
                            long date_timestamp = d.getTime() / 1000;
                            // The date is converted first, so the Latin AM/PM markers remain and
                            // are replaced afterwards.
                            date.setText(Lib.getLanguage(NewsDetailsActivity.this).equals("en") ? lib.getDate(String.valueOf(date_timestamp), "MMM d, yyyy  h:mm a") : Lib.myanNum(Rabbit.uni2zg(lib.getDate(String.valueOf(date_timestamp), "MMM d, yyyy  h:mm a")).replace("PM", "ညေန").replace("AM", "နံနက်")));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    Toast.makeText(NewsDetailsActivity.this, "There is no data!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute(lib.getData("NEWS_DETAILS_LINK"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*Setting Object*/
        lib = new Lib(this);
        /*Remove Title Bar*/
        Lib.hideWindowTitle(this);
        /*Setting Locale*/
        setLanguage(Lib.getLanguage(this).equals("en") ? "en" : "my");
        /*Setting Theme*/
        setTheme(Lib.getTheme(this).equals("DARK") ? R.style.NightTheme : R.style.DayTheme);
        /*Setting Layout*/
        setContentView(R.layout.activity_news_details);
        /*Setting Toolbar*/
        setSupportActionBar(findViewById(R.id.toolbar));
        // Not null here because a toolbar was just set as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /*Views and Header Image*/
        date = findViewById(R.id.news_spec_date);
        header = findViewById(R.id.news_spec_header);
        ImageView headerImg = findViewById(R.id.news_spec_header_img);
        body = findViewById(R.id.news_spec_body);
        RequestOptions bg_options = new RequestOptions().placeholder(R.drawable.no_image_available).dontTransform().optionalCenterInside().error(R.drawable.no_image_available);
        // Appends an imgmax=400 query to the stored URL. The same drawable serves as placeholder
        // and error image.
        Glide.with(this).load(lib.getData("news_bg_img") + "?imgmax=" + 400).apply(bg_options).into(headerImg);
        /*Load News Data from API*/
        if (Lib.isConnected(this)) {
            loadData();
        } else {
            Lib.showNoInternetDialog(this, true);
        }
        /*Set Advertisement*/
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        /*Title Translation in ToolBar*/
        if (Lib.isUni()) {
            getSupportActionBar().setTitle(R.string.foewa_news);
        } else {
            getSupportActionBar().setTitle(Rabbit.uni2zg(getString(R.string.foewa_news)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the up arrow finishes the activity, yet every item is reported as handled.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
