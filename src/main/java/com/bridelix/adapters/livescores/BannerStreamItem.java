/*
 * Marks a stream banner's place in the live scores list by its type code alone,
 * TYPE_STREAM_BANNER.
 */
package com.bridelix.adapters.livescores;

import com.dorberel.pojo.Banner;

/**
 * Stream banner row. The binders show the page's first stream banner from the stored list, so the
 * banner given here is not kept.
 */
public class BannerStreamItem extends Item {

    public BannerStreamItem(Banner banner) {
    }

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
