/*
 * Plays one YouTube video. The video id comes from the KEY_VIDEO_ID intent extra and the player
 * key from the stored AllLinks. The initialization result arrives in onInitializationSuccess,
 * which sets fullscreen flags and listeners and then loads or resumes the video, or in
 * onInitializationFailure, which offers the library's recovery dialog. onStop and onResume
 * together initialize the player again once if isCommercialActive was set.
 */
package com.bridelix.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.bridelix.R;
import com.bridelix.pojo.AllLinks;
import com.bridelix.settings.MyApplication;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private Context context;
    private String mVideoId;
    private boolean isCommercialActive = false;
    private boolean runYoutubeVideo = false;
    private boolean videoExit = false;
    private String gcmKey = "";
    /**
     * Callers put the video id under this extra key; without it mVideoId stays null and no video
     * is loaded.
     */
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayer.OnInitializedListener onInitializedListener;
    YouTubePlayerView playerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_youtube);

        context = this;
        onInitializedListener = this;
        final Bundle extras = getIntent().getExtras();

        if (extras != null && extras.containsKey(KEY_VIDEO_ID)) {
            mVideoId = extras.getString(KEY_VIDEO_ID);
        }

        // gcmKey keeps its initial value when no AllLinks is stored in the singleton.
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if(allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }

        playerView = (YouTubePlayerView) findViewById(R.id.youTubePlayerView);
        // Initialization is asynchronous; this activity is its own listener, so the outcome
        // arrives in onInitializationSuccess or onInitializationFailure.
        playerView.initialize(gcmKey, onInitializedListener);

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (runYoutubeVideo) {
            playerView.initialize(gcmKey, onInitializedListener);
            runYoutubeVideo = false;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Log.d("stanje","destroyed");
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // When isCommercialActive is true at stop, runYoutubeVideo is set so the next onResume
        // initializes the player again, only once.
        if (isCommercialActive) {

            runYoutubeVideo = true;
            isCommercialActive = false;


        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        player.setPlayerStateChangeListener(playerStateChangeListener);
        player.setPlaybackEventListener(playbackEventListener);


        if (mVideoId != null) {
            // A restored player already holds the video, so it is only resumed with play();
            // otherwise loadVideo loads and starts it.
            if (!wasRestored) {
                player.loadVideo(mVideoId);
            } else {
                player.play();
            }
        }

    }

    /**
     * Field initializers run when the activity is constructed, so both listeners exist before
     * onInitializationSuccess attaches them; every callback in them is empty.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }
    };

    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    };


    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only user-recoverable errors get the library's dialog, with request code 1; other
        // failures show nothing.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        }
    }
}
