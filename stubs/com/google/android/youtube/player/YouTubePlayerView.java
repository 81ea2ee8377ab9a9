// Stand-in for the YouTube Android Player API's YouTubePlayerView: there is no YouTube service
// here, so the view lays out empty and initialize() reports success at once with a player that
// only keeps the video it is asked to load and whether it plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    // One player for the view's life, so a later initialize hands over the same player.
    private final StandInYouTubePlayer player = new StandInYouTubePlayer();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The listener is called back inside initialize() here; the API calls back later, once the
        // YouTube service has answered.
        listener.onInitializationSuccess(this, player, false);
    }
}
