/*
 * Measures the text against the space its parent allows and, before the framework measures, lowers
 * the pixel size one step at a time. It stops when a StaticLayout of the text at the available
 * width is no taller than the available height, or when the minimum is reached. maxTextSize holds
 * the size last asked for from outside, and every measure starts its search there, so text that
 * shrank for a small box grows again in a larger one.
 */
package com.tordebex.customcontrols;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text until it fits the room it is given, down to MIN_TEXT_SP. The
 * size set through setTextSize (or the layout) is the largest it uses.
 */
public class AutoResizeTextView extends TextView {
    private static final float MIN_TEXT_SP = 8;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the layout's attributes becomes the starting maximum.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns pixels whatever unit was given, so maxTextSize is always in pixels,
        // like the sizes tried in onMeasure.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Without a bound on either side the text always has room.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            // 8 sp in pixels: at a scaledDensity of 2 the floor is 16 px.
            float minTextSize = MIN_TEXT_SP * getResources().getDisplayMetrics().scaledDensity;
            // A copy, so trial sizes never change the paint the view draws with.
            TextPaint paint = new TextPaint(getPaint());
            float size = maxTextSize;
            // Steps of 1 px: from 40 px down to a 16 px floor builds at most 24 layouts. The test
            // comes before the step, so the size can end up to 1 px below the floor.
            while (size > minTextSize && textHeight(paint, size, width) > height) {
                size--;
            }
            // The framework's own setter, so the largest size stays as it was set. An unchanged
            // size asks for no new layout.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        // Always runs, with the chosen size in place when the search took place.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int textHeight(TextPaint paint, float size, int width) {
        paint.setTextSize(size);
        return new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getHeight();
    }
}
