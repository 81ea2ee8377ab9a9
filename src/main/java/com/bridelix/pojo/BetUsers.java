/*
 * Carries one user's leaderboard entry, with rank, score, wallet, nickname, app and user ids, and
 * a rank count, as strings that start empty. Getters return "" rather than null until a setter is
 * given null, and numeric values are stored as text with no parsing or checks here.
 */
package com.bridelix.pojo;

public class BetUsers {
	
	private String userRank="";
	private String score="";
	private String userWallet="";
	private String userNick="";
	private String appId = "";
	private String userId = "";
	private String rankCount = "";

	public String getRankCount() {
		return rankCount;
	}

	public void setRankCount(String rankCount) {
		this.rankCount = rankCount;
	}

	public String getUserRank() {
		return userRank;
	}

	public void setUserRank(String userRank) {
		this.userRank = userRank;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getUserWallet() {
		return userWallet;
	}

	public void setUserWallet(String userWallet) {
		this.userWallet = userWallet;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
