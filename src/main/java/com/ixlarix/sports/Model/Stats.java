/*
 * Models a match statistics response: two coach records, a referee record and a Stat block whose
 * data list holds Statistic entries. Each Statistic is tagged with fixture_id and team_id and
 * nests Attacks, Passes and Shots. Every other figure stays a String. Coach and Referee are member
 * classes here, so inside this file those field types mean Stats.Coach and Stats.Referee, not the
 * top-level Referee. Any absent key leaves its field null.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Stats {

    @SerializedName("localCoach")
    private Coach localCoach;

    /**
     * Filled only from a JSON key named exactly unknown; a referee object under any other key is
     * ignored, and this field stays null.
     */
    @SerializedName("unknown")
    private Referee referee;

    /**
     * The stats key holds an object whose data list carries the per-team figures, reached as
     * getStats().getData().get(i).
     */
    @SerializedName("stats")
    private Stat stats;

    @SerializedName("visitorCoach")
    private Coach visitorCoach;

    public Stats() {
    }

    public Coach getLocalCoach() {
        return localCoach;
    }

    public Referee getReferee() {
        return referee;
    }

    public Stat getStats() {
        return stats;
    }

    public Coach getVisitorCoach() {
        return visitorCoach;
    }

    /**
     * Pairs the attacks and dangerous_attacks counts that Statistic reads from its attacks
     * sub-object.
     */
    public class Attacks {
        @SerializedName("attacks")
        private String attacks;

        @SerializedName("dangerous_attacks")
        private String dangerous_attacks;

        public Attacks() {
        }

        public String getDangerous_attacks() {
            return dangerous_attacks;
        }

        /**
         * The getter name differs from its field: getNormalAttacks returns the attacks field,
         * bound to the key attacks.
         */
        public String getNormalAttacks() {
            return attacks;
        }
    }

    /**
     * Pass figures from the passes sub-object, all Strings; percentage is taken as sent and is not
     * recomputed here from accurate and total.
     */
    public class Passes {
        @SerializedName("accurate")
        private String accurate;

        @SerializedName("percentage")
        private String percentage;

        @SerializedName("total")
        private String total;

        public Passes() {
        }

        public String getAccurate() {
            return accurate;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getTotal() {
            return total;
        }
    }

    /**
     * Shot figures from the shots sub-object: blocked, offgoal, ongoal, insidebox and outsidebox,
     * with total beside them. Nothing here checks that the parts add up to total.
     */
    public class Shots {
        @SerializedName("blocked")
        private String blocked;

        @SerializedName("insidebox")
        private String insideBox;

        @SerializedName("offgoal")
        private String offGoal;

        @SerializedName("ongoal")
        private String onGoal;

        @SerializedName("outsidebox")
        private String outsideBox;

        @SerializedName("total")
        private String total;

        public Shots() {
        }

        public String getBlocked() {
            return blocked;
        }

        public String getInsideBox() {
            return insideBox;
        }

        public String getOffGoal() {
            return offGoal;
        }

        public String getOnGoal() {
            return onGoal;
        }

        public String getOutsideBox() {
            return outsideBox;
        }

        public String getTotal() {
            return total;
        }
    }

    /**
     * One set of figures tagged with fixture_id and team_id, which tell apart the entries in
     * Stat.data.
     */
    public class Statistic {
        @SerializedName("attacks")
        private Attacks attacks;

        /**
         * The key ball_safe binds to a field named ball_save, and its getter getBall_save follows
         * the field name, not the key.
         */
        @SerializedName("ball_safe")
        private String ball_save;

        @SerializedName("corners")
        private String corners;

        @SerializedName("fixture_id")
        private String fixture_id;

        @SerializedName("fouls")
        private String fouls;

        @SerializedName("free_kick")
        private String free_kick;

        @SerializedName("goal_attempts")
        private String goal_attempts;

        @SerializedName("goal_kick")
        private String goal_kick;

        @SerializedName("offsides")
        private String offsides;

        @SerializedName("passes")
        private Passes passes;

        @SerializedName("possessiontime")
        private String possessionTime;

        @SerializedName("redcards")
        private String redcards;

        @SerializedName("saves")
        private String saves;

        @SerializedName("shots")
        private Shots shots;

        @SerializedName("substitutions")
        private String substitutions;

        @SerializedName("team_id")
        private String team_id;

        @SerializedName("throw_in")
        private String throw_in;

        @SerializedName("yellowcards")
        private String yellowcards;

        public Statistic() {
        }

        public Attacks getAttacks() {
            return attacks;
        }

        public String getBall_save() {
            return ball_save;
        }

        public String getCorners() {
            return corners;
        }

        public String getFixture_id() {
            return fixture_id;
        }

        public String getFouls() {
            return fouls;
        }

        public String getFree_kick() {
            return free_kick;
        }

        public String getGoal_attempts() {
            return goal_attempts;
        }

        public String getGoal_kick() {
            return goal_kick;
        }

        public String getOffsides() {
            return offsides;
        }

        public Passes getPasses() {
            return passes;
        }

        public String getPossessionTime() {
            return possessionTime;
        }

        public String getRedcards() {
            return redcards;
        }

        public String getSaves() {
            return saves;
        }

        public Shots getShots() {
            return shots;
        }

        public String getSubstitutions() {
            return substitutions;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getThrow_in() {
            return throw_in;
        }

        public String getYellowcards() {
            return yellowcards;
        }

    }

    /**
     * Holds only the list under data: getData() is null if that key is missing and an empty list
     * if the JSON sends an empty array.
     */
    public class Stat {
        @SerializedName("data")
        private List<Statistic> data;

        public Stat() {
        }

        public List<Statistic> getData() {
            return data;
        }

    }

    /**
     * The coach record inside a Coach wrapper's data key; the key image_path binds to the field
     * img_path, read through getImg_path.
     */
    public class CoachList {
        @SerializedName("coach_id")
        private String coach_id;

        @SerializedName("common_name")
        private String common_name;

        @SerializedName("country_id")
        private String country_id;

        @SerializedName("fullname")
        private String fullname;

        @SerializedName("image_path")
        private String img_path;

        @SerializedName("team_id")
        private String team_id;

        public CoachList() {
        }

        public String getCoach_id() {
            return coach_id;
        }

        public String getCommon_name() {
            return common_name;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getFullname() {
            return fullname;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getTeam_id() {
            return team_id;
        }

    }

    /**
     * Mirrors the JSON shape {data: {...}}, so a name is reached as
     * getLocalCoach().getData().getFullname(), with a null check at each step.
     */
    public class Coach {
        @SerializedName("data")
        private CoachList data;

        public Coach() {
        }

        public CoachList getData() {
            return data;
        }

    }

    /**
     * Its id is a String, while the top-level Referee.RefereeData holds an int id; the two types
     * are separate and can't be swapped.
     */
    public class RefereeList {
        @SerializedName("common_name")
        private String common_name;

        @SerializedName("fullname")
        private String fullname;

        @SerializedName("id")
        private String id;

        public RefereeList() {
        }

        public String getCommon_name() {
            return common_name;
        }

        public String getFullname() {
            return fullname;
        }

        public String getId() {
            return id;
        }

    }

    /**
     * Inside Stats this class hides the top-level Referee, so the referee field above uses it; its
     * data holds a RefereeList.
     */
    public class Referee {
        @SerializedName("data")
        private RefereeList data;

        public Referee() {
        }

        public RefereeList getData() {
            return data;
        }

    }

}
