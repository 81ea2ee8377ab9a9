/*
 * Shows a banner's target page in a dialog with no title bar. The banner arrives as a Serializable
 * argument under the key "banner", onCreateView loads its target URL into a WebView, and
 * showDialogFragment puts the dialog on screen.
 */
package com.dorberel.bannners;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorberel.R;
import com.dorberel.pojo.Banner;

public class InterstitialBanner extends DialogFragment {

    private WebView webView;
    private Bundle bundle;
    private Banner banner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, for the no-title style and
        // dialog theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.turtorialDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.interstitial_banner, container, false);
        webView = (WebView) v.findViewById(R.id.webview);
        // With a WebViewClient set, links the page follows load inside this WebView and are not
        // handed to another app; the client passes page start and finish on to the default
        // handling.
        webView.setWebViewClient(new MyWebViewClient());
        bundle = getArguments();
       if(bundle != null){
           banner = (Banner) bundle.getSerializable("banner");
       }
       // With no arguments, or no banner in them, the WebView stays blank and the dialog still
       // shows.
       if(banner != null){
           webView.loadUrl(banner.getTargetUrl());
       }
       return v;
    }

    /**
     * Shown with the tag "dialog" on the given manager, since this fragment has none until shown.
     */
    public void showDialogFragment(FragmentManager fragmentManager){
        this.show(fragmentManager,"dialog");
    }



    private class MyWebViewClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
