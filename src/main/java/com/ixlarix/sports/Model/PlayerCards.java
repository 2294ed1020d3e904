/*
 * Holds a player's red and yellow card counts from the keys redcards and yellowcards; because they
 * are ints, a missing key reads as 0.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class PlayerCards {
    @SerializedName("redcards")
    private int redCards;

    @SerializedName("yellowcards")
    private int yellowCards;

    public PlayerCards() {
    }

    public int getRedCards() {
        return redCards;
    }

    public int getYellowCards() {
        return yellowCards;
    }
}
