/*
 * Pairs a tournament's name with its icon time stamp, both starting as "" so an unset pair reads
 * as empty text rather than null.
 */
package com.bridelix.pojo;

/**
 * A tournament's name and the time stamp of its icon.
 */
public class TournamentTerms {

    private String term = "";
    private String ts = "";

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
