/*
 * Holds a flat set of app-wide values as plain fields with getters and setters: social, store and
 * ticket links, sponsor and banner values with their timestamps, bet-game and quiz switches,
 * tutorial image data, and maintenance and version flags. Each accessor only reads or writes its
 * own field, so the class keeps no rules linking one value to another. Every string field except
 * temporary starts as a string literal rather than null, so its getter cannot return null unless a
 * setter is given null. The int fields start at 0, except topNewsLimit, which starts at -1.
 */
package com.bridelix.pojo;

public class AllLinks {
	
	/**
	 * Has no initializer, so it starts as null.
	 */
	private String temporary;
	/**
	 * Capitalized unlike its neighbours; its setter at the end of the class writes it without
	 * this, since the parameter name differs by case.
	 */
	private String FacebookURL ="";
	private String twitterURL ="";
	private String storeURL ="";
	private String ticketsURL ="";
	private String instagramURL ="";
	private String youtubeUrl ="";
	private String magazineUrl ="";
	private String homeMatchID ="";
	private String droidBetPopup="";
	private String droidConfBetPopup="";
	/**
	 * These two switches start at "0" rather than empty, so a getter compared with "0" matches
	 * before any setter has run.
	 */
	private String betGameIcons="0";
	private String betGameUnregMenu="0";
	private String tutorialImg="";
	/**
	 * Timestamps here and below are kept as plain strings; nothing in this class parses or
	 * compares them.
	 */
	private String tutorialImgTs="";
	private String clubIcons="";
	private String eclecticaLink="";
	private String betGameDollarEnabled = "";
	private String betGameBirthScroll = "";
	/**
	 * Starts at 0 until a setter changes it.
	 */
	private int oddBoost = 0;
	/**
	 * Starts at -1, so it differs from the int fields that start at 0 until a setter changes it.
	 */
	private int topNewsLimit = -1;

	private String sponsor24Dialog = "";
	private String sponsorDlgTopIcon = "";
	private String sponsorDlgButton = "";
	private String sponsorHomeBg = "";
	private String sponsorHomeLogo = "";

	private String bannerTimeStamp = "";

	/**
	 * Underscored name kept as is, and its accessors carry the same underscores.
	 */
	private String sponsor_api_integration = "";

	/**
	 * The field it returns is declared further down; Java lets methods use fields declared later
	 * in the class.
	 */
	public String getGcmApiKey() {
		return gcmApiKey;
	}

	public void setGcmApiKey(String gcmApiKey) {
		this.gcmApiKey = gcmApiKey;
	}

	private String gcmApiKey = "";

	public String getSponsor24Dialog() {
		return sponsor24Dialog;
	}

	public void setSponsor24Dialog(String sponsor24Dialog) {
		this.sponsor24Dialog = sponsor24Dialog;
	}

	public String getSponsorDlgTopIcon() {
		return sponsorDlgTopIcon;
	}

	public void setSponsorDlgTopIcon(String sponsorDlgTopIcon) {
		this.sponsorDlgTopIcon = sponsorDlgTopIcon;
	}

	public String getSponsorDlgButton() {
		return sponsorDlgButton;
	}

	public void setSponsorDlgButton(String sponsorDlgButton) {
		this.sponsorDlgButton = sponsorDlgButton;
	}

	public String getSponsorHomeBg() {
		return sponsorHomeBg;
	}

	public void setSponsorHomeBg(String sponsorHomeBg) {
		this.sponsorHomeBg = sponsorHomeBg;
	}

	public String getSponsorHomeLogo() {
		return sponsorHomeLogo;
	}

	public void setSponsorHomeLogo(String sponsorHomeLogo) {
		this.sponsorHomeLogo = sponsorHomeLogo;
	}

	public String getBannerTimeStamp() {
		return bannerTimeStamp;
	}

	public void setBannerTimeStamp(String bannerTimeStamp) {
		this.bannerTimeStamp = bannerTimeStamp;
	}

	public String getSponsor_api_integration() {
		return sponsor_api_integration;
	}

	public void setSponsor_api_integration(String sponsor_api_integration) {
		this.sponsor_api_integration = sponsor_api_integration;
	}

	public int getTopNewsLimit() {
		return topNewsLimit;
	}

	public void setTopNewsLimit(int topNewsLimit) {
		this.topNewsLimit = topNewsLimit;
	}

	public String getEclecticaLink() {
		return eclecticaLink;
	}

	public void setEclecticaLink(String eclecticaLink) {
		this.eclecticaLink = eclecticaLink;
	}

	public String getBetGameDollarEnabled() {
		return betGameDollarEnabled;
	}

	public void setBetGameDollarEnabled(String betGameDollarEnabled) {
		this.betGameDollarEnabled = betGameDollarEnabled;
	}

	public String getBetGameBirthScroll() {
		return betGameBirthScroll;
	}

	public void setBetGameBirthScroll(String betGameBirthScroll) {
		this.betGameBirthScroll = betGameBirthScroll;
	}

	public int getOddBoost() {
		return oddBoost;
	}

	public void setOddBoost(int oddBoost) {
		this.oddBoost = oddBoost;
	}

	public String getClubIcons() {
		return clubIcons;
	}

	public void setClubIcons(String clubIcons) {
		this.clubIcons = clubIcons;
	}

	public String getBetGameIcons() {
		return betGameIcons;
	}

	public void setBetGameIcons(String betGameIcons) {
		this.betGameIcons = betGameIcons;
	}
	
	public String getBetGameUnregMenu() {
		return betGameUnregMenu;
	}

	public void setBetGameUnregMenu(String betGameUnregMenu) {
		this.betGameUnregMenu = betGameUnregMenu;
	}

	public String getTutorialImg() {
		return tutorialImg;
	}

	public void setTutorialImg(String tutorialImg) {
		this.tutorialImg = tutorialImg;
	}
	
	public String getTutorialImgTs() {
		return tutorialImgTs;
	}

	public void setTutorialImgTs(String tutorialImgTs) {
		this.tutorialImgTs = tutorialImgTs;
	}

	/**
	 * Reads droidBetGameEnabled, which is declared just below the setter and starts at "0".
	 */
	public String getDroidBetGameEnabled() {
		return droidBetGameEnabled;
	}

	public void setDroidBetGameEnabled(String droidBetGameEnabled) {
		this.droidBetGameEnabled = droidBetGameEnabled;
	}

	public String getDroidBetPopup() {
		return droidBetPopup;
	}

	public void setDroidBetPopup(String droidBetPopup) {
		this.droidBetPopup = droidBetPopup;
	}

	public String getDroidConfBetPopup() {
		return droidConfBetPopup;
	}

	public void setDroidConfBetPopup(String droidConfBetPopup) {
		this.droidConfBetPopup = droidConfBetPopup;
	}

	/**
	 * Defaults to "0", like the other switch-style strings betGameIcons, betGameUnregMenu and
	 * quiz.
	 */
	private String droidBetGameEnabled="0";

	private String sponsorId = "";
	private String sponsorTitle = "";
	private String sponsorName = "";
	private String sponsorUrl = "";
	private String sponsorBannerLink = "";
	private String droidRealBet = "";
	private String activeRealBetSafary = "";
	private String activeRealBetFromDate = "";
	private String sponsorBannerLinkTimeStamp ="";
	private String homeMatchTourId = "";
	private String homeTournamentName = "";
	/**
	 * Starts at "0", unlike its timestamp, which starts empty.
	 */
	private String quiz = "0";
	private String quizTimeStamp= "";
	
	
	public String getSponsorId() {
		return sponsorId;
	}

	public void setSponsorId(String sponsorId) {
		this.sponsorId = sponsorId;
	}

	public String getSponsorTitle() {
		return sponsorTitle;
	}

	public void setSponsorTitle(String sponsorTitle) {
		this.sponsorTitle = sponsorTitle;
	}

	public String getSponsorName() {
		return sponsorName;
	}

	public void setSponsorName(String sponsorName) {
		this.sponsorName = sponsorName;
	}

	public String getSponsorUrl() {
		return sponsorUrl;
	}

	public void setSponsorUrl(String sponsorUrl) {
		this.sponsorUrl = sponsorUrl;
	}

	public String getSponsorBannerLink() {
		return sponsorBannerLink;
	}

	public void setSponsorBannerLink(String sponsorBannerLink) {
		this.sponsorBannerLink = sponsorBannerLink;
	}

	public String getDroidRealBet() {
		return droidRealBet;
	}

	public void setDroidRealBet(String droidRealBet) {
		this.droidRealBet = droidRealBet;
	}

	public String getActiveRealBetSafary() {
		return activeRealBetSafary;
	}

	public void setActiveRealBetSafary(String activeRealBetSafary) {
		this.activeRealBetSafary = activeRealBetSafary;
	}

	public String getActiveRealBetFromDate() {
		return activeRealBetFromDate;
	}

	public void setActiveRealBetFromDate(String activeRealBetFromDate) {
		this.activeRealBetFromDate = activeRealBetFromDate;
	}

	public String getSponsorBannerLinkTimeStamp() {
		return sponsorBannerLinkTimeStamp;
	}

	public void setSponsorBannerLinkTimeStamp(String sponsorBannerLinkTimeStamp) {
		this.sponsorBannerLinkTimeStamp = sponsorBannerLinkTimeStamp;
	}

	public String getHomeMatchTourId() {
		return homeMatchTourId;
	}

	public void setHomeMatchTourId(String homeMatchTourId) {
		this.homeMatchTourId = homeMatchTourId;
	}

	public String getHomeTournamentName() {
		return homeTournamentName;
	}

	public void setHomeTournamentName(String homeTournamentName) {
		this.homeTournamentName = homeTournamentName;
	}

	public String getQuiz() {
		return quiz;
	}

	public void setQuiz(String quiz) {
		this.quiz = quiz;
	}

	public String getQuizTimeStamp() {
		return quizTimeStamp;
	}

	public void setQuizTimeStamp(String quizTimeStamp) {
		this.quizTimeStamp = quizTimeStamp;
	}

	/**
	 * Public, unlike the other fields, so callers can read or write it without the accessors; an
	 * int field starts at 0.
	 */
	public int appMaintenanceOff;

	public int getAppMaintenanceOff() {
		return appMaintenanceOff;
	}

	public void setAppMaintenanceOff(int appMaintenanceOff) {
		this.appMaintenanceOff = appMaintenanceOff;
	}

	public int getAppMaintenance() {
		return appMaintenance;
	}

	public void setAppMaintenance(int appMaintenance) {
		this.appMaintenance = appMaintenance;
	}

	/**
	 * Declared after its accessors; it starts at 0 because it has no initializer.
	 */
	private int appMaintenance;

	public int getAppVersionProtect() {
		return appVersionProtect;
	}

	public void setAppVersionProtect(int appVersionProtect) {
		this.appVersionProtect = appVersionProtect;
	}

	/**
	 * Also starts at 0 with no initializer, and its accessors above read and write it directly.
	 */
	private int appVersionProtect;

	public String getHomeMatchID() {
		return homeMatchID;
	}

	public void setHomeMatchID(String homeMatchID) {
		this.homeMatchID = homeMatchID;
	}

	public String getFacebookURL() {
		return FacebookURL;
	}

	/**
	 * Parameter is lower-case facebookURL while the field is FacebookURL, so the unqualified name
	 * on the left refers to the field.
	 */
	public void setFacebookURL(String facebookURL) {
		FacebookURL = facebookURL;
	}

	public String getInstagramURL() {
		return instagramURL;
	}

	public void setInstagramURL(String instagramURL) {
		this.instagramURL = instagramURL;
	}

	public String getStoreURL() {
		return storeURL;
	}

	public void setStoreURL(String storeURL) {
		this.storeURL = storeURL;
	}

	public String getTicketsURL() {
		return ticketsURL;
	}

	public void setTicketsURL(String ticketsURL) {
		this.ticketsURL = ticketsURL;
	}
	
	public String getTwitterURL() {
		return twitterURL;
	}

	public void setTwitterURL(String twitterURL) {
		this.twitterURL = twitterURL;
	}
	
	public String getYoutubeUrl() {
		return youtubeUrl;
	}

	public void setYoutubeUrl(String youtubeUrl) {
		this.youtubeUrl = youtubeUrl;
	}
	
	public String getMagazineUrl() {
		return magazineUrl;
	}

	public void setMagazineUrl(String magazineUrl) {
		this.magazineUrl = magazineUrl;
	}


	
}
