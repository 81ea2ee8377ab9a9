/*
 * Wraps one HomeScreenNews. Every news row has the same fixed type, whatever the article holds.
 */
package com.bridelix.fragments.home_swipe;

import com.bridelix.pojo.HomeScreenNews;

/**
 * News row: picture, day and month, title; a tap opens the article or the video.
 */
public class NewsItem extends Item {

    public HomeScreenNews news;

    public NewsItem(HomeScreenNews news) {
        this.news = news;
    }

    @Override
    public int getTypeItem() {
        return TYPE_NEWS;
    }
}
