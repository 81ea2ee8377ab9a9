/*
 * Wraps one private SharedPreferences file with a getter and a setter per key; a getter returns ""
 * for a key that was never saved.
 */
package com.dorberel.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The two hourly counter tables of Util, kept as text until they are sent: banner impressions and
 * clicks, and screen visits. Each is "" when empty.
 */
public class Settings {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("dorberel_settings", Context.MODE_PRIVATE);
    }

    public static String getImpressions(Context context) {
        return prefs(context).getString("impressions", "");
    }

    public static void setImpressions(Context context, String impressions) {
        // apply changes the in-memory value at once, so a later get in the same run sees it while
        // the disk write finishes in the background.
        prefs(context).edit().putString("impressions", impressions).apply();
    }

    public static String getUserStat(Context context) {
        return prefs(context).getString("userStat", "");
    }

    public static void setUserStat(Context context, String userStat) {
        prefs(context).edit().putString("userStat", userStat).apply();
    }
}
