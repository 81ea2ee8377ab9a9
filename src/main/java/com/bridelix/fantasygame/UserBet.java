/*
 * Holds one bet, filled through setters and read by the predictions lists. Every String field
 * starts empty and betResult starts at "0", so a freshly made bet counts as open until the
 * server's values are set. The class is Serializable so that a bet can be stored or passed as a
 * whole.
 */
package com.bridelix.fantasygame;

import java.io.Serializable;
import java.util.Date;

/**
 * One bet of the user. betValue is the pick as sent to the game server: 1 home, 2 away, 3 draw.
 * betResult is "0" while the match is open, then "1" won, "2" void (the stake came back) or "3"
 * lost; isHistory is 1 once the bet is settled.
 */
public class UserBet implements Serializable {

    /**
     * Some fields, such as this one, have a setter but no getter here, so they are only written
     * through this class.
     */
    private String matchId = "";
    private String betValue = "";
    /**
     * Defaults to the moment the object is created, until setMatchTime stores the match's real
     * time.
     */
    private Date matchTime = new Date();
    /**
     * "0" means open; the Javadoc above lists the settled values.
     */
    private String betResult = "0";
    private String tournamentName = "";
    private String tournamentId = "";
    private String homeTeamId = "";
    private String awayTeamId = "";
    private String homeTeamName = "";
    private String awayTeamName = "";
    /**
     * Starts at 0. PredictionsFragment lists a bet with 0 among the open bets and a bet with any
     * other value under the history header.
     */
    private int isHistory;
    /**
     * The stake and the odd are kept as text, the same form in which SendBetData sends them.
     */
    private String betAmount = "";
    private String betOdd = "";
    private String betPercent = "";

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getBetValue() {
        return betValue;
    }

    public void setBetValue(String betValue) {
        this.betValue = betValue;
    }

    public Date getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Date matchTime) {
        this.matchTime = matchTime;
    }

    public String getBetResult() {
        return betResult;
    }

    public void setBetResult(String betResult) {
        this.betResult = betResult;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getBetOdd() {
        return betOdd;
    }

    public void setBetOdd(String betOdd) {
        this.betOdd = betOdd;
    }

    public void setBetPercent(String betPercent) {
        this.betPercent = betPercent;
    }
}
