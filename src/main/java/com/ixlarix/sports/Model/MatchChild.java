/*
 * Represents one match row. Eleven String fields are bound to JSON keys through @SerializedName,
 * and header and cFlag have no annotation. Every value is a String, ts, hg and ag included, so
 * callers must parse before any arithmetic. There are no setters, so every value is fixed by the
 * constructor or by parsing.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class MatchChild {
    @SerializedName("m_id")
    private String m_id;

    @SerializedName("h_id")
    private String h_id;

    @SerializedName("h_en")
    private String h_en;

    @SerializedName("h_mm")
    private String h_mm;

    @SerializedName("a_id")
    private String a_id;

    @SerializedName("a_en")
    private String a_en;

    @SerializedName("a_mm")
    private String a_mm;

    @SerializedName("ts")
    private String ts;
    @SerializedName("status")
    private String status;
    @SerializedName("hg")
    private String hg;

    @SerializedName("ag")
    private String ag;
    /**
     * These two have no annotation, so if Gson fills this object they match only keys named
     * exactly header and cFlag.
     */
    private String header;
    private String cFlag;

    /**
     * Copies each of the thirteen arguments into the field of the same name. Because all are
     * Strings, swapping two arguments, such as h_id and a_id, still compiles and silently gives a
     * row with mismatched values.
     */
    public MatchChild(String m_id, String h_id, String h_en, String h_mm, String a_id, String a_en, String a_mm, String ts, String status, String hg, String ag, String header, String cFlag) {
        this.m_id = m_id;
        this.h_id = h_id;
        this.h_en = h_en;
        this.h_mm = h_mm;
        this.a_id = a_id;
        this.a_en = a_en;
        this.a_mm = a_mm;
        this.ts = ts;
        this.status = status;
        this.hg = hg;
        this.ag = ag;
        this.header = header;
        this.cFlag = cFlag;
    }

    public String getA_en() {
        return a_en;
    }

    public String getA_id() {
        return a_id;
    }

    public String getA_mm() {
        return a_mm;
    }

    public String getAg() {
        return ag;
    }

    public String getH_en() {
        return h_en;
    }

    public String getH_id() {
        return h_id;
    }

    public String getH_mm() {
        return h_mm;
    }

    public String getHeader() {
        return header;
    }

    public String getHg() {
        return hg;
    }

    public String getM_id() {
        return m_id;
    }

    public String getStatus() {
        return status;
    }

    public String getTs() {
        return ts;
    }

    public String getcFlag() {
        return cFlag;
    }



}
