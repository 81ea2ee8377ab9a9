/*
 * Holds one optional player detail as a term id and its text value; both start as "", and a reader
 * picks the detail it wants by comparing termID.
 */
package com.bridelix.pojo;

/**
 * One optional detail of a player: termID names it (player_height, player_birth, ...), infoValue holds it.
 */
public class extraInfoPlayer {

    private String termID = "";
    private String infoValue = "";

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }
}
