/*
 * Describes one stored size of a news picture by its URL, pixel width and height, and change time;
 * width and height are 0 until set, and the class is Serializable so it can travel inside a
 * serialized HomeScreenNews.
 */
package com.bridelix.pojo;

import java.io.Serializable;

/**
 * One size of a news picture; picChangeTime changes when the picture does, so caches key on it.
 */
public class NewsPicture implements Serializable {

    private String picURL = "";
    private int picWidth;
    private int picHeight;
    private String picChangeTime = "";

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public void setPicChangeTime(String picChangeTime) {
        this.picChangeTime = picChangeTime;
    }
}
