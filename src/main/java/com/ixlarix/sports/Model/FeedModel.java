/*
 * A Gson model of a news feed. The JSON "feed" object maps to Entry, whose "entry" array becomes
 * the News items. Each item's text fields are wrapper objects carrying the value under "$t". The
 * links and categories are lists, and the thumbnail URL is rewritten on each read by
 * ImageLink.getUrl.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedModel {

    /**
     * The JSON key "feed" fills a field named entry, so items are reached as
     * getEntry().getNewsList().
     */
    @SerializedName("feed")
    private Entry entry;

    public class Entry{
        @SerializedName("entry")
        List<News> newsList;

        public List<News> getNewsList() {
            return newsList;
        }
    }

    public class News{
        @SerializedName("category")
        private List<Category> category;
        @SerializedName("title")
        private Title title;
        @SerializedName("link")
        private List<Link> link;
        /**
         * The JSON key "updated" fills the field update, read through getUpdate().
         */
        @SerializedName("updated")
        private pubd update;
        @SerializedName("summary")
        private Summary summary;
        /**
         * The JSON key "media$thumbnail" is matched literally, with the dollar sign.
         */
        @SerializedName("media$thumbnail")
        private ImageLink imageLink;

        public List<Category> getCategory() {
            return category;
        }

        public List<Link> getLink() {
            return link;
        }

        public Title getTitle() { return title; }

        public Summary getSummary() { return summary; }

        public pubd getUpdate() {
            return update;
        }

        public ImageLink getImageLink() {
            return imageLink;
        }
    }

    /**
     * Title, pubd and Summary share one shape: a single string under the JSON key "$t".
     */
    public class Title{
        @SerializedName("$t")
        private String header;

        public String getHeader() {
            return header;
        }
    }

    public class Category{
        @SerializedName("term")
        private String term;

        public String getTerm() {
            return term;
        }
    }

    public class Link{
        @SerializedName("href")
        private String href;
        @SerializedName("rel")
        private String rel;

        public String getHref() {
            return href;
        }

        public String getRel() {
            return rel;
        }
    }

    /**
     * The date is kept as the raw string from the feed, with no parsing.
     */
    public class pubd{
        @SerializedName("$t")
        private String date;

        public String getDate() {
            return date;
        }
    }

    public class Summary{
        @SerializedName("$t")
        private String body;

        public String getBody() {
            return body;
        }
    }

    public class ImageLink{
        @SerializedName("url")
        private String url;

        public String getUrl() {
            // Rewrites every "-c/" to "/" on each call and leaves the field unchanged. For
            // example, ".../img-c/x.jpg" becomes ".../img/x.jpg".
            return url.replace("-c/","/");
        }
    }

    public Entry getEntry() {
        return entry;
    }
}
