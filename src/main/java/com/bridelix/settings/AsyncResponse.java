/*
 * Declares a single method, so a lambda can serve as the listener.
 */
package com.bridelix.settings;

/**
 * Told by a web page screen when its page has finished loading.
 */
public interface AsyncResponse {
    void loadedSite(boolean isLoaded);
}
