/*
 * Marks a video banner's place in the live scores list by its type code alone, TYPE_VIDEO_BANNER.
 */
package com.bridelix.adapters.livescores;

import com.dorberel.pojo.Banner;

/**
 * Video banner row. The binders show the page's first video banner from the stored list, so the
 * banner given here is not kept.
 */
public class BannerVideoItem extends Item {

    public BannerVideoItem(Banner banner) {
    }

    @Override
    public int getTypeItem() {
        return TYPE_VIDEO_BANNER;
    }
}
