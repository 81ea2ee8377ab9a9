/*
 * Both fields start as "", so a TeamTerms that is never set reads as a nameless team without a
 * crest rather than as null.
 */
package com.bridelix.pojo;

/**
 * A team's name and the time stamp of its crest ("" when it has none).
 */
public class TeamTerms {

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
