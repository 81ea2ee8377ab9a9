/*
 * Wraps the league header text as a row reporting TYPE_HEADER; the text is read back through
 * getHeaderText.
 */
package com.bridelix.adapters.livescores;

/**
 * League header row; its text is the league's name.
 */
public class HeaderItemLS extends Item {

    private String headerText;

    public HeaderItemLS(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
