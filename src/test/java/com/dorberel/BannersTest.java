/*
 * Checks the in-house banners a logged-in user meets across the home, live scores, standings and
 * TV screens: header pictures, list pictures, video and stream banners, a pre-roll and an
 * interstitial, and the counts each one stores. Each test opens a screen on the main activity,
 * waits with waitUntil while the main looper's clock is run on, then taps views and reads both the
 * started intent and the rows Settings.getImpressions holds. Every expected row ends in the
 * current hour and a count of 1, so a banner counted twice in one test fails its check. The last
 * test sends the activity to the background and expects the stored rows to reach StatsService and
 * be cleared.
 */
package com.dorberel;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;
import com.bridelix.activities.YoutubeActivity;
import com.bridelix.fragments.TvFragment;
import com.bridelix.fragments.livescores.LiveScoresDetailsFragment;
import com.bridelix.fragments.livescores.LiveScoresFragment;
import com.bridelix.fragments.standings.LeaguesFragment;
import com.dorberel.bannners.InterstitialBanner;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.settings.Settings;
import com.dorberel.settings.Util;
import com.google.android.youtube.player.YouTubeThumbnailView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;

import contentserver.StatsService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-house banners of the main data as a logged-in user meets them, with their hourly counts
 * (rows campaignId|bannerId|appPositionId|action|hour|count, action "3" an impression and "4" a
 * click).
 */
@RunWith(RobolectricTestRunner.class)
public class BannersTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    /**
     * Passed to every Settings call, so the tests read the rows the app stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** The hour the rows are counted in, taken when a row is checked, right after its count. */
    private static String hour() {
        // Formats the local time as year, month, day and hour digits, the hour field of every
        // expected row.
        return new SimpleDateFormat("yyyyMMddHH").format(new Date());
    }
    private MainActivity main;

    @After
    public void forgetTheStopPosition() {
        // Util.stopPosition is static, so a position set by one test could otherwise reach the
        // video banner of a later one.
        Util.stopPosition = 0;
    }

    @Test
    public void homeLiveScoresAndStandingsShowTheirHeaderPicturesEachCountedOnce() throws Exception {
        main = TestApp.loggedIn();
        shows(header());
        // The first header seen is counted as one impression in its own row.
        assertTrue(rows().contains("7|72|102|3|" + hour() + "|1"));

        open("50", LiveScoresFragment.class);
        shows(header());
        assertTrue(rows().contains("7|74|501|3|" + hour() + "|1"));

        main.findViewById(R.id.rankings_button).performClick();
        waitUntil(() -> shown() instanceof LeaguesFragment && shown().getView() != null);
        shows(header());
        assertTrue(rows().contains("7|76|741|3|" + hour() + "|1"));
        // Leaving live scores must not count its header again: its row still ends in 1.
        assertTrue(rows().contains("7|74|501|3|" + hour() + "|1"));
    }

    @Test
    public void aPictureTapOpensItsTargetInTheAppOrOutsideAndCountsTheClick() throws Exception {
        main = TestApp.loggedIn();
        shows(header());

        // The header opens its target in a custom tab, whose intent carries the session extra; the
        // list picture further down opens without it, outside the app.
        header().performClick();
        Intent inApp = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, inApp.getAction());
        assertEquals("https://www.club.example/socios", inApp.getDataString());
        assertTrue(inApp.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // The click counts apart from the picture's impression.
        assertTrue(rows().contains("7|72|102|4|" + hour() + "|1") && rows().contains("7|72|102|3|" + hour() + "|1"));

        RecyclerView list = shown().getView().findViewById(R.id.home_list);
        // The picture banner inside the home list, apart from the header, found once the list has
        // bound it.
        PictureBanner row = find(list, PictureBanner.class);
        row.performClick();
        Intent outside = shadowOf(main).getNextStartedActivity();
        assertEquals("https://www.club-shop.example/camisetas", outside.getDataString());
        assertFalse(outside.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertTrue(rows().contains("7|71|101|4|" + hour() + "|1"));
    }

    @Test
    public void aVideoBannerPlaysFromTheStoredPositionAndATapOpensItsTarget() throws Exception {
        main = TestApp.loggedIn();
        // Set before the screen opens, so the video banner is created with this stored position.
        Util.stopPosition = 400;
        main.findViewById(R.id.rankings_button).performClick();
        waitUntil(() -> shown() instanceof LeaguesFragment && shown().getView() != null);
        VideoBanner video = find(shown().getView().findViewById(R.id.expLeagues1), VideoBanner.class);

        ShadowVideoView player = shadowOf(video);
        assertEquals("http://www.ads.example/esports/content/videos/banner_video.mp4", player.getVideoURIString());
        // Robolectric's VideoView shadow records the URI, state and position instead of playing,
        // so the position read back is the one the banner set.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(400, video.getCurrentPosition());

        video.performClick();
        assertEquals("https://www.club.example/abonos", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(rows().contains("8|85|742|4|" + hour() + "|1"));
    }

    @Test
    public void aStreamTapPlaysTheStream() throws Exception {
        main = TestApp.loggedIn();
        open("50", LiveScoresFragment.class);
        // The stream shows as a YouTube thumbnail inside the live scores list, and must have its
        // picture before it is tapped.
        ImageView stream = find(shown().getView().findViewById(R.id.expLeagues1), YouTubeThumbnailView.class);
        shows(stream);

        stream.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A tap starts YoutubeActivity with the stream's video id and counts a click row.
        assertEquals(YoutubeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("clubLive01", next.getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
        assertTrue(rows().contains("9|92|503|4|" + hour() + "|1"));
    }

    @Test
    public void aVideoOfTheListPlaysThePreRollThenTheVideo() throws Exception {
        main = TestApp.loggedIn();
        open("20", TvFragment.class);
        RecyclerView list = shown().getView().findViewById(R.id.tvList);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap shows a dialog holding the pre-roll video, and nothing is started while it
        // plays.
        Dialog dialog = ShadowDialog.getLatestDialog();
        VideoBanner preRoll = find((ViewGroup) dialog.getWindow().getDecorView(), VideoBanner.class);
        assertEquals("http://www.ads.example/esports/content/videos/pre_roll.mp4", shadowOf(preRoll).getVideoURIString());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The shadow never finishes a video by itself, so completion is fired by hand; idling the
        // looper then runs whatever is queued, closing the dialog and starting the list's video.
        shadowOf(preRoll).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("clubVid0201", next.getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
        // The pre-roll is counted as an impression, action 3, not as a click.
        assertTrue(rows().contains("8|84|203|3|" + hour() + "|1"));
    }

    @Test
    public void aLeaguesGamesShowTheInterstitialAfterItsDelay() throws Exception {
        main = TestApp.loggedIn();
        open("50", LiveScoresFragment.class);
        RecyclerView leagues = shown().getView().findViewById(R.id.expLeagues1);
        waitUntil(() -> leagues.findViewHolderForAdapterPosition(1) != null);
        // Taken before the tap, so the elapsed time checked below is at least the time since the
        // screen opened.
        long tapped = SystemClock.uptimeMillis();
        leagues.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.waitFor(() -> shown() instanceof LiveScoresDetailsFragment && shown().getView() != null);

        // The clock moves on a frame at a time while the games download; until 3 s have passed
        // since the screen opened, no interstitial may show.
        if (SystemClock.uptimeMillis() - tapped < 3000) {
            assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        }
        // Three more seconds is enough whatever time has already passed; the interstitial is then
        // expected under the tag dialog, shown, cancelable and loading its target in a WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        InterstitialBanner interstitial = (InterstitialBanner) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(interstitial.getDialog().isShowing());
        assertTrue(interstitial.isCancelable());
        assertEquals("https://www.club.example/socios",
                shadowOf((WebView) interstitial.getView().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void goingToTheBackgroundSendsTheCountedRowsToTheStatsServiceAndClearsThem() throws Exception {
        // Logs in by writing the settings directly, with user 41, so the activity can be built
        // through a controller that can later pause and stop it.
        com.esports.service.settings.Settings.setLoggedIn(context, true);
        com.esports.service.settings.Settings.setUserR(context, "41");
        ActivityController<MainActivity> controller = TestApp.track(Robolectric.buildActivity(MainActivity.class, TestApp.start())).setup();
        main = controller.get();
        shows(header());
        String counted = "7|72|102|3|" + hour() + "|1";
        // A screen visit row, kept apart from the impressions and carrying the user id set above.
        String visited = "6|41|10|" + hour() + "|1";
        assertTrue(rows().contains(counted));
        assertTrue(Settings.getUserStat(context).contains(visited));

        // No process of the app in the foreground: the stop is a move to the background.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        controller.pause().stop();

        // Waits until the impression row and the visit row have each reached StatsService under
        // its own name.
        waitUntil(() -> StatsService.rows("impressions").contains(counted) && StatsService.rows("screenstat").contains(visited));
        // After sending, both local stores are left as empty strings.
        assertEquals("", rows());
        assertEquals("", Settings.getUserStat(context));
    }

    /** The home screen's or the shown screen's header picture. */
    private PictureBanner header() {
        // Read from the shown fragment's view, so it follows whichever screen is open.
        return shown().getView().findViewById(R.id.banner_picture);
    }

    /** Lets the screen's delays pass until the banner shows its picture. */
    private void shows(ImageView picture) throws Exception {
        waitUntil(() -> picture.getVisibility() == View.VISIBLE && picture.getDrawable() != null);
    }

    private void open(String menuId, Class<? extends Fragment> screen) throws Exception {
        // Opens a screen by its menu id, passing fresh views for openFragment's other parameters.
        main.openFragment(menuId, new View(main), null, new ImageView(main));
        waitUntil(() -> screen.isInstance(shown()) && shown().getView() != null);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    private String rows() {
        return Settings.getImpressions(context);
    }

    /** The first view of the type in the tree, once the lists have bound it. */
    private static <T extends View> T find(ViewGroup root, Class<T> type) throws Exception {
        // Holds the match, since the lambda cannot assign a local; the assignment inside the
        // condition keeps the latest search.
        final Object[] found = new Object[1];
        waitUntil(() -> (found[0] = first(root, type)) != null);
        return type.cast(found[0]);
    }

    /**
     * Depth first, parent before children: the view itself wins, otherwise the first match in
     * child order.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper's clock on in steps of 100 ms until the condition holds, since the
     * screens post their banners with delays; pictures come on real threads. Fails after 20 s.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The limit is wall-clock time, not looper time, so it bounds how long the test really
        // runs.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // Moves the paused looper's clock on 100 ms, running the delayed posts that fall due;
            // the short real sleep gives picture loading on other threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
