/*
 * Holds fouls committed and drawn as raw Strings; the field commited is bound to the key
 * committed. A missing key gives null, so check before parsing.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class PlayerFouls {
    @SerializedName("committed")
    private String commited;

    @SerializedName("drawn")
    private String drawn;

    public PlayerFouls() {
    }

    public String getCommited() {
        return commited;
    }

    public String getDrawn() {
        return drawn;
    }

}
