/*
 * One entry of a top-scorers list, mapped by Gson from the JSON keys named in @SerializedName. It
 * holds goal and penalty-goal counts and the list position as strings, and reaches the player and
 * team through wrappers that nest their details under "data". Its Player, PlayerData, Team and
 * TeamData are separate types from TopAssist's same-named classes, so objects of one can't be
 * passed where the other is expected. Every type is Serializable, which lets Java serialization
 * write the full graph.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopScorers implements Serializable {

    /**
     * Count as text. Gson reads a JSON number into this String, so callers must parse it before
     * comparing or adding.
     */
    public String getGoals() {
        return goals;
    }

    @SerializedName("goals")
    private String goals;


    public String getPenalty_goals() {
        return penalty_goals;
    }

    /**
     * Kept separate from "goals". Callers choose whether and how to show it next to the total.
     */
    @SerializedName("penalty_goals")
    private String penalty_goals;

    public Player getPlayer() {
        return player;
    }

    @SerializedName("player")
    private Player player;

    public String getPosition() {
        return position;
    }

    @SerializedName("position")
    private String position;

    /**
     * Follow with getData() to reach the team's name, id and short code. Either call can yield
     * null if the key was absent.
     */
    public Team getTeam() {
        return team;
    }

    @SerializedName("team")
    private Team team;

    /**
     * Mirrors TopAssist.Player field for field, yet it is a distinct class, so code handling both
     * lists needs separate paths.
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
     * All values, numeric ones included, are stored as the strings Gson read.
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
         * A primitive boolean, so it defaults to false when the JSON omits the key.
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
