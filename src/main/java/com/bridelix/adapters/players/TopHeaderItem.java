/*
 * Top-of-list header entry carrying its own text; it differs from HeaderItem only in reporting
 * TYPE_TOP_HEADER.
 */
package com.bridelix.adapters.players;

public class TopHeaderItem extends Item {

    private String HeaderText;

    public TopHeaderItem(String headerText) {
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
        return TYPE_TOP_HEADER;
    }
}
