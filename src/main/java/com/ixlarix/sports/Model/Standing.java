/*
 * Holds a league table that Gson reads from the list under the key standing, one StandingList row
 * per entry. Each row binds short JSON keys to longer field names: d to draw, a to goal_allow, f
 * to goal_for, gd to goal_difference and tem to team_en. Every value is kept as a String, points
 * and pos included. Sorting by points or any arithmetic therefore needs a parse step, and a
 * missing key leaves its field null.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Standing {
    @SerializedName("standing")
    private List<StandingList> standingList;

    public Standing() {
    }

    public List<StandingList> getStandingList() {
        return standingList;
    }

    /**
     * This is a non-static inner class, so outside Standing a row can only be made through an
     * enclosing instance; its getters return the raw Strings unchanged.
     */
    public class StandingList {

        @SerializedName("d")
        private String draw;


        @SerializedName("a")
        private String goal_allow;

        @SerializedName("gd")
        private String goal_difference;

        @SerializedName("f")
        private String goal_for;

        @SerializedName("l")
        private String loss;

        @SerializedName("mp")
        private String match_play;

        @SerializedName("p")
        private String points;

        @SerializedName("pos")
        private String position;

        @SerializedName("rf")
        private String recent_form;

        @SerializedName("tem")
        private String team_en;

        @SerializedName("tid")
        private String team_id;

        @SerializedName("tmm")
        private String team_mm;

        @SerializedName("w")
        private String win;

        public StandingList() {
        }

        public String getDraw() {
            return draw;
        }

        public String getGoal_allow() {
            return goal_allow;
        }

        public String getGoal_difference() {
            return goal_difference;
        }

        public String getGoal_for() {
            return goal_for;
        }

        public String getLoss() {
            return loss;
        }

        public String getMatch_play() {
            return match_play;
        }

        public String getPoints() {
            return points;
        }

        public String getPosition() {
            return position;
        }

        public String getRecent_form() {
            return recent_form;
        }

        public String getTeam_en() {
            return team_en;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getTeam_mm() {
            return team_mm;
        }

        public String getWin() {
            return win;
        }

    }
}
