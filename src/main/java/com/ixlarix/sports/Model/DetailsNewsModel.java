/*
 * A Gson model of a single news entry: the JSON "entry" object gives the body under content and
 * reuses FeedModel's wrapper types for the title, date, thumbnail and summary.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class DetailsNewsModel {
    /**
     * The JSON key "entry" maps to this object, so any text is reached through getEntry().
     */
    @SerializedName("entry")
    private Entry entry;

    public class Entry{
        /**
         * The article body is read through getContent().getBody().
         */
        @SerializedName("content")
        private Content content;
        /**
         * Gson reads the keys title, updated and summary, and imageLink from "media$thumbnail" as
         * in FeedModel.
         */
        private FeedModel.Title title;
        private FeedModel.pubd updated;
        @SerializedName("media$thumbnail")
        private FeedModel.ImageLink imageLink;
        private FeedModel.Summary summary;

        public Content getContent() {
            return content;
        }

        public FeedModel.Title getTitle() {
            return title;
        }

        public FeedModel.pubd getUpdated() {
            return updated;
        }

        public FeedModel.ImageLink getImageLink() {
            return imageLink;
        }

        public FeedModel.Summary getSummary() {
            return summary;
        }

    }

    /**
     * The text sits under the JSON key "$t" inside the content object, the same shape as
     * FeedModel's text wrappers.
     */
    public class Content{
        @SerializedName("$t")
        private String body;

        public String getBody() {
            return body;
        }
    }

    public Entry getEntry() {
        return entry;
    }
}
