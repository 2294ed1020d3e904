/*
 * A Gson model of a coach: the JSON object's "data" key holds the coach's ids, names, birth
 * details, team id and image path, read through getData().
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class Coach {
	@SerializedName("data")
	private CoachData data;

	/**
	 * Ids here are ints, unlike the string ids in CardScorers, so the JSON must carry numbers for
	 * these keys.
	 */
	public class CoachData{
		@SerializedName("coach_id")
		private int coach_id;
		@SerializedName("country_id")
		private int country_id;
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
		/**
		 * Holds 0 when the key is absent, because Gson leaves missing primitives at their
		 * defaults.
		 */
		@SerializedName("team_id")
		private int team_id;
		/**
		 * A path string to the coach image, passed on unchanged.
		 */
		@SerializedName("image_path")
		private String image_path;

		public int getCoach_id() {
			return coach_id;
		}

		public int getCountry_id() {
			return country_id;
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

		public int getTeam_id() {
			return team_id;
		}

		public String getImage_path() {
			return image_path;
		}
	}

	public CoachData getData() {
		return data;
	}
}
