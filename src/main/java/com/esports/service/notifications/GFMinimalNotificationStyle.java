/*
 * Each constant stores one fully opaque colour int made by Color.rgb. Utils.makeNotification reads
 * it through getColor to paint the bar's background.
 */
package com.esports.service.notifications;

import android.graphics.Color;

/**
 * The colours of the in-screen notification bar: red for an error, green for a success, dark gray
 * otherwise. The text is white on all three.
 */
public enum GFMinimalNotificationStyle {
    ERROR(Color.rgb(200, 16, 46)),
    SUCCESS(Color.rgb(46, 125, 50)),
    DEFAULT(Color.rgb(66, 66, 66));

    private final int color;

    GFMinimalNotificationStyle(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
