/*
 * Holds one match score: ag, aid, hg, hid, mid and ts are ints and status is a String, bound by
 * Gson to same-named keys. Unlike the other models here, every field has a setter. A Score can
 * therefore start empty and be filled field by field, or be changed in place after parsing. Any
 * int never set stays 0.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class Score {
    @SerializedName("ag")
    private int ag;

    @SerializedName("aid")
    private int aid;

    @SerializedName("hg")
    private int hg;

    @SerializedName("hid")
    private int hid;

    @SerializedName("mid")
    private int mid;

    @SerializedName("status")
    private String status;

    /**
     * ts is an int here but a String in MatchChild, so comparing the two needs a conversion.
     */
    @SerializedName("ts")
    private int ts;

    public Score() {
    }

    public int getAg() {
        return ag;
    }

    public int getAid() {
        return aid;
    }

    public int getHg() {
        return hg;
    }

    public int getHid() {
        return hid;
    }

    public int getMid() {
        return mid;
    }

    public String getStatus() {
        return status;
    }

    public int getTs() {
        return ts;
    }

    public void setAg(int ag) {
        this.ag = ag;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setHg(int hg) {
        this.hg = hg;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }
}
