/*
 * Gathers a player's remaining per-match figures, such as minutes played, tackles, saves and
 * penalty counts. Each is kept as the raw String Gson reads from its key. Because none is numeric,
 * a missing key yields null rather than 0. Any sum or comparison therefore needs a parse step that
 * handles null and non-numeric text. Only getters follow the fields, so values can't change after
 * parsing.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class PlayerOther {
    /**
     * PlayerGoals also has assists, but there it is an int. The two are read from different JSON
     * sub-objects and may not hold the same value or type.
     */
    @SerializedName("assists")
    private String assists;

    @SerializedName("blocks")
    private String blocks;

    @SerializedName("clearances")
    private String clearances;

    @SerializedName("hit_woodwork")
    private String hit_woodwork;

    @SerializedName("interceptions")
    private String interceptions;

    @SerializedName("minutes_played")
    private String minutes_played;

    @SerializedName("offsides")
    private String offsides;

    @SerializedName("pen_committed")
    private String pen_committed;

    @SerializedName("pen_missed")
    private String pen_missed;

    @SerializedName("pen_saved")
    private String pen_saved;

    @SerializedName("pen_scored")
    private String pen_scored;

    @SerializedName("pen_won")
    private String pen_won;

    @SerializedName("saves")
    private String saves;

    @SerializedName("tackles")
    private String tackles;

    public PlayerOther() {
    }

    public String getAssists() {
        return assists;
    }

    public String getBlocks() {
        return blocks;
    }

    public String getClearances() {
        return clearances;
    }

    public String getHit_woodwork() {
        return hit_woodwork;
    }

    public String getInterceptions() {
        return interceptions;
    }

    public String getMinutes_played() {
        return minutes_played;
    }

    public String getOffsides() {
        return offsides;
    }

    public String getPen_committed() {
        return pen_committed;
    }

    public String getPen_missed() {
        return pen_missed;
    }

    public String getPen_saved() {
        return pen_saved;
    }

    public String getPen_scored() {
        return pen_scored;
    }

    public String getPen_won() {
        return pen_won;
    }

    public String getSaves() {
        return saves;
    }

    public String getTackles() {
        return tackles;
    }

}
