/*
 * Builds its WebView in code with JavaScript enabled. The client records an error in failed and,
 * when loading ends, reports the outcome through pageLoaded, which does nothing here and is
 * overridden by WebSocialFragment. The "link" argument must be set before the view is created,
 * because onCreateView reads it unchecked.
 */
package com.bridelix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows the page given in the "link" argument inside the app, on versions where no Custom Tab is
 * opened. Links followed on the page stay in this view (the client's default).
 */
public class WebSocialFragment2 extends Fragment {

    /** True once the page failed to load; onPageFinished still follows an error. */
    private boolean failed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // The form every version calls (the newer one from 23 on reaches it for the page
            // itself), since this fragment serves the versions below 24.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                failed = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reports success only if no error was recorded before the page finished.
                pageLoaded(!failed);
            }
        });
        webView.loadUrl(getArguments().getString("link"));
        return webView;
    }

    /** Told once the page has finished loading, and whether it loaded. */
    void pageLoaded(boolean isLoaded) {
    }
}
