/*
 * Acts as the WebView client for a news view. After each page load it turns the body text white
 * with injected JavaScript, hides the spinner and calls the owning fragment's loadBody. A failed
 * host lookup replaces the page with the localized network-problem text from the shared appTerms
 * map.
 */
package com.bridelix.settings;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridelix.fragments.NewsDetailsFragment;
import com.bridelix.pojo.AppTerm;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class WebViewHeader extends WebViewClient {
    private WebView wvNewsDescription;
    private NewsDetailsFragment fragment;
    NewsDetailsFragment clubNewsFragment;
    private AVLoadingIndicatorView progressBar;

    public WebViewHeader(WebView wvNewsDescription, NewsDetailsFragment fragment, NewsDetailsFragment clubNewsFragment, AVLoadingIndicatorView progressBar) {
        this.fragment = fragment;
        this.clubNewsFragment = clubNewsFragment;
        this.wvNewsDescription = wvNewsDescription;
        this.progressBar = progressBar;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // evaluateJavascript exists from KitKat on; older releases run the same script by loading
        // it as a javascript: URL.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript("javascript:document.body.style.color=\"#ffffff\";", null);
        }else {
            view.loadUrl("javascript:document.body.style.color=\"#ffffff\";");
        }
        // The spinner and the fragment are both optional and are skipped when null.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
            if (fragment != null) {
                    fragment.loadBody();
            }
    }

    /**
     * Only logs. The base implementation it calls passes main-frame errors on to the four-argument
     * overload below, so a host lookup failure still reaches hideErrorPage.
     */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.i("WEB_VIEW_TEST", "error code:" + error);
        super.onReceivedError(view, request, error);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorCode == ERROR_HOST_LOOKUP) { // e.g. no internet connection
            hideErrorPage(view);
        }
    }

    /**
     * Expects appTerms to hold a networkProblem entry. The term is wrapped in a bare html element
     * and loaded as UTF-8 HTML in place of the failed page.
     */
    private void hideErrorPage(WebView view) {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>)
                MyApplication.getInstance().get("appTerms");
        view.loadData("<html>" + appTerms.get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");

    }
}
