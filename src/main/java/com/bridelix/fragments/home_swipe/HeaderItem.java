package com.bridelix.fragments.home_swipe;

/**
 * Text row; an empty list shows the "noData" term in one.
 */
public class HeaderItem extends Item {

    public String text;

    public HeaderItem(String text) {
        this.text = text;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
