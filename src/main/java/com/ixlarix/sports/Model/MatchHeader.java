/*
 * Holds five Strings (c_en, l_en, c_mm, l_mm, flag) that are set once by the constructor and then
 * only read. With no @SerializedName, any Gson use would match keys by these exact field names.
 */
package com.ixlarix.sports.Model;

public class MatchHeader {

    private String c_en, l_en, c_mm, l_mm, flag;

    public MatchHeader(String c_en, String l_en, String c_mm, String l_mm, String flag) {
        this.c_en = c_en;
        this.l_en = l_en;
        this.c_mm = c_mm;
        this.l_mm = l_mm;
        this.flag = flag;
    }

    public String getC_en() {
        return c_en;
    }

    public String getC_mm() {
        return c_mm;
    }

    public String getFlag() {
        return flag;
    }

    public String getL_en() {
        return l_en;
    }

    public String getL_mm() {
        return l_mm;
    }
}
