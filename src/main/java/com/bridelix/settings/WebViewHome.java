/*
 * Runs a WebView whose behaviour after loading is picked by the which code given at construction.
 * Mode 1 reveals the view and takes over its touch handling, mode 2 only hides the progress bar,
 * and other values do nothing. An error from either error callback replaces the page with the
 * localized network-problem text or a fixed fallback. The appTerms map is read once in the
 * constructor and reused for every error.
 */
package com.bridelix.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.bridelix.pojo.AppTerm;

import java.util.LinkedHashMap;

public class WebViewHome extends WebViewClient {
    private int which;
    private final WebView webView;
    private final ProgressBar progressBar;
    private final FragmentManager fragmentManager;

    private LinkedHashMap<String, AppTerm> appTerms;

    public WebViewHome(final Context context, WebView liveGameWebView, ProgressBar progressBar, int which, FragmentManager fragmentManager) {
        this.webView = liveGameWebView;
        this.progressBar = progressBar;
        this.which = which;
        this.fragmentManager = fragmentManager;
        appTerms = (LinkedHashMap<String, AppTerm>)
                MyApplication.getInstance().get("appTerms");
    }

    /**
     * Unlike the other clients, this one replaces the page on any error, not only on a failed host
     * lookup.
     */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        hideErrorPage(view);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        hideErrorPage(view);
    }

    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        switch (which) {
            case 1: {
                // Mode 1 shows the stored webView but styles and hooks the view passed to this
                // callback. These are the same object only when this client is set on that
                // WebView.
                webView.setVisibility(View.VISIBLE);
                view.setBackgroundColor(16777215);
                // The listener returns true for every event, so all touches are consumed and never
                // reach the WebView's own scrolling or link handling.
                view.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_UP: {
                                Bundle b = new Bundle();
                                b.putString("livegame", url);
                            }
                            default:
                                break;
                        }

                        return true;
                    }
                });
                break;
            }
            case 2: {
                // INVISIBLE hides the bar but keeps its layout space. Case 2 then falls through to
                // default, which only breaks.
                progressBar.setVisibility(View.INVISIBLE);
            }
            default:
                break;
        }

    }

    /**
     * Falls back to a literal No data page when appTerms has no networkProblem entry. The appTerms
     * map itself must be non-null.
     */
    private void hideErrorPage(WebView view) {
        if (appTerms.get("networkProblem") != null) {
            view.loadData("<html>" + appTerms.get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
        } else
            view.loadData("<html>" + "No data" + "</html>", "text/html; charset=utf-8", "UTF-8");
    }
}
