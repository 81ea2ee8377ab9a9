/*
 * Opens the TV menu entry of a logged-in MainActivity, lays out its list by hand and taps a row.
 * It then checks that YoutubeActivity opens with no title and full screen, and that it plays that
 * row's video. The video is read through the activity's playerView: a second initialize call
 * receives the player the view already gave the activity, and the test reads that player's video
 * id.
 */
package com.bridelix.activities;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.google.android.youtube.player.StandInYouTubePlayer;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    @Test
    public void aTappedVideoPlaysFullScreenInThePlayer() throws Exception {
        MainActivity main = TestApp.loggedIn();
        main.openFragment("20", new View(main), null, null);
        // The fragment is swapped in after openFragment returns, so the test waits until
        // fragment_main holds a TvFragment.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof com.bridelix.fragments.TvFragment);
        RecyclerView list = main.findViewById(R.id.tvList);
        // The RecyclerView creates rows only once it is measured and laid out. A 480 by 4000 pixel
        // box gives room for at least two rows, so getChildAt(1) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The second row has no pre-roll before it.
        list.getChildAt(1).performClick();

        // open() turns the Intent fired by the row into a running YoutubeActivity.
        YoutubeActivity youtube = TestApp.open(shadowOf(main).getNextStartedActivity());

        assertTrue(youtube.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The fullscreen bit is masked out because other window flags may be set alongside it.
        assertTrue((youtube.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The view hands a later initialize the player that it gave the activity.
        final YouTubePlayer[] player = new YouTubePlayer[1];
        // The one-element array lets the anonymous listener hand the player out. The assertion
        // right after relies on the listener being called before initialize returns.
        youtube.playerView.initialize("", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer given, boolean wasRestored) {
                player[0] = given;
            }

            // A failure leaves player[0] null, so the cast below throws and the test fails.
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }
        });
        // The cast to StandInYouTubePlayer exposes getVideoId, the id the activity loaded into the
        // player.
        assertEquals("clubVid0202", ((StandInYouTubePlayer) player[0]).getVideoId());
    }
}
