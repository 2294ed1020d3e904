/*
 * Carries a live score update read by Gson, with ag, hg, mid, min and status each kept as a raw
 * String. Absent keys leave null, and there are getters only, so an instance is read-only after
 * parsing.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class LiveScore {

    @SerializedName("ag")
    private String ag;

    @SerializedName("hg")
    private String hg;

    @SerializedName("mid")
    private String mid;

    @SerializedName("min")
    private String min;

    @SerializedName("status")
    private String status;

    public LiveScore() {
    }

    public String getAg() {
        return ag;
    }

    public String getHg() {
        return hg;
    }

    public String getMid() {
        return mid;
    }

    public String getMin() {
        return min;
    }

    public String getStatus() {
        return status;
    }
}
