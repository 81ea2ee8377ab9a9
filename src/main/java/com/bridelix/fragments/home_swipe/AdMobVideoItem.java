/*
 * Holds no data; only its fixed type code marks the row.
 */
package com.bridelix.fragments.home_swipe;

/**
 * Native AdMob video row.
 */
public class AdMobVideoItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
