/*
 * A head-to-head record with fields set only by the constructor: ints hid, aid, hg and ag, the
 * home and away names, and a time value. toString prints just the names, for example {home :'A',
 * away : 'B'}.
 */
package com.ixlarix.sports.Model;

public class H2H {
    private int hid;
    private int aid;
    private String home;
    private String away;
    private int hg;
    private int ag;
    private int time;

    public H2H(int hid, int aid, String home, String away, int hg, int ag, int time) {
        this.hid = hid;
        this.aid = aid;
        this.home = home;
        this.away = away;
        this.hg = hg;
        this.ag = ag;
        this.time = time;
    }

    public int getAg() {
        return ag;
    }

    public int getAid() {
        return aid;
    }

    public String getAway() {
        return away;
    }

    public int getHg() {
        return hg;
    }

    public int getHid() {
        return hid;
    }

    public String getHome() {
        return home;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Only the two names appear in the output, so records with equal names print alike.
        return "{home :'" + home + "', away : '" + away + "'" + "}";
    }
}
