/*
 * A Gson model of one bench player in a fixture: the ids, name, position, shirt number, nested
 * stats and captain flag, read from matching JSON keys.
 */
package com.ixlarix.sports.Model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class BenchList implements Comparable<BenchList>{
	@SerializedName("fixture_id")
	private int fixture_id;
	@SerializedName("team_id")
	private int team_id;
	@SerializedName("player_id")
	private int player_id;
	@SerializedName("player_name")
	private String player_name;
	@SerializedName("position")
	private String position;
	@SerializedName("number")
	private int number;
	@SerializedName("stats")
	private PlayerStats stats;
	/**
	 * The JSON key "captain" fills isCaptain; when the key is absent it stays false.
	 */
	@SerializedName("captain")
	private boolean isCaptain;

	@Override
	public int compareTo(@NonNull BenchList o) {
		// Orders by ascending team_id by subtraction. For example, team 5 against team 9 gives -4,
		// so sorting groups each team's players together.
		return team_id - o.getTeam_id();
	}

	public int getFixture_id() {
		return fixture_id;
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

	public PlayerStats getStats() {
		return stats;
	}

	public int getTeam_id() {
		return team_id;
	}

	public boolean isCaptain() {
		return isCaptain;
	}

}
