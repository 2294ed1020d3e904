/*
 * Holds one squad member's season record as Gson reads it. It covers identity (player_id, names,
 * number, position), appearance counts and discipline figures, each bound to the key of the same
 * name. Every field is a String, counts included, so a missing key gives null. Totals such as
 * goals or minutes must be parsed before use. The class exposes getters only.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class Squad {
    @SerializedName("appearances")
    private String appearances;
    @SerializedName("assists")
    private String assists;
    @SerializedName("common_name")
    private String common_name;
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("goals")
    private String goals;
    /**
     * injured is a String, not a boolean, so its value must be compared as text.
     */
    @SerializedName("injured")
    private String injured;
    @SerializedName("lineups")
    private String lineups;
    @SerializedName("minutes")
    private String minutes;
    @SerializedName("number")
    private String number;
    @SerializedName("player_id")
    private String player_id;
    @SerializedName("position")
    private String position;
    /**
     * position_id comes from its own key, separate from position, and nothing here links the two.
     */
    @SerializedName("position_id")
    private String position_id;
    @SerializedName("redcards")
    private String redcards;
    @SerializedName("substitute_in")
    private String substitute_in;
    @SerializedName("substitute_out")
    private String substitute_out;
    @SerializedName("substitutes_on_bench")
    private String substitutes_on_bench;
    @SerializedName("yellowcards")
    private String yellowcards;
    /**
     * yellowred is a count of its own; nothing here adds it to redcards or yellowcards.
     */
    @SerializedName("yellowred")
    private String yellowred;

    public Squad() {
    }

    public String getAppearances() {
        return appearances;
    }

    public String getAssists() {
        return assists;
    }

    public String getCommon_name() {
        return common_name;
    }

    public String getFullname() {
        return fullname;
    }

    public String getGoals() {
        return goals;
    }

    public String getInjured() {
        return injured;
    }

    public String getLineups() {
        return lineups;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getNumber() {
        return number;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public String getPosition() {
        return position;
    }

    public String getPosition_id() {
        return position_id;
    }

    public String getRedcards() {
        return redcards;
    }

    public String getSubstitute_in() {
        return substitute_in;
    }

    public String getSubstitute_out() {
        return substitute_out;
    }

    public String getSubstitutes_on_bench() {
        return substitutes_on_bench;
    }

    public String getYellowcards() {
        return yellowcards;
    }

    public String getYellowred() {
        return yellowred;
    }

}
