package com.bridelix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bridelix.activities.SplashScreenActivity;

import org.robolectric.Robolectric;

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

    private TestApp() {
    }

    /** Starts the content server and the splash; returns the intent of the screen it opens. */
    public static Intent start() throws Exception {
        ContentServer.start();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return nextStarted(splash);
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
        return (T) Robolectric.buildActivity(type, intent).setup().get();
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
