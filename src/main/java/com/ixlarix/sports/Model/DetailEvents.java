/*
 * A Gson model of match events nested two levels deep. The top "data" array holds DataListX
 * groups, and each group's own "data" array holds the DataList events. A single event is reached
 * as getData().get(i).getData().get(j). Each event carries ids, player names, minute and type
 * fields.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailEvents {
    @SerializedName("data")
    private List<DataListX> data;

    /**
     * One group of events; its list sits under its own "data" key inside the outer "data" array.
     */
    public class DataListX{
        @SerializedName("data")
        private List<DataList> data;


        public List<DataList> getData() {
            return data;
        }
    }

    /**
     * One match event. Fields missing from the JSON stay 0 or null, because Gson leaves defaults
     * in place.
     */
    public class DataList {

        @SerializedName("id")
        private long id;
        @SerializedName("fixture_id")
        private int fixture_id;
        @SerializedName("player_id")
        private int player_id;
        /**
         * The second player tied to the event; it reads 0 and null when the event names only one
         * player.
         */
        @SerializedName("related_player_id")
        private int related_player_id;
        @SerializedName("team_id")
        private int team_id;
        @SerializedName("player_name")
        private String player_name;
        @SerializedName("related_player_name")
        private String related_player_name;
        /**
         * The minute and extra minute are kept as strings, so callers parse or join them for
         * display.
         */
        @SerializedName("minute")
        private String minute;
        @SerializedName("extra_minute")
        private String extra_minute;
        @SerializedName("reason")
        private String reason;
        @SerializedName("injuried")
        private String injuried;
        @SerializedName("result")
        private String result;
        /**
         * The event kind as a raw string from the JSON; the shown code does no mapping on it.
         */
        @SerializedName("type")
        private String type;

        public long getId() {
            return id;
        }

        public int getFixture_id() {
            return fixture_id;
        }

        public int getPlayer_id() {
            return player_id;
        }

        public int getRelated_player_id() {
            return related_player_id;
        }

        public int getTeam_id() {
            return team_id;
        }

        public String getPlayer_name() {
            return player_name;
        }

        public String getRelated_player_name() {
            return related_player_name;
        }

        public String getMinute() {
            return minute;
        }

        public String getExtra_minute() {
            return extra_minute;
        }

        public String getReason() {
            return reason;
        }

        public String getInjuried() {
            return injuried;
        }

        public String getResult() {
            return result;
        }

        public String getType() {
            return type;
        }
    }

    public List<DataListX> getData() {
        return data;
    }

}
