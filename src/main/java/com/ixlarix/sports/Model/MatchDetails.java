/*
 * Groups the detail blocks Gson reads from one match object: bench, formations, lineup, both
 * coaches and the referee. The keys localCoach and visitorCoach bind to fields named local_coach
 * and visitor_coach, so the key names, not the field names, must match the JSON. Any block that is
 * missing comes back null.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

public class MatchDetails {

    @SerializedName("bench")
    private Bench bench;


    @SerializedName("formations")
    private Formations formations;

    @SerializedName("lineup")
    private Lineup lineup;

    @SerializedName("localCoach")
    private Coach local_coach;

    @SerializedName("referee")
    private Referee referee;

    @SerializedName("visitorCoach")
    private Coach visitor_coach;

    public MatchDetails() {
    }

    public Bench getBench() {
        return bench;
    }

    public Formations getFormations() {
        return formations;
    }

    public Lineup getLineup() {
        return lineup;
    }

    public Coach getLocal_coach() {
        return local_coach;
    }

    public Referee getReferee() {
        return referee;
    }

    public Coach getVisitor_coach() {
        return visitor_coach;
    }


}
