/*
 * One entry of a top-assists list, filled by Gson from JSON whose keys are given in the
 * @SerializedName annotations rather than by the field names. The entry holds the assist count and
 * list position as text, plus a player and a team that each wrap their details one level down
 * under a "data" key. Code reaches a player's name through getPlayer().getData().getFullname(),
 * and each step can be null when the JSON leaves that key out. Getters only read what Gson wrote.
 * Every nested type implements Serializable too, because Java serialization needs the whole object
 * graph to be serializable.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopAssist implements Serializable {
    /**
     * Wrapper whose details come from the "data" object inside "team", not from "team" itself.
     */
    @SerializedName("team")
    private Team team;

    /**
     * Returns the raw text of "assists". Gson's String adapter also accepts a JSON number here, so
     * parse it before doing arithmetic.
     */
    public String getAssist() {
        return assist;
    }

    /**
     * The JSON key is plural, but the field and getter are singular.
     */
    @SerializedName("assists")
    private String assist;

    public Player getPlayer() {
        return player;
    }

    @SerializedName("player")
    private Player player;

    /**
     * Rank as text, for example "1". It stays in the order the response sent it.
     */
    public String getPosition() {
        return position;
    }

    @SerializedName("position")
    private String position;


    public Team getTeam() {
        return team;
    }



    /**
     * Only layer between the entry and PlayerData. A missing "data" leaves getData() returning
     * null.
     */
    public class Player implements Serializable
    {
        @SerializedName("data")
        private PlayerData data;

        public PlayerData getData() {
            return data;
        }
    }
    /**
     * Every field is a String, height and weight included, so they arrive with whatever units or
     * format the feed uses.
     */
    public class PlayerData implements Serializable{
        @SerializedName("birthcountry")
        private String birthcountry;


        @SerializedName("birthdate")
        private String birthdate;

        @SerializedName("birthplace")
        private String birthplace;

        @SerializedName("common_name")
        private String common_name;

        @SerializedName("country_id")
        private String country_id;

        @SerializedName("firstname")
        private String firstname;

        @SerializedName("fullname")
        private String fullname;

        @SerializedName("height")
        private String height;

        @SerializedName("lastname")
        private String lastname;

        @SerializedName("nationality")
        private String nationality;

        @SerializedName("player_id")
        private String player_id;

        @SerializedName("team_id")
        private String team_id;

        @SerializedName("weight")
        private String weight;

        public String getBirthcountry() {
            return birthcountry;
        }


        public String getBirthdate() {
            return birthdate;
        }

        public String getBirthplace() {
            return birthplace;
        }

        public String getCommon_name() {
            return common_name;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getFullname() {
            return fullname;
        }

        public String getHeight() {
            return height;
        }

        public String getLastname() {
            return lastname;
        }

        public String getNationality() {
            return nationality;
        }

        public String getPlayer_id() {
            return player_id;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getWeight() {
            return weight;
        }
    }

    public class Team implements Serializable
    {
        @SerializedName("data")
        private TeamData data;

        public TeamData getData() {
            return data;
        }
    }
    public class TeamData implements Serializable {
        @SerializedName("country_id")
        private String country_id;

        @SerializedName("founded")
        private String founded;

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        /**
         * A primitive, so it stays false when the key is absent or null.
         */
        @SerializedName("national_team")
        private boolean national_team;

        @SerializedName("short_code")
        private String short_code;

        @SerializedName("twitter")
        private String twitter;

        public String getCountry_id() {
            return country_id;
        }

        public String getFounded() {
            return founded;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }


        public String getShort_code() {
            return short_code;
        }

        public String getTwitter() {
            return twitter;
        }

        public boolean isNational_team() {
            return national_team;
        }
    }
}
