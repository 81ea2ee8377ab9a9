/*
 * Holds one match as read from a schedule feed, with every text field starting at "" and the odds
 * at "-" so a screen can show a field before, or without, setting it. Scores, odds and percentages
 * stay as text as given; only the kick-off time is a Date and the state code an int. Being
 * Serializable lets a whole match travel as an Intent or Bundle extra with its fields.
 */
package com.bridelix.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * One match of a schedule. flag is 0 finished, 1 live, 2 upcoming; odds are "-" when none is offered.
 */
public class Games implements Serializable {

    private String matchID = "";
    private String homeID = "";
    private String awayID = "";
    private String homeName = "";
    private String awayName = "";
    private String homeShortName = "";
    private String awayShortName = "";
    private String homeScore = "";
    private String awayScore = "";
    /**
     * Defaults to the moment the object is built, so a match whose time is never set reads as
     * starting now, not as null.
     */
    private Date dtime = new Date();
    private String matchState = "";
    /**
     * Left unset, the int default 0 reads as a finished match under the class's flag codes, so a
     * reader must set it before the flag can be relied on.
     */
    private int flag;
    /**
     * The three odds start at "-" rather than "" so a match without a price shows a dash; a setter
     * given "" or null replaces that dash.
     */
    private String homeOdd = "-";
    private String xOdd = "-";
    private String awayOdd = "-";
    private String percentHome = "";
    private String percentX = "";
    private String percentAway = "";
    private String leagueName = "";
    /** The league of the predictions game's schedule the game was read under. */
    private String tournamentId = "";

    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getAwayID() {
        return awayID;
    }

    public void setAwayID(String awayID) {
        this.awayID = awayID;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public void setAwayShortName(String awayShortName) {
        this.awayShortName = awayShortName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public Date getDtime() {
        return dtime;
    }

    /**
     * Stores the caller's Date object itself, so changing that Date later changes this match's
     * time too.
     */
    public void setDtime(Date dtime) {
        this.dtime = dtime;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHomeOdd() {
        return homeOdd;
    }

    public void setHomeOdd(String homeOdd) {
        this.homeOdd = homeOdd;
    }

    /**
     * Spelled getxOdd while the setter is setXOdd; both reach the same field, so callers must use
     * these exact names.
     */
    public String getxOdd() {
        return xOdd;
    }

    public void setXOdd(String xOdd) {
        this.xOdd = xOdd;
    }

    public String getAwayOdd() {
        return awayOdd;
    }

    public void setAwayOdd(String awayOdd) {
        this.awayOdd = awayOdd;
    }

    public String getPercentHome() {
        return percentHome;
    }

    public String getPercentX() {
        return percentX;
    }

    public String getPercentAway() {
        return percentAway;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }
}
