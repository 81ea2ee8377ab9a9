/*
 * Abstract base for list entries that report their kind as an int; subclasses return one of the
 * eight type constants below from getTypeItem.
 */
package com.bridelix.fragments.home_swipe;

public abstract class Item {

    public final static int TYPE_NEWS = 1;
    public final static int TYPE_COMMERCIAL = 2;
    public final static int TYPE_BANNER = 3;
    public final static int TYPE_BANNER_VIDEO = 4;
    public final static int TYPE_STREAM_BANNER = 5;
    public final static int TYPE_HEADER = 6;
    public final static int TYPE_AD_MOB_LARGE_BANNER = 7;
    public final static int TYPE_AD_MOB_VIDEO_BANNER = 8;

    abstract public int getTypeItem();

}
