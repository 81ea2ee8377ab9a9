// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: a plain Activity to host a
// YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
