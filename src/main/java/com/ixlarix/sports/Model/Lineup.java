/*
 * Wraps the LineUpList entries that Gson reads from the "data" key; the list is null when that key
 * is absent.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Lineup {

    @SerializedName("data")
    ArrayList<LineUpList> lineUpLists;

    public Lineup() {
    }

    public ArrayList<LineUpList> getLineUpLists() {
        return lineUpLists;
    }
}
