/*
 * Pairs a followed match with its league's country, name and flag, which are split from one
 * pipe-joined string.
 */
package com.ixlarix.sports.Model;

public class FollowFixture {
    private String country;
    private String league;
    private String flag;
    private MatchChild fixtureChild;


    public FollowFixture(String leagues, MatchChild fixtureChild) {
        // split takes a regex, so the pipe is escaped. For example, "A|B|f.png" gives country A,
        // league B and flag f.png. Fewer than three parts throws ArrayIndexOutOfBoundsException.
        this.country = leagues.split("\\|")[0];
        this.league = leagues.split("\\|")[1];
        this.flag = leagues.split("\\|")[2];
        this.fixtureChild = fixtureChild;
    }

    public String getCountry() {
        return country;
    }

    public MatchChild getFixtureChild() {
        return fixtureChild;
    }

    public String getFlag() {
        return flag;
    }

    public String getLeague() {
        return league;
    }

}
