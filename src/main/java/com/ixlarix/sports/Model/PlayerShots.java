/*
 * Holds shots on goal and total shots as Strings from the keys shots_on_goal and shots_total; a
 * missing key leaves null, so parse with a null check.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class PlayerShots {

    @SerializedName("shots_on_goal")
    private String shots_on_goal;

    @SerializedName("shots_total")
    private String shots_total;



    public PlayerShots() {
    }

    public String getShots_on_goal() {
        return shots_on_goal;
    }

    public String getShots_total() {
        return shots_total;
    }

}
