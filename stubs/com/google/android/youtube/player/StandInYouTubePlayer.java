// Stand-in for the player the YouTube Android Player API hands over: it plays nothing, but keeps
// the video it was asked to load and whether it plays, and tells its listeners as a player would.
package com.google.android.youtube.player;

public final class StandInYouTubePlayer implements YouTubePlayer {

    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private String videoId;
    private boolean playing;

    StandInYouTubePlayer() {
    }

    /** No full-screen controls are drawn here. */
    @Override
    public void setFullscreenControlFlags(int flags) {
    }

    /**
     * The flag is dropped; the API's player adds it to the flags already set.
     */
    @Override
    public void addFullscreenControlFlag(int flag) {
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    // Loading starts playback, as in the real player.
    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        if (stateListener != null) {
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
            stateListener.onVideoStarted();
        }
        play();
    }

    @Override
    public void play() {
        if (videoId == null || playing) {
            return;
        }
        playing = true;
        if (playbackListener != null) {
            playbackListener.onPlaying();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public String getVideoId() {
        return videoId;
    }
}
