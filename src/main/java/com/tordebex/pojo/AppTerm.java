/*
 * Holds one text under its term id; both start as empty strings, and only the text can be read
 * back.
 */
package com.tordebex.pojo;

/**
 * A text of the app under its term id. MainActivity copies the app's terms into this type, which
 * the menu looks its titles up in.
 */
public class AppTerm {
    private String termID = "";
    private String term = "";

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
