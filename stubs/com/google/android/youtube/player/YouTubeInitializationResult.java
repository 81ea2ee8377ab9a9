// Stand-in for the YouTube Android Player API's YouTubeInitializationResult. The stand-in player
// always initializes, so no failure is ever reported.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // An empty dialog; the API's dialog asks the user to install, update or enable the YouTube
        // app.
        return new Dialog(activity);
    }
}
