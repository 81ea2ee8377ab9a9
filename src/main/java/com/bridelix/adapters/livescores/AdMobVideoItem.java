/*
 * A stateless row; only its type code, TYPE_ADMOB_VIDEO, reaches the adapter.
 */
package com.bridelix.adapters.livescores;

/**
 * Native AdMob video row; its unit id is fixed in the binders.
 */
public class AdMobVideoItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_ADMOB_VIDEO;
    }
}
