/*
 * Holds the text of a section heading as a matches list row whose type code is TYPE_LIVE_UPCOMING.
 */
package com.bridelix.adapters.homematchesadapter;

/**
 * The heading of a section of the matches list, such as the live games.
 */
public class HeaderLUItem extends Item {

    private String header;

    public HeaderLUItem(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LIVE_UPCOMING;
    }
}
