/*
 * Wraps a referee record that Gson reads from the "data" key into RefereeData, which holds the
 * name parts and an int id. getData() returns null when that key is absent.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class Referee {

    @SerializedName("data")
    private RefereeData data;

    public Referee() {
    }

    public RefereeData getData() {
        return data;
    }

    /**
     * This is a non-static inner class, so outside Referee an instance can only be made through an
     * enclosing Referee, as in ref.new RefereeData().
     */
    public class RefereeData{
        @SerializedName("common_name")
        private String common_name;

        @SerializedName("firstname")
        private String firstname;

        @SerializedName("fullname")
        private String fullname;

        @SerializedName("id")
        private int id;

        @SerializedName("lastname")
        private String lastname;

        public RefereeData() {
        }

        public String getCommon_name() {
            return common_name;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getFullname() {
            return fullname;
        }

        public int getId() {
            return id;
        }

        public String getLastname() {
            return lastname;
        }

    }
}
