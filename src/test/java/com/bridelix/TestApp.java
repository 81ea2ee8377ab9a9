/*
 * Shared helpers for the Robolectric tests. start rebuilds Glide over the current app, starts the
 * content server, launches the splash and waits for the intent of the screen it opens. open builds
 * further screens, and track records their controllers in a static list that close, called from
 * each test's @After, empties after destroying them. waitFor is the one polling loop: it idles the
 * main looper between checks and bounds every wait, including nextStarted's, to 20 seconds. The
 * list of opened screens and the default time zone are the state carried between calls, and close
 * resets both.
 */
package com.bridelix;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bridelix.activities.MainActivity;
import com.bridelix.activities.SplashScreenActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.esports.service.settings.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import contentserver.ContentServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its start does: the content server, the splash screen and the screens it opens.
 * Background tasks run on real threads and post back to the main looper, so waiting means idling
 * that looper until a condition holds.
 */
public final class TestApp {

    /** The screens opened by the running test, closed when it ends. */
    private static final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    private TestApp() {
    }

    /** Starts the content server and the splash; returns the intent of the screen it opens. */
    public static Intent start() throws Exception {
        freshGlide();
        ContentServer.start();
        Activity splash = track(Robolectric.buildActivity(SplashScreenActivity.class)).setup().get();
        return nextStarted(splash);
    }

    /**
     * Closes what the test opened, in its @After: its background tasks are let finish while its
     * screens still stand, then the screens are destroyed, which stops their timers and their
     * pictures' loads, so that nothing of one test runs on into the next.
     */
    public static void close() throws Exception {
        // The cast relies on AsyncTask's shared executor being a ThreadPoolExecutor, which is what
        // provides getActiveCount.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits at most five seconds for running tasks. The looper is idled meanwhile, so that
        // work a finishing task posts to the main thread runs while its screens still exist. After
        // the deadline the screens are destroyed anyway.
        for (long end = System.currentTimeMillis() + 5000; tasks.getActiveCount() > 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (ActivityController<?> controller : opened) {
            try {
                // pause, stop and destroy are called in lifecycle order. A controller whose screen
                // is already gone throws, and the catch lets the remaining screens still close.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // Finished or never fully started: nothing left to close.
            }
        }
        opened.clear();
        // null puts back the JVM's own default zone, undoing behindUtc for the next test.
        TimeZone.setDefault(null);
    }

    /**
     * Puts the device eleven hours behind UTC (no summer time there), so that a schedule time
     * converted twice, or not at all, shows another hour and day.
     */
    public static void behindUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Pago_Pago"));
    }

    /**
     * Glide, its app-wide request manager and its disk cache are made once a run, over the first
     * test's app and cache folder, which later tests no longer have; made again over this test's
     * app, they load pictures into it and keep them in its cache, the folder the file provider
     * hands out.
     */
    private static void freshGlide() throws Exception {
        // Invoked with a null target as a static method; setAccessible lets the call work whatever
        // the method's declared visibility.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The field belongs to the retriever instance that get() returns; nulling it drops the
        // manager made over an earlier app.
        clear(RequestManagerRetriever.class, "applicationManager", RequestManagerRetriever.get());
        // A null owner because this field is static.
        clear(DiskLruCacheWrapper.class, "wrapper", null);
    }

    /**
     * Sets a field to null by reflection, with owner null for a static field. A missing field
     * throws NoSuchFieldException, so start fails at once.
     */
    private static void clear(Class<?> type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    /** Has the test's closing close that screen too. */
    public static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        // Controllers are kept in call order, and close tears them down in that same order.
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
        // The intent is kept in a one-element array because a lambda can only capture effectively
        // final locals. getNextStartedActivity removes the intent it returns, so it must be kept
        // from the call that found it.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity that the intent names. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name a component. The class is loaded by name and checked to be an
        // Activity. The unchecked cast to T means a wrong T fails with ClassCastException at the
        // caller.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** The screen the main screen shows in its content area. */
    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The text of that view under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The HTTP status that the page at that address answers with. */
    public static int status(String url) throws Exception {
        // getResponseCode sends the GET that openConnection only prepared; a failure to connect
        // throws rather than returning a status.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    /** Idles the main looper until the condition holds; fails after 20 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is checked after the condition, so a condition that is already true returns
        // at once, and one that turns true on the last idle still passes.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop.
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
