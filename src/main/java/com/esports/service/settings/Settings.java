/*
 * Every value lives in one private SharedPreferences file that prefs opens again on each call:
 * strings, plus a boolean for the login flag. Setters save with apply, so the disk write happens
 * in the background while later reads in this process already see the new value. The defaults mean
 * nothing has been stored yet: "0" for both ids, "es" for the language, "1" sign-up page and ""
 * for names.
 */
package com.esports.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The account as the user service knows it: language, the user id userR ("0" for a guest), the
 * device id userD the service gave this install, the logged-in flag, names, and how many pages
 * the sign-up has ("1" or "2").
 */
public class Settings {

    /**
     * Package-visible so Utils can keep its screen-time total in the same file.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("esports_settings", Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    private static void put(Context context, String key, String value) {
        // apply does not report failure; the value is in memory at once and written later.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getLanguage(Context context) {
        return get(context, "language", "es");
    }

    public static String getUserR(Context context) {
        return get(context, "userR", "0");
    }

    public static void setUserR(Context context, String userR) {
        put(context, "userR", userR);
    }

    public static String getUserD(Context context) {
        return get(context, "userD", "0");
    }

    public static void setUserD(Context context, String userD) {
        put(context, "userD", userD);
    }

    /** Made once per install, so the user service tells this device from others. */
    public static String getDeviceId(Context context) {
        // An unset id reads as "", so the first call makes a random UUID and stores it. Every
        // later call returns that same string until the app's data is cleared.
        String id = get(context, "deviceId", "");
        if (id.equals("")) {
            id = UUID.randomUUID().toString();
            put(context, "deviceId", id);
        }
        return id;
    }

    public static boolean isLoggedIn(Context context) {
        // false until UserLogin stores true after a successful login.
        return prefs(context).getBoolean("loggedIn", false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean("loggedIn", loggedIn).apply();
    }

    public static String getName(Context context) {
        return get(context, "name", "");
    }

    public static void setName(Context context, String name) {
        put(context, "name", name);
    }

    public static String getNickName(Context context) {
        return get(context, "nickName", "");
    }

    public static void setNickName(Context context, String nickName) {
        put(context, "nickName", nickName);
    }

    public static String getSignUpPages(Context context) {
        return get(context, "signUpPages", "1");
    }

    public static void setSignUpPages(Context context, String pages) {
        put(context, "signUpPages", pages);
    }
}
