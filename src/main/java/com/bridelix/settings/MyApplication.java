/*
 * Runs once per process before any screen and keeps a static reference to itself, so any code can
 * reach one shared map of values and one shared Redownload.
 */
package com.bridelix.settings;

import android.app.Application;
import android.graphics.Typeface;

import com.bridelix.download.Redownload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The app-wide key-value store that every screen reads through getInstance().get(key). Keys that
 * are read before anything sets them are seeded in onCreate.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Values live only as long as the process; nothing in this map is written to storage.
     */
    private final HashMap<String, Object> store = new HashMap<>();
    private Redownload redownload;
    private boolean newRedownloadisFinished = false;
    private boolean youtubeActive = false;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that any code reached during the seeding below already finds the
        // instance.
        instance = this;
        set("redownloadData", false);
        set("gameShowed", false);
        set("betMatchIds", new LinkedHashMap<String, String>());
        set("userBets", new ArrayList<>());
        set("bariol", Typeface.createFromAsset(getAssets(), "fonts/Bariol_Regular.otf"));
        set("bariolBold", Typeface.createFromAsset(getAssets(), "fonts/Bariol_Bold.otf"));
    }

    /**
     * Returns null for a key that was never set; callers cast the Object to the type they expect.
     */
    public Object get(String key) {
        return store.get(key);
    }

    public void set(String key, Object value) {
        store.put(key, value);
    }

    /**
     * One Redownload serves every screen, so a return from the background never starts a second
     * download beside a running one.
     */
    public Redownload getRedownload() {
        // Created on the first request and then reused for the life of the process.
        if (redownload == null) {
            redownload = new Redownload();
        }
        return redownload;
    }

    public boolean isNewRedownloadisFinished() {
        return newRedownloadisFinished;
    }

    public void setNewRedownloadisFinished(boolean newRedownloadisFinished) {
        this.newRedownloadisFinished = newRedownloadisFinished;
    }

    public boolean isYoutubeActive() {
        return youtubeActive;
    }
}
