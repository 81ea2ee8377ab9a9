/*
 * Lets a Commercial open a banner's target through openLink after counting the click.
 */
package com.dorberel;

import com.dorberel.pojo.Banner;

/**
 * Opens a banner's target; the screen's activity implements it, so a Commercial can open pages
 * without knowing that activity.
 */
public interface OpenWeb {

    void openLink(Banner banner);
}
