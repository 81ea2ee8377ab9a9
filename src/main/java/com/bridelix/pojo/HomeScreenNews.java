/*
 * Carries one item of a news or video list: its text, links, pictures and view count, plus the day
 * and month name the list prints and the row kind it uses to pick a layout. All text fields start
 * at "" and the picture list starts empty, so a row can be bound before every field is filled. The
 * item is Serializable so it can be passed to the screen that opens it, which works because
 * NewsPicture is Serializable too.
 */
package com.bridelix.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One news or video item. newsType is "1" or "2" for an article and "3" for a video; recyclerType is the row kind a list gives it.
 */
public class HomeScreenNews implements Serializable {

    private String newsID = "";
    private String newsTitle = "";
    private String newsDate = "";
    private String newsType = "";
    private String newsBodyURL = "";
    private String newsArticleURL = "";
    private String newsYoutubeURL = "";
    /**
     * Starts as an empty list and is null only if setNewsPictures is given null; the getter hands
     * out this same list, so adding to what it returns changes the item.
     */
    private ArrayList<NewsPicture> newsPictures = new ArrayList<>();
    private int newsViews;
    private int dayOfMonth;
    private String nameOfMonth = "";
    /**
     * Int default 0 until set, so an item whose row kind is never set takes whatever layout the
     * list gives kind 0.
     */
    private int recyclerType;
    private int youtubeListPosition;
    private String adMobId = "";

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsBodyURL() {
        return newsBodyURL;
    }

    public void setNewsBodyURL(String newsBodyURL) {
        this.newsBodyURL = newsBodyURL;
    }

    public String getNewsArticleURL() {
        return newsArticleURL;
    }

    public void setNewsArticleURL(String newsArticleURL) {
        this.newsArticleURL = newsArticleURL;
    }

    public String getNewsYoutubeURL() {
        return newsYoutubeURL;
    }

    public void setNewsYoutubeURL(String newsYoutubeURL) {
        this.newsYoutubeURL = newsYoutubeURL;
    }

    public ArrayList<NewsPicture> getNewsPictures() {
        return newsPictures;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here.
     */
    public void setNewsPictures(ArrayList<NewsPicture> newsPictures) {
        this.newsPictures = newsPictures;
    }

    public int getNewsViews() {
        return newsViews;
    }

    public void setNewsViews(int newsViews) {
        this.newsViews = newsViews;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getNameOfMonth() {
        return nameOfMonth;
    }

    public void setNameOfMonth(String nameOfMonth) {
        this.nameOfMonth = nameOfMonth;
    }

    public int getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(int recyclerType) {
        this.recyclerType = recyclerType;
    }

    public int getYoutubeListPosition() {
        return youtubeListPosition;
    }

    public String getAdMobId() {
        return adMobId;
    }

    public void setAdMobId(String adMobId) {
        this.adMobId = adMobId;
    }
}
