package com.bridelix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bridelix.activities.MainActivity;
import com.bridelix.activities.SplashScreenActivity;
import com.esports.service.settings.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import contentserver.ContentServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its start does: the content server, the splash screen and the screens it opens.
 * Background tasks run on real threads and post back to the main looper, so waiting means idling
 * that looper until a condition holds.
 */
public final class TestApp {

    /** The screens opened by the running test, paused when the next test starts. */
    private static final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    private TestApp() {
    }

    /** Starts the content server and the splash; returns the intent of the screen it opens. */
    public static Intent start() throws Exception {
        closeOpened();
        ContentServer.start();
        Activity splash = track(Robolectric.buildActivity(SplashScreenActivity.class)).setup().get();
        return nextStarted(splash);
    }

    /**
     * Screens of a finished test that stayed resumed would go on polling on their timers into the
     * next test; pausing them stops that, as leaving them does in the app. Only pause: a stop would
     * write the old screen's state into the new test's store.
     */
    private static void closeOpened() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause();
            } catch (RuntimeException alreadyGone) {
                // Finished or never fully started: nothing left to stop.
            }
        }
        opened.clear();
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /** Starts the app for a logged-in user (userR "41", named and nick-named "Ana"): the main screen. */
    public static MainActivity loggedIn() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Settings.setLoggedIn(context, true);
        Settings.setUserR(context, "41");
        Settings.setName(context, "Ana");
        Settings.setNickName(context, "Ana");
        return open(start());
    }

    /** The next activity that activity starts, waiting for it. */
    public static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity that the intent names. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** Idles the main looper until the condition holds; fails after 20 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
