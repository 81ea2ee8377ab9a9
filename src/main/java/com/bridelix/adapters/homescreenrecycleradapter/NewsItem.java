/*
 * Row item whose getTypeItem always reports the TYPE_NEWS code defined in Item.
 */
package com.bridelix.adapters.homescreenrecycleradapter;

public class NewsItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_NEWS;
    }
}
