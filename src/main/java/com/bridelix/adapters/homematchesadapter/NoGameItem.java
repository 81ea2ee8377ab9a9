/*
 * Carries the text shown for an empty section as a matches list row of type TYPE_NO_GAME.
 */
package com.bridelix.adapters.homematchesadapter;

/**
 * The row shown for a section without games.
 */
public class NoGameItem extends Item {

    private String header;

    public NoGameItem(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        return TYPE_NO_GAME;
    }
}
