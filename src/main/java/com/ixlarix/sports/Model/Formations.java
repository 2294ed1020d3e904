/*
 * A Gson model holding the home and away formation strings from localteam_formation and
 * visitorteam_formation, kept as raw text.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class Formations {

    @SerializedName("localteam_formation")
    private String localteam_formation;
    @SerializedName("visitorteam_formation")
    private String visitorteam_formation;

    public String getLocalteam_formation() {
        return localteam_formation;
    }

    public String getVisitorteam_formation() {
        return visitorteam_formation;
    }
}
