/*
 * Holds two typefaces given once at construction and never changed; Util.setTitle picks one by the
 * header's cellFont, or else leaves the view's own.
 */
package com.tordebex.pojo;

import android.graphics.Typeface;

/**
 * The two typefaces the menu's titles can be set in, by the header's cellFont.
 */
public class Fonts {
    private Typeface bariol;
    private Typeface bariolBold;

    public Fonts(Typeface bariol, Typeface bariolBold) {
        this.bariol = bariol;
        this.bariolBold = bariolBold;
    }

    public Typeface getBariol() {
        return bariol;
    }

    public Typeface getBariolBold() {
        return bariolBold;
    }
}
