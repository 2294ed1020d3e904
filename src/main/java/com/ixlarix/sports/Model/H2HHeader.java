package com.ixlarix.sports.Model;

/** A title row of the head-to-head list. */
public class H2HHeader {
    private final String title;

    public H2HHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
