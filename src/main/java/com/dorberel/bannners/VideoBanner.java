/*
 * Adds no behaviour to VideoView; its only constructor takes attributes, and playPreRoll passes
 * null for them.
 */
package com.dorberel.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The view a video banner or a pre-roll plays in; Commercial sets the video and handles the tap.
 */
public class VideoBanner extends VideoView {

    public VideoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
