/*
 * A Gson model of one card-table row: position and red and yellow card counts, with the player and
 * team each wrapped in an object under a "data" key. It is reached as getPlayer().getData() and
 * getTeam().getData(). Every nested class is Serializable, so a whole row can be serialized.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardScorers implements Serializable{
	@SerializedName("position")
	private String position;
	/**
	 * The card counts are kept as JSON strings, so callers parse them before any arithmetic.
	 */
	@SerializedName("redcards")
	private String redcards;
	@SerializedName("yellowcards")
	private String yellowcards;
	@SerializedName("player")
	private Player player;
	@SerializedName("team")
	private Team team;

	/**
	 * This is an inner class, so serializing it also writes its enclosing CardScorers, which is
	 * itself Serializable.
	 */
	public class Player implements Serializable{
		@SerializedName("data")
		private PlayerData data;

		public PlayerData getData() {
			return data;
		}
	}

	/**
	 * All fields, including ids, height and weight, are held as strings, exactly as text from the
	 * JSON.
	 */
	public class PlayerData implements Serializable{
		@SerializedName("player_id")
		private String player_id;
		@SerializedName("country_id")
		private String country_id;
		@SerializedName("team_id")
		private String team_id;
		@SerializedName("firstname")
		private String firstname;
		@SerializedName("lastname")
		private String lastname;
		@SerializedName("fullname")
		private String fullname;
		@SerializedName("common_name")
		private String common_name;
		@SerializedName("nationality")
		private String nationality;
		@SerializedName("birthdate")
		private String birthdate;
		@SerializedName("birthcountry")
		private String birthcountry;
		@SerializedName("birthplace")
		private String birthplace;
		@SerializedName("height")
		private String height;
		@SerializedName("weight")
		private String weight;

		public String getPlayer_id() {
			return player_id;
		}

		public String getCountry_id() {
			return country_id;
		}

		public String getTeam_id() {
			return team_id;
		}

		public String getFirstname() {
			return firstname;
		}

		public String getLastname() {
			return lastname;
		}

		public String getFullname() {
			return fullname;
		}

		public String getCommon_name() {
			return common_name;
		}

		public String getNationality() {
			return nationality;
		}

		public String getBirthdate() {
			return birthdate;
		}

		public String getBirthcountry() {
			return birthcountry;
		}

		public String getBirthplace() {
			return birthplace;
		}

		public String getHeight() {
			return height;
		}

		public String getWeight() {
			return weight;
		}
	}



	/**
	 * This wrapper mirrors Player, so team fields sit one level down under "data".
	 */
	public class Team implements Serializable{
		@SerializedName("data")
		private TeamData data;

		public TeamData getData() {
			return data;
		}
	}

	public class TeamData implements Serializable{
		@SerializedName("id")
		private String id;
		@SerializedName("country_id")
		private String country_id;
		@SerializedName("name")
		private String name;
		@SerializedName("short_code")
		private String short_code;
		@SerializedName("twitter")
		private String twitter;
		/**
		 * This is the only non-string field in TeamData; it reads a JSON boolean and is false when
		 * the key is absent.
		 */
		@SerializedName("national_team")
		private boolean national_team;
		@SerializedName("founded")
		private String founded;

		public String getId() {
			return id;
		}

		public String getCountry_id() {
			return country_id;
		}

		public String getName() {
			return name;
		}

		public String getShort_code() {
			return short_code;
		}

		public String getTwitter() {
			return twitter;
		}

		public boolean isNational_team() {
			return national_team;
		}

		public String getFounded() {
			return founded;
		}
	}

	public String getPosition() {
		return position;
	}

	public String getRedcards() {
		return redcards;
	}

	public String getYellowcards() {
		return yellowcards;
	}

	public Player getPlayer() {
		return player;
	}

	public Team getTeam() {
		return team;
	}
}
