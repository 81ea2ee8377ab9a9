/*
 * Describes one tournament of a league together with its table; the numeric id and game count are
 * ints defaulting to 0, while tourUID, the name and the icon stamp are text starting at "". It and
 * its Standing rows are Serializable, so a whole tournament with its table can be passed to
 * another screen.
 */
package com.bridelix.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tournament of a league: its ids, name, icon time stamp, how many games its schedule has, and its table.
 */
public class Tournament implements Serializable {

    private int tournamentID;
    private String tourUID = "";
    private String tournamentName = "";
    private String ts = "";
    private int gameCount;
    private ArrayList<Standing> standings = new ArrayList<>();

    public int getTournamentID() {
        return tournamentID;
    }

    public void setTournamentID(int tournamentID) {
        this.tournamentID = tournamentID;
    }

    public String getTourUID() {
        return tourUID;
    }

    public void setTourUID(String tourUID) {
        this.tourUID = tourUID;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    /**
     * Returns the live table, which has no setter, so rows are added to the list this returns.
     */
    public ArrayList<Standing> getStandings() {
        return standings;
    }
}
