/*
 * A league record whose six String fields map to JSON keys of the same names through Gson. It can
 * also be built directly with the constructor, and it is read only through getters.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class League {
    @SerializedName("spm_id")
    private String spm_id;
    @SerializedName("sid")
    private String sid;
    @SerializedName("country")
    private String country;
    @SerializedName("lmm")
    private String lmm;
    @SerializedName("len")
    private String len;
    @SerializedName("flag")
    private String flag;

    /**
     * Arguments are assigned in declaration order. Since every argument is a String, passing them
     * in the wrong order swaps values without a compile error.
     */
    public League(String spm_id, String sid, String country, String lmm, String len, String flag) {
        this.spm_id = spm_id;
        this.sid = sid;
        this.country = country;
        this.lmm = lmm;
        this.len = len;
        this.flag = flag;
    }

    public String getCountry() {
        return country;
    }

    public String getFlag() {
        return flag;
    }

    public String getLen() {
        return len;
    }

    public String getLmm() {
        return lmm;
    }

    public String getSid() {
        return sid;
    }

    public String getSpm_id() {
        return spm_id;
    }
}
