/*
 * Overrides only the parent's pageLoaded hook. Without a delegate the report is dropped, so the
 * page still loads when nobody listens.
 */
package com.bridelix.fragments;

import com.bridelix.settings.AsyncResponse;

/**
 * The page of a menu entry, opened hidden from MainActivity: it reports through delegate when the
 * page has loaded, and MainActivity shows it then.
 */
public class WebSocialFragment extends WebSocialFragment2 {

    public AsyncResponse delegate;

    @Override
    void pageLoaded(boolean isLoaded) {
        if (delegate != null) {
            delegate.loadedSite(isLoaded);
        }
    }
}
