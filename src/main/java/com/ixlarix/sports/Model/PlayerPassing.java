/*
 * Holds a player's passing figures as ints bound to same-named keys. The accuracy values
 * crosses_accuracy and passes_accuracy sit beside the counts passes and total_crosses. Any key
 * absent from the JSON reads as 0.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class PlayerPassing {
    @SerializedName("crosses_accuracy")
    private int crosses_accuracy;
    @SerializedName("passes")
    private int passes;
    @SerializedName("passes_accuracy")
    private int passes_accuracy;
    @SerializedName("total_crosses")
    private int total_crosses;

    public PlayerPassing() {
    }

    public int getCrosses_accuracy() {
        return crosses_accuracy;
    }

    public int getPasses() {
        return passes;
    }

    public int getPasses_accuracy() {
        return passes_accuracy;
    }

    public int getTotal_crosses() {
        return total_crosses;
    }
}
