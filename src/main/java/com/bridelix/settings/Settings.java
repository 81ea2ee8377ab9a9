/*
 * Reads and writes the user's game and profile values in one private SharedPreferences file, and
 * every call opens it by name through prefs. Writes use apply, which updates memory at once and
 * saves to disk in the background, so a read right after a write sees the new value.
 */
package com.bridelix.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's own preferences of the predictions game and of the Facebook sign-in. The bet count is
 * read as getNUmberUserBets and written as setNumberUserBets; both name one stored value.
 */
public class Settings {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_settings", Context.MODE_PRIVATE);
    }

    /**
     * Text values go through get and put; the wallet is stored as a float and the Facebook sign-in
     * flag as a boolean, so those keys must not be read back as text.
     */
    private static String get(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** A new user starts the game with 2000. */
    public static float getWallet(Context context) {
        // A value written by setWallet replaces this default, so a wallet brought to 0 stays at 0
        // and is not reset to 2000.
        return prefs(context).getFloat("wallet", 2000.0F);
    }

    public static void setWallet(Context context, float wallet) {
        prefs(context).edit().putFloat("wallet", wallet).apply();
    }

    public static String getNUmberUserBets(Context context) {
        // The count is text, "0" when never set, so adding to it means parsing it and writing the
        // new text back.
        return get(context, "numberUserBets", "0");
    }

    public static void setNumberUserBets(Context context, String number) {
        put(context, "numberUserBets", number);
    }

    public static String getUserWonGames(Context context) {
        // The won, draw and lost records default to "" rather than "0", so parsing them as numbers
        // without a check fails for a new user.
        return get(context, "userWonGames", "");
    }

    public static void setUserWonGames(Context context, String games) {
        put(context, "userWonGames", games);
    }

    public static String getUserDrawGames(Context context) {
        return get(context, "userDrawGames", "");
    }

    public static void setUserDrawGames(Context context, String games) {
        put(context, "userDrawGames", games);
    }

    public static String getUserLostGames(Context context) {
        return get(context, "userLostGames", "");
    }

    public static void setUserLostGames(Context context, String games) {
        put(context, "userLostGames", games);
    }

    public static void setUserName(Context context, String userName) {
        put(context, "userName", userName);
    }

    public static void setBirthDay(Context context, String birthDay) {
        put(context, "birthDay", birthDay);
    }

    public static void setGender(Context context, String gender) {
        put(context, "gender", gender);
    }

    public static void setLocation(Context context, String location) {
        put(context, "location", location);
    }

    /** "0" means there is no Facebook picture to show. */
    public static String getFacebookProfilePicture(Context context) {
        return get(context, "facebookProfilePicture", "0");
    }

    public static void setFacebookProfilePicture(Context context, String url) {
        put(context, "facebookProfilePicture", url);
    }

    public static void setLoggedInWithFacebook(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean("loggedInWithFacebook", loggedIn).apply();
    }

    public static String getRegIdToken(Context context) {
        // Empty until PushMessagingService stores the first token.
        return get(context, "regIdToken", "");
    }

    public static void setRegIdToken(Context context, String token) {
        put(context, "regIdToken", token);
    }
}
