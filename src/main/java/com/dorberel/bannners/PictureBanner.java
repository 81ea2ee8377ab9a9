/*
 * Adds no behaviour to ImageView; its only constructor is the layout-inflation one, so it is
 * declared in XML layouts.
 */
package com.dorberel.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view a picture banner is shown in; Commercial loads the picture and handles the tap.
 */
public class PictureBanner extends ImageView {

    public PictureBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
