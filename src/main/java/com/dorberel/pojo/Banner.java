/*
 * Holds one banner as plain strings. CommercialParser sets every field from the data. Commercial
 * reads the picture, video and timestamp fields and hands the whole object on to OpenWeb or,
 * serialized, to the interstitial dialog. Numeric fields such as bannerType stay text, so they are
 * compared as strings like "1", not as numbers.
 */
package com.dorberel.pojo;

import java.io.Serializable;

/**
 * One in-house banner from the main data. Serializable, since InterstitialBanner gets it in its
 * arguments. Every field is text, "" when the data leaves it out.
 */
public class Banner implements Serializable {

    /**
     * the screen it belongs to: "1" home, "20" videos, "50" live scores, "740" standings,
     * "5001" a league's games, "700" the match centre
     */
    private String appPageIndex = "";
    /** "1" picture, "2" video, "3" video pre-roll, "4" interstitial, "5" stream */
    private String bannerType = "";
    /** where on its screen: "0" the header, else the list index it goes before */
    private String position = "";
    /**
     * Both ids are kept exactly as read, already trimmed by the parser, with no format check.
     */
    private String campaignId = "";
    private String bannerId = "";
    /** the slot; impressions and clicks are counted per slot and hour */
    private String appPositionId = "";
    /** the picture of a picture banner, or the thumbnail of a stream */
    private String pictureUrl = "";
    /** the video file of a video banner or pre-roll, or the watch URL (v=id) of a stream */
    private String videoUrl = "";
    /** changes when the picture does, so a cached one is not shown */
    private String timeStamp = "";
    /**
     * The page a tap opens through OpenWeb; openInApp decides where it opens.
     */
    private String targetUrl = "";
    /** "1" opens the target in the app, anything else in another app */
    private String openInApp = "";
    /** a pre-roll plays before every n-th video */
    private String preRollBetwenCount = "";
    /** "1" lets the screens fill slots without an own banner with AdMob */
    private String googleAdMobStatus = "";
    /**
     * for an interstitial: above 100, seconds until it shows plus 100; else the tap
     * on which it shows
     */
    private String closeDelay = "";

    public String getAppPageIndex() {
        return appPageIndex;
    }

    /**
     * The setters store values unchanged. A null passed in replaces the "" default, which
     * CommercialParser never does because a missing field already reaches it as "".
     */
    public void setAppPageIndex(String appPageIndex) {
        this.appPageIndex = appPageIndex;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getAppPositionId() {
        return appPositionId;
    }

    public void setAppPositionId(String appPositionId) {
        this.appPositionId = appPositionId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getOpenInApp() {
        return openInApp;
    }

    public void setOpenInApp(String openInApp) {
        this.openInApp = openInApp;
    }

    public String getPreRollBetwenCount() {
        return preRollBetwenCount;
    }

    public void setPreRollBetwenCount(String preRollBetwenCount) {
        this.preRollBetwenCount = preRollBetwenCount;
    }

    public String getGoogleAdMobStatus() {
        return googleAdMobStatus;
    }

    public void setGoogleAdMobStatus(String googleAdMobStatus) {
        this.googleAdMobStatus = googleAdMobStatus;
    }

    public String getCloseDelay() {
        return closeDelay;
    }

    public void setCloseDelay(String closeDelay) {
        this.closeDelay = closeDelay;
    }
}
