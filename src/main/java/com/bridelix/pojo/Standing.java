/*
 * Holds one team's line in a league table, with the overall figures and their home and away splits
 * side by side. Only teamID is an int; every figure, even the position, is text that starts at "",
 * so sorting or summing them needs parsing first, and a blank value must be handled before that.
 * The class is Serializable so Tournament, which keeps a list of these, can be passed whole.
 */
package com.bridelix.pojo;

import java.io.Serializable;

/**
 * One team's row of a table: totals, and the home and away parts of them. Numbers are kept as the text the data gives.
 */
public class Standing implements Serializable {

    /**
     * teamID is an int, 0 until set, while the team ids in Games are text, so an id read as text
     * must be converted before comparing the two.
     */
    private int teamID;
    private String teamName = "";
    /**
     * Position is text as given, so sorting rows by it as strings would put "10" before "2";
     * compare parsed numbers instead.
     */
    private String position = "";
    /**
     * The total fields are not computed from the home and away fields; each is stored as read, so
     * nothing here keeps totalPoints equal to homePoints plus awayPoints.
     */
    private String totalPoints = "";
    private String totalPlayed = "";
    private String totalWon = "";
    private String totalDraw = "";
    private String totalLost = "";
    /**
     * Scored and conceded are goals for and against; a goal difference is worked out by parsing
     * both, for example "30" and "12" give 18.
     */
    private String totalScored = "";
    private String totalConceded = "";
    /**
     * Home figures cover only the team's home matches; for example homePlayed "5" with awayPlayed
     * "4" goes with a totalPlayed of "9" when the data agrees.
     */
    private String homePoints = "";
    private String homePlayed = "";
    private String homeWon = "";
    private String homeDraw = "";
    private String homeLost = "";
    private String homeScored = "";
    private String homeConceded = "";
    /**
     * Away figures mirror the home ones field for field, so a screen switching between home and
     * away views reads the same seven values under the other prefix.
     */
    private String awayPoints = "";
    private String awayPlayed = "";
    private String awayWon = "";
    private String awayDraw = "";
    private String awayLost = "";
    private String awayScored = "";
    private String awayConceded = "";

    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getTotalPlayed() {
        return totalPlayed;
    }

    public void setTotalPlayed(String totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    public String getTotalWon() {
        return totalWon;
    }

    public void setTotalWon(String totalWon) {
        this.totalWon = totalWon;
    }

    public String getTotalDraw() {
        return totalDraw;
    }

    public void setTotalDraw(String totalDraw) {
        this.totalDraw = totalDraw;
    }

    public String getTotalLost() {
        return totalLost;
    }

    public void setTotalLost(String totalLost) {
        this.totalLost = totalLost;
    }

    public String getTotalScored() {
        return totalScored;
    }

    public void setTotalScored(String totalScored) {
        this.totalScored = totalScored;
    }

    public String getTotalConceded() {
        return totalConceded;
    }

    public void setTotalConceded(String totalConceded) {
        this.totalConceded = totalConceded;
    }

    public String getHomePoints() {
        return homePoints;
    }

    public void setHomePoints(String homePoints) {
        this.homePoints = homePoints;
    }

    public String getHomePlayed() {
        return homePlayed;
    }

    public void setHomePlayed(String homePlayed) {
        this.homePlayed = homePlayed;
    }

    public String getHomeWon() {
        return homeWon;
    }

    public void setHomeWon(String homeWon) {
        this.homeWon = homeWon;
    }

    public String getHomeDraw() {
        return homeDraw;
    }

    public void setHomeDraw(String homeDraw) {
        this.homeDraw = homeDraw;
    }

    public String getHomeLost() {
        return homeLost;
    }

    public void setHomeLost(String homeLost) {
        this.homeLost = homeLost;
    }

    public String getHomeScored() {
        return homeScored;
    }

    public void setHomeScored(String homeScored) {
        this.homeScored = homeScored;
    }

    public String getHomeConceded() {
        return homeConceded;
    }

    public void setHomeConceded(String homeConceded) {
        this.homeConceded = homeConceded;
    }

    public String getAwayPoints() {
        return awayPoints;
    }

    public void setAwayPoints(String awayPoints) {
        this.awayPoints = awayPoints;
    }

    public String getAwayPlayed() {
        return awayPlayed;
    }

    public void setAwayPlayed(String awayPlayed) {
        this.awayPlayed = awayPlayed;
    }

    public String getAwayWon() {
        return awayWon;
    }

    public void setAwayWon(String awayWon) {
        this.awayWon = awayWon;
    }

    public String getAwayDraw() {
        return awayDraw;
    }

    public void setAwayDraw(String awayDraw) {
        this.awayDraw = awayDraw;
    }

    public String getAwayLost() {
        return awayLost;
    }

    public void setAwayLost(String awayLost) {
        this.awayLost = awayLost;
    }

    public String getAwayScored() {
        return awayScored;
    }

    public void setAwayScored(String awayScored) {
        this.awayScored = awayScored;
    }

    public String getAwayConceded() {
        return awayConceded;
    }

    public void setAwayConceded(String awayConceded) {
        this.awayConceded = awayConceded;
    }
}
