/*
 * Carries only the ad unit id; its fixed type code tells this row apart from the others.
 */
package com.bridelix.fragments.home_swipe;

/**
 * Large AdMob banner row with the ad unit it loads.
 */
public class AdMobLargeBanner extends Item {

    public String unitId;

    public AdMobLargeBanner(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
