/*
 * Holds assists, goals conceded and goals scored as ints from same-named keys. An absent key reads
 * as 0, which can't be told apart from a real zero.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class PlayerGoals {
    @SerializedName("assists")
    private int assists;


    @SerializedName("conceded")
    private int conceded;

    @SerializedName("scored")
    private int scored;

    public PlayerGoals() {
    }

    public int getAssists() {
        return assists;
    }

    public int getConceded() {
        return conceded;
    }

    public int getScored() {
        return scored;
    }

}
