/*
 * Shows a remote benefits page inside a WebView and sends any other link elsewhere. onCreateView
 * sets up the WebView with JavaScript, DOM storage and a fit-to-width viewport, hides it behind a
 * loading indicator and starts loading URL. The inner client passes every other web address to
 * openWeb, which opens a Custom Tab on Android N and later and otherwise adds a web fragment to
 * the back stack. When the main page finishes, the client swaps the indicator for the WebView and
 * reports through the response callback whether this was the first load while the fragment was
 * visible. A failed host lookup replaces the content with a network-problem message from the app
 * terms.
 */
package com.bridelix.fragments.aboutUs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.fragments.WebSocialFragment2;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.AsyncResponse;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class ClubDeBeneficiosFragment extends Fragment {

    /**
     * The client reads this field in onPageFinished and checks it for null there.
     */
    private WebView wvNewsDescription;

    private Context contex;

    /**
     * Must be assigned by the owner before the main page finishes loading, because onPageFinished
     * calls loadedSite on it directly.
     */
    public AsyncResponse response;
    /**
     * The only address kept inside the WebView. The client compares full URL strings to it
     * exactly, so the same page with an added query or a trailing slash counts as an outside link.
     */
    private String URL = "https://www.club-service.example/service/benefits.php";

    //Para avisar loadedSite(true) una sola vez, cuando el fragment esta visible
    private int count = 0;

    /**
     * Shown while the page loads; onPageFinished hides it and shows the WebView.
     */
    private AVLoadingIndicatorView progressBar;

    public ClubDeBeneficiosFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club_beneficios, container, false);

        wvNewsDescription = (WebView) view.findViewById(R.id.web_beneficios);

        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);

        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        // The wide viewport together with overview mode makes the page fit the screen width.
        wvNewsDescription.getSettings().setUseWideViewPort(true);
        wvNewsDescription.getSettings().setLoadWithOverviewMode(true);

        wvNewsDescription.getSettings().setDomStorageEnabled(true);

        // Installed before loadUrl so that the very first load already runs through this client's
        // callbacks.
        wvNewsDescription.setWebViewClient(new MyWebView());

        // The indicator stays visible and the WebView stays gone until onPageFinished swaps them.
        progressBar.setVisibility(View.VISIBLE);
        wvNewsDescription.setVisibility(View.GONE);

        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);

        // Loading is asynchronous. contex is assigned a few lines below, and the client callbacks
        // that read it are delivered later on the main thread.
        wvNewsDescription.loadUrl(URL);

        contex = view.getContext();

        TextView tvHeaderName = (TextView) view.findViewById(R.id.header_name);
        tvHeaderName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        //Titulo del encabezado desde los terminos de la app, con valor por defecto
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSocio") == null) {
            tvHeaderName.setText("SOCIO");
        } else
            tvHeaderName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSocio").getTerm());

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Records this screen under page code "474" each time it resumes.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "6", Settings.getUserR(getContext()), "474");
        } else
            Util.collectUserStats(getContext(), "6", Settings.getUserD(getContext()), "474");

    }

    //CHROME TABS -------------------------------------------------------------------------
    private Fragment fragment;
    /**
     * Hold the fragment, arguments and manager last used by openWeb's fallback branch below
     * Android N.
     */
    private Bundle bundle;
    private FragmentManager fragmentManager;

    /**
     * Opens url outside the benefits WebView. On N and later it marks the hosting activity as
     * opening a web page and launches a Custom Tab with a red toolbar and slide animations. Below
     * N it swaps the main container for WebSocialFragment2, passing the URL under the "link"
     * argument, unless the back-stack check finds an entry named "web".
     */
    public void openWeb(String url, Context context) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

            ((MainActivity) contex).openingWeb = true;

            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            customTabsIntent.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            customTabsIntent.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            customTabsIntent.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            CustomTabsIntent intent = customTabsIntent.build();

            intent.launchUrl(context, Uri.parse(url));

        } else {

            fragmentManager = getFragmentManager();

            boolean breaker = false;

            // With an empty back stack the loop is skipped and breaker stays false, so the web
            // fragment is added.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                //Busco a ver se ya esta esta pestaña abierta
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    breaker = "web".equals(fragmentManager.getBackStackEntryAt(i).getName());
                }
            }

            //Solo si esta en falso
            if (!breaker) {
                bundle = new Bundle();
                bundle.putString("link", url);
                fragment = new WebSocialFragment2();
                fragment.setArguments(bundle);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                // The name "web" given here is the one the back-stack check above matches on a
                // later call.
                ft.replace(R.id.fragment_main, fragment).addToBackStack("web").commit();
            }
        }
    }
    //CHROME TABS FIN -----------------------------------------------------------------------

    //WEBVIEW ----------------------------------------------------
    private class MyWebView extends WebViewClient {
        /**
         * This request-based overload is only called on Android N and later. On earlier versions
         * outside links are caught by the check in onPageStarted instead.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A link away from the main page opens through openWeb and is cancelled here, so the
            // WebView stays on the benefits page; the main page itself loads in the WebView.
            if (!request.getUrl().toString().equals(URL)) {
                openWeb(request.getUrl().toString(), contex);
                return true;
            }
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * This callback cannot cancel a load, so the WebView keeps loading the outside page while
         * openWeb opens it as well.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //Si es diferente a la URL principal, abro el link aparte
            if (!url.equals(URL) && URLUtil.isNetworkUrl(url)) {
                // Every web URL other than the main one is passed to openWeb; the network
                // problem page that hideErrorPage loads as data stays here.
                openWeb(url, contex);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            // Verificamos la versión de Android para evitar errores dependiendo de la versión.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript("javascript:document.body.style.color=\"#000000\";  ", null);
            } else {
                view.loadUrl("javascript:document.body.style.color=\"#000000\";");
            }

            // Runs for every finished page, including the network-problem page and outside pages,
            // so the indicator is hidden whichever page loads.
            if(wvNewsDescription != null)
                wvNewsDescription.setVisibility(View.VISIBLE);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);

            // Only the main page reports. The first finish while the fragment is visible and count
            // is 0 raises count to 1 and sends true. Any later reload, or a finish while the
            // fragment is hidden, sends false.
            if (url.equals(URL)) {
                if (getUserVisibleHint() && count == 0) {
                    count++;
                    response.loadedSite(true);
                } else {
                    response.loadedSite(false);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            //Mostrar página de error
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame() && error.getErrorCode() == ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (errorCode == ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        /**
         * Replaces the content with the "networkProblem" term wrapped in html tags, so that key
         * must exist in the app terms. Content loaded as data has no network URL, so onPageStarted
         * does not pass it to openWeb. Its URL also differs from URL, so onPageFinished reports
         * nothing for it.
         */
        private void hideErrorPage(WebView view) {
            view.loadData("<html>" + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
