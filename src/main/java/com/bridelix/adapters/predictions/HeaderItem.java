/*
 * A header row for the predictions list that holds no data and only reports TYPE_HEADER.
 */
package com.bridelix.adapters.predictions;

public class HeaderItem extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
