/*
 * Nests six per-player stat groups (cards, fouls, goals, other, passing, shots), each read by Gson
 * from the sub-object under its key. A LineUpList entry reaches them through getStats(). Any group
 * missing from the JSON returns null, so a chain such as getStats().getGoals().getScored() needs a
 * null check at each step.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class PlayerStats {
    @SerializedName("cards")
    private PlayerCards cards;

    @SerializedName("fouls")
    private PlayerFouls fouls;

    @SerializedName("goals")
    private PlayerGoals goals;

    @SerializedName("other")
    private PlayerOther other;

    @SerializedName("passing")
    private PlayerPassing passing;

    @SerializedName("shots")
    private PlayerShots shots;


    public PlayerStats() {
    }

    public PlayerCards getCards() {
        return cards;
    }

    public PlayerFouls getFouls() {
        return fouls;
    }

    public PlayerGoals getGoals() {
        return goals;
    }

    public PlayerOther getOther() {
        return other;
    }

    public PlayerPassing getPassing() {
        return passing;
    }

    public PlayerShots getShots() {
        return shots;
    }

}
