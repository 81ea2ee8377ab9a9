/*
 * Wraps one Banner and maps its string type to a row type on every call, so the row type follows
 * the banner's current type.
 */
package com.bridelix.fragments.home_swipe;

import com.dorberel.pojo.Banner;

/**
 * House banner row; the banner's type ("1" picture, "2" video, "5" stream) gives the row type.
 */
public class BannerItem extends Item {

    public Banner banner;

    public BannerItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        // Any type other than "2" or "5", including "1" or "3", gets TYPE_BANNER.
        switch (banner.getBannerType()) {
            case "2":
                return TYPE_BANNER_VIDEO;
            case "5":
                return TYPE_STREAM_BANNER;
            default:
                return TYPE_BANNER;
        }
    }
}
