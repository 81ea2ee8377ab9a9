/*
 * Each banner form has its own constructor, which sets only the fields that form uses. loadData
 * then chooses its path by which field is set: the fragment manager first, then the picture view,
 * then the video view, and otherwise the pre-roll. The stream form does all its work in its
 * constructor. Video banners share their resume point through the static Util.stopPosition, which
 * both the scroll listener and the click handler write. Lists read isAddClicked to decide whether
 * to call refresh when they return, and every click is counted before its target opens.
 */
package com.dorberel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.activities.YoutubeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.bannners.InterstitialBanner;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.google.android.youtube.player.YouTubeThumbnailView;

/**
 * One in-house banner and the view that shows it. The constructor gives the form: a picture, a
 * video in a list, a live stream's thumbnail, a pre-roll before a YouTube video, or an
 * interstitial. The screens' lists count the impressions (action "3") of their page's banners when
 * they are made, so a banner here counts only its clicks (action "4"), and a pre-roll, which the
 * lists leave out, its impression when it plays; both go to the hourly table of
 * Util.collectImpressionsOrClicks, which SendUserImpressionsAndClicks sends.
 */
public class Commercial {

    /**
     * Action codes handed to Util.collectImpressionsOrClicks.
     */
    private static final String IMPRESSION = "3";
    private static final String CLICK = "4";

    private Context context;
    private Banner banner;
    private PictureBanner pictureBanner;
    private VideoBanner videoBanner;
    private OpenWeb openWeb;
    private String videoId;
    private FragmentManager fragmentManager;
    /**
     * Millisecond position the video form starts from, as given by its list.
     */
    private int stopPosition;
    // Set when the video was left for its target, or by a list that wants it started again; the
    // lists read it when they come back and refresh the video.
    private boolean addClicked = false;

    /**
     * Picture form: loadData shows the picture and, on a tap, counts the click and opens the
     * target through openWeb.
     */
    public Commercial(Context context, Banner banner, PictureBanner pictureBanner, OpenWeb openWeb) {
        this.context = context;
        this.banner = banner;
        this.pictureBanner = pictureBanner;
        this.openWeb = openWeb;
    }

    /**
     * The activity is the screen's, as the context is; the video starts at stopPosition.
     */
    public Commercial(Context context, Banner banner, final VideoBanner videoBanner, OpenWeb openWeb,
                      RecyclerView recyclerView, Activity activity, int stopPosition) {
        this.context = context;
        this.banner = banner;
        this.videoBanner = videoBanner;
        this.openWeb = openWeb;
        this.stopPosition = stopPosition;
        // Pauses or resumes by visibility on every scroll step of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Out of sight the video pauses, and where it stopped is kept for the next bind.
                boolean inSight = videoBanner.getGlobalVisibleRect(new Rect());
                if (!inSight && videoBanner.isPlaying()) {
                    // The position goes into the shared static Util.stopPosition, not this
                    // instance's field, and every video banner writes that same value.
                    Util.stopPosition = videoBanner.getCurrentPosition();
                    videoBanner.pause();
                } else if (inSight && !videoBanner.isPlaying()) {
                    // Coming back into sight resumes playback from where VideoView paused.
                    videoBanner.start();
                }
            }
        });
    }

    /**
     * Shows the stream's thumbnail at once; a tap plays the stream (the v= of its videoUrl) in
     * YoutubeActivity. The key is the one the YouTube service would need for thumbnails; the
     * thumbnail here is the banner's picture.
     */
    public Commercial(final Context context, final Banner banner, YouTubeThumbnailView thumbnail, String key) {
        this.context = context;
        this.banner = banner;
        // The timestamp signature gives a changed picture a new Glide cache key.
        Glide.with(context).load(banner.getPictureUrl()).signature(new StringSignature(banner.getTimeStamp()))
                .crossFade().into(thumbnail);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.collectImpressionsOrClicks(context, banner, CLICK);
                // The stream's id is the v query parameter of its watch URL; a URL without one
                // passes null.
                playOnYoutube(Uri.parse(banner.getVideoUrl()).getQueryParameter("v"));
            }
        });
    }

    /**
     * A pre-roll before the YouTube video videoId, played in a dialog of the activity (the context
     * is the same screen). The key is the YouTube one, which YoutubeActivity reads itself.
     */
    public Commercial(Context context, Banner banner, Activity activity, String key, String videoId) {
        // The activity becomes the context instead of the context argument, because the pre-roll's
        // Dialog has to be shown from an activity.
        this.context = activity;
        this.banner = banner;
        this.videoId = videoId;
    }

    /**
     * Interstitial form: only the manager and banner are kept, and loadData hands the banner to
     * InterstitialBanner.
     */
    public Commercial(FragmentManager fragmentManager, Banner banner) {
        this.fragmentManager = fragmentManager;
        this.banner = banner;
    }

    /**
     * Shows the banner; an interstitial opens as a dialog. The callers' number does not change how
     * any form is shown.
     */
    public void loadData(int mode) {
        // Checked first because this form sets no view; the banner travels as a Serializable
        // argument.
        if (fragmentManager != null) {
            InterstitialBanner interstitialBanner = new InterstitialBanner();
            Bundle bundle = new Bundle();
            bundle.putSerializable("banner", banner);
            interstitialBanner.setArguments(bundle);
            interstitialBanner.showDialogFragment(fragmentManager);
            return;
        }
        if (pictureBanner != null) {
            Glide.with(context).load(banner.getPictureUrl()).signature(new StringSignature(banner.getTimeStamp()))
                    .crossFade().into(pictureBanner);
            pictureBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.collectImpressionsOrClicks(context, banner, CLICK);
                    openWeb.openLink(banner);
                }
            });
        } else if (videoBanner != null) {
            // Resumes from the position this Commercial was built with.
            play(videoBanner, stopPosition);
            videoBanner.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // A video that cannot play leaves no empty player in the list.
                    videoBanner.setVisibility(View.GONE);
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own and no completion callback follows.
                    return true;
                }
            });
            videoBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position and flag are saved before the target opens, so the list can restart
                    // the video there when it comes back.
                    Util.stopPosition = videoBanner.getCurrentPosition();
                    addClicked = true;
                    Util.collectImpressionsOrClicks(context, banner, CLICK);
                    openWeb.openLink(banner);
                }
            });
        } else {
            // This branch is the pre-roll form, the only one that counts an impression here.
            Util.collectImpressionsOrClicks(context, banner, IMPRESSION);
            playPreRoll();
        }
    }

    /**
     * The pre-roll plays full screen; however it ends (played, failed, or closed with back) the
     * chosen video follows.
     */
    private void playPreRoll() {
        // A full-screen theme without a title bar, so the pre-roll fills the display.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Built in code with no attributes, through the only constructor VideoBanner offers.
        VideoBanner preRoll = new VideoBanner(context, null);
        dialog.setContentView(preRoll);
        // Completion and error both dismiss the dialog, and back cancels it, which also dismisses
        // it, so the chosen video follows whichever way the pre-roll ends.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                playOnYoutube(videoId);
            }
        });
        preRoll.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dialog.dismiss();
            }
        });
        preRoll.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dialog.dismiss();
                return true;
            }
        });
        dialog.show();
        play(preRoll, 0);
    }

    /**
     * The banner's video file is set on every call. VideoView keeps a seek requested before the
     * video is prepared and applies it once prepared, so from is where playback begins.
     */
    private void play(VideoBanner video, int from) {
        video.setVideoURI(Uri.parse(banner.getVideoUrl()));
        video.seekTo(from);
        video.start();
    }

    private void playOnYoutube(String id) {
        Intent intent = new Intent(context, YoutubeActivity.class);
        intent.putExtra(YoutubeActivity.KEY_VIDEO_ID, id);
        // The context has to be able to start activities; for the pre-roll it is the activity.
        context.startActivity(intent);
    }

    /**
     * Starts the video again from position, as the lists do when they come back to it.
     */
    public void refresh(int position) {
        // Only for the video form; the other forms leave videoBanner null.
        videoBanner.seekTo(position);
        videoBanner.start();
    }

    public boolean isAddClicked() {
        return addClicked;
    }

    public void setAddVisible(boolean addVisible) {
        addClicked = addVisible;
    }
}
