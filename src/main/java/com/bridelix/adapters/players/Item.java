/*
 * Base type for players list rows; each subclass returns one of the type constants below, which
 * the adapter uses to pick the layout and column span.
 */
package com.bridelix.adapters.players;

public abstract class Item {

    private String itemTitle;

    public abstract int getTypeItem();

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_TOP_HEADER = 2;
}
