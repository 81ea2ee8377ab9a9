/*
 * Carries the ad unit id that the binders set on a large AdMob view; TYPE_ADMOB_LARGE selects that
 * row.
 */
package com.bridelix.adapters.livescores;

/**
 * Large AdMob banner row with the ad unit it loads.
 */
public class AdMobLargeBanner extends Item {

    private String unitId;

    public AdMobLargeBanner(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ADMOB_LARGE;
    }
}
