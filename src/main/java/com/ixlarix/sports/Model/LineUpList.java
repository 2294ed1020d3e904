/*
 * Holds one lineup entry that Gson reads from JSON, with each field bound to the key in its
 * @SerializedName. A key missing from the JSON leaves its field at the default: 0, false or null.
 * Entries order themselves by formation_position, so a List of them sorts into formation order
 * with Collections.sort. The per-player figures sit in a nested PlayerStats object.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class LineUpList implements Comparable<LineUpList> {

    @SerializedName("captain")
    private boolean captain;

    @SerializedName("fixture_id")
    private int fixture_id;

    @SerializedName("formation_position")
    private int formation_position;

    @SerializedName("number")
    private int number;

    @SerializedName("player_id")
    private int player_id;

    @SerializedName("player_name")
    private String player_name;

    @SerializedName("position")
    private String position;

    @SerializedName("posx")
    private int posx;

    @SerializedName("posy")
    private int posy;

    /**
     * Null when the entry has no stats key, so callers must check it before reaching into
     * getStats().
     */
    @SerializedName("stats")
    private PlayerStats stats;

    @SerializedName("team_id")
    private int team_id;

    public LineUpList() {
    }

    public int getFixture_id() {
        return fixture_id;
    }

    public int getFormation_position() {
        return formation_position;
    }

    public int getNumber() {
        return number;
    }

    public int getPlayer_id() {
        return player_id;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public String getPosition() {
        return position;
    }

    public int getPosx() {
        return posx;
    }

    public int getPosy() {
        return posy;
    }

    public PlayerStats getStats() {
        return stats;
    }

    public int getTeam_id() {
        return team_id;
    }

    public boolean isCaptain() {
        return captain;
    }

    /**
     * Prints only name, formation position and position, for example {name : X, fpos : 4, pos: D};
     * a null name prints as "null".
     */
    @Override
    public String toString() {
        return "{" +
                "name : " + player_name +
                ", fpos : " + getFormation_position() +
                ", pos: " + getPosition() +
                '}';
    }

    /**
     * Sorts ascending by subtraction: an entry at 3 against one at 7 gives -4, so it comes first.
     * Equal positions give 0, and no other field breaks the tie.
     */
    @Override
    public int compareTo(LineUpList o) {
        return this.formation_position - o.getFormation_position();
    }
}
