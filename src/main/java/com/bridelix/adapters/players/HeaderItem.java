/*
 * Section header row for the players grid: it holds the text to show and reports TYPE_HEADER, so
 * the adapter gives it a full-width header cell.
 */
package com.bridelix.adapters.players;

public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
