/*
 * Gives every live scores row a type code, which the adapters return unchanged as the RecyclerView
 * view type.
 */
package com.bridelix.adapters.livescores;

/**
 * Row model of the live scores and standings lists. The adapters switch on these raw codes, so a
 * new kind of row needs its own code in their getItemViewType as well.
 */
public abstract class Item {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_TOURNAMENT = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_VIDEO_BANNER = 3;
    /**
     * The codes skip 4 and 6. A new code must differ from all of these, or two kinds of row would
     * share one view type and its layout.
     */
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_ADMOB_LARGE = 7;
    public static final int TYPE_ADMOB_VIDEO = 8;

    public abstract int getTypeItem();
}
