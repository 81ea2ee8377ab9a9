/*
 * A plain holder whose two fields start empty, so an entry that is never filled yields empty text
 * rather than null. PredictionsFragment reads getTerm for its tab titles.
 */
package com.bridelix.pojo;

/**
 * One downloaded text of the app: termID is the key it is looked up by in appTerms, term the text shown.
 */
public class AppTerm {

    private String termID = "";
    private String term = "";

    public String getTermID() {
        return termID;
    }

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
