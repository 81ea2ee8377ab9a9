/*
 * Three static helpers with no shared state. One fills and animates a bar view given by the
 * caller, one adds to a counter in the Settings preferences file, and one formats the device's
 * current GMT offset.
 */
package com.esports.service.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;

import java.util.TimeZone;

/**
 * The in-screen notification bar, the time spent on screens, and the time zone the match pages
 * are asked for.
 */
public class Utils {

    /**
     * Shows text in the given bar in the style's colour: it slides in over animDuration ms, stays
     * duration ms, then hides.
     */
    public static void makeNotification(GFMinimalNotificationStyle style, Context context, String text, Long height,
                                        Integer textSize, final RelativeLayout bar, int duration, int animDuration) {
        // Cleared first so a new message replaces the old text instead of stacking under it.
        bar.removeAllViews();
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        message.setGravity(Gravity.CENTER);
        bar.addView(message, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        bar.setBackgroundColor(style.getColor());
        bar.setVisibility(View.VISIBLE);
        // Slides from height pixels above its place down to it; height must not be null, because
        // it is unboxed here.
        TranslateAnimation slideIn = new TranslateAnimation(0, 0, -height, 0);
        slideIn.setDuration(animDuration);
        bar.startAnimation(slideIn);
        // Timed from this call, so the bar stays duration ms after the slide ends; for example,
        // 3000 and 500 hide it 3500 ms after the call.
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                bar.setVisibility(View.GONE);
            }
        }, duration + animDuration);
    }

    /** Adds the seconds a screen was shown to the stored total. */
    public static void measureTime(Context context, long seconds) {
        SharedPreferences prefs = Settings.prefs(context);
        // A missing total counts as 0, so the first call stores seconds itself.
        prefs.edit().putLong("timeInApp", prefs.getLong("timeInApp", 0) + seconds).apply();
    }

    /**
     * The device's offset from GMT in whole hours, daylight saving included, signed: "-3", "+1".
     */
    public static String dayLightSavingTime() {
        // getOffset includes daylight saving at the current instant, and integer division drops
        // partial hours toward zero. For example, +5:30 (19,800,000 ms) gives "+5", -3:30 gives
        // "-3", and GMT gives "+0".
        int hours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
        return (hours >= 0 ? "+" : "") + hours;
    }
}
