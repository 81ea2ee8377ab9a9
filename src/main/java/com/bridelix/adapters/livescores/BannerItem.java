/*
 * Holds a house banner as a live scores row; the field is public and read directly, with no
 * getter.
 */
package com.bridelix.adapters.livescores;

import com.dorberel.pojo.Banner;

/**
 * Picture banner row; the binders hand its banner to a Commercial.
 */
public class BannerItem extends Item {

    public Banner banner;

    public BannerItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_BANNER;
    }
}
