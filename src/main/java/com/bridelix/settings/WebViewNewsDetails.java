/*
 * Finishes a news-detail WebView load by forcing black body text through injected JavaScript, then
 * showing the WebView and hiding the spinner, each only if it was supplied. Only a host lookup
 * failure replaces the page, using the localized network-problem text from the shared appTerms
 * map. That lookup expects the entry to exist.
 */
package com.bridelix.settings;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridelix.pojo.AppTerm;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class WebViewNewsDetails extends WebViewClient {
    private WebView wvNewsDescription;
    private AVLoadingIndicatorView progressBar;

    public WebViewNewsDetails(AVLoadingIndicatorView progressBar, WebView wvNewsDescription) {
        this.progressBar = progressBar;
        this.wvNewsDescription = wvNewsDescription;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript("javascript:document.body.style.color=\"#000000\";", null);
        } else {
            view.loadUrl("javascript:document.body.style.color=\"#000000\";");
        }
        if (wvNewsDescription != null)
            wvNewsDescription.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

    }

    /**
     * Only this legacy overload is overridden. The base newer callback forwards main-frame errors
     * here.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorCode == ERROR_HOST_LOOKUP) {
            hideErrorPage(view);
        }
    }

    private void hideErrorPage(WebView view) {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>)
                MyApplication.getInstance().get("appTerms");
        view.loadData("<html>" + appTerms.get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
    }

}
