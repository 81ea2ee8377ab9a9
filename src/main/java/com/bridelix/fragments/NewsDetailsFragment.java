/*
 * Displays one news item handed in under the "news" argument, in one of two layouts. If the item
 * has an article URL and its type is not "1", newWayLoad fills a web header, and loadBody loads
 * the article into a second WebView. Otherwise oldWayLoad builds a native header with date, title
 * and picture, and loads the body URL into a WebView driven by MyWebView. Meanwhile
 * prepareShareFile downloads the picture into the file field, which the share button sends when
 * there is no article URL. Each time the view is created a NewsCounter task runs, and its reply is
 * only logged.
 */
package com.bridelix.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.bridelix.settings.WebViewHeader;
import com.bridelix.settings.WebViewNewsDetails;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.NewsCounter;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;

/**
 * Implements AsyncResponse so that NewsCounter can return its result through processFinish.
 */
public class NewsDetailsFragment extends Fragment implements AsyncResponse {

    private String tempText;
    private ProgressBar progressBar2;
    private String URL;
    /**
     * oldWayLoad points this at wvNewsDescription and loadBody points it at wvNewsDescription2;
     * MyWebView.onPageFinished makes visible whichever one it holds.
     */
    private WebView wvNewsDescription;
    private WebView wvNewsDescription2, wvNewsHeadline;
    private HomeScreenNews homeScreenNews;
    private TextView tv_webHeader_static;
    private StringBuffer newsDetailsDescription;
    private AVLoadingIndicatorView progressBar;
    private View view;
    private ImageView shareIcon;
    /**
     * Written by prepareShareFile on a pool thread and read by the share handlers; it stays null
     * until that download finishes, and also if the download fails.
     */
    private File file;
    private RelativeLayout rlSplashScreenMessageNotification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_news_details, null);

        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.progress_news);
        progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);
        rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);

        tv_webHeader_static = (TextView) view.findViewById(R.id.web_header_static);

        shareIcon = (ImageView) view.findViewById(R.id.share_icon);

        Bundle arguments = getArguments();


        // The item must arrive serialized under "news"; prepareShareFile both stores it in
        // homeScreenNews and starts the picture download.
        if (arguments != null) {
            homeScreenNews = (HomeScreenNews) arguments.getSerializable("news");
            prepareShareFile(homeScreenNews);
        }

        if (homeScreenNews != null) {
            // Examples: article URL "" or type "1" leads to oldWayLoad; a non-empty URL with type
            // "2" leads to newWayLoad.
            if (!homeScreenNews.getNewsArticleURL().equals("") && !homeScreenNews.getNewsType().equals("1")) {
                newWayLoad();
            }
            else {
                oldWayLoad();
            }
        }

        // Reports the view with the arguments "6" and the news ID on the thread pool, so it runs
        // alongside any other pool tasks; the reply comes back through processFinish.
        NewsCounter newsCounter = new NewsCounter();
        newsCounter.delegate = this;
        newsCounter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getContext(), "6", String.valueOf(homeScreenNews.getNewsID()));
        return view;
    }

    /**
     * Shows the native header views, fills the date, month, title and picture, then loads the body
     * URL into wvNewsDescription. That WebView stays hidden behind the progress indicator until
     * MyWebView.onPageFinished shows it.
     */
    private void oldWayLoad() {

        view.findViewById(R.id.white_line).setVisibility(View.VISIBLE);
        TextView webHeader = (TextView) view.findViewById(R.id.web_header);
        webHeader.setVisibility(View.VISIBLE);
        TextView newsDay = (TextView) view.findViewById(R.id.news_day);
        newsDay.setVisibility(View.VISIBLE);
        TextView newsMonth = (TextView) view.findViewById(R.id.news_month);
        newsMonth.setVisibility(View.VISIBLE);
        LinearLayout headerNews = (LinearLayout) view.findViewById(R.id.header_news);
        headerNews.setVisibility(View.VISIBLE);

        // A value of -1 marks a day not stored on the item. Both branches show Util.getDayOfMonth
        // padded to two digits, so 7 becomes "07" and 12 stays "12"; the first branch decides the
        // padding from Util's value, the second from the stored day.
        if (homeScreenNews.getDayOfMonth() == -1) {
            if (Util.getDayOfMonth(homeScreenNews) <= 9) {
                newsDay.setText("0" + Util.getDayOfMonth(homeScreenNews));
            } else {
                newsDay.setText(Util.getDayOfMonth(homeScreenNews) + "");
            }
        } else {
            if (homeScreenNews.getDayOfMonth() <= 9) {
                newsDay.setText("0" + Util.getDayOfMonth(homeScreenNews));
            } else {
                newsDay.setText(Util.getDayOfMonth(homeScreenNews) + "");
            }
        }
        newsMonth.setText(homeScreenNews.getNameOfMonth());
        webHeader.setText(homeScreenNews.getNewsTitle());
        ImageView newsImage = (ImageView) view.findViewById(R.id.ivNewsDetail);
        // Uses the picture at the app-wide "bestPictureIndex". Its change time is both appended as
        // "?pic=" and used as the cache signature, so a new change time gives a new cache key.
        // SOURCE keeps the original download on disk.
        Glide.with(view.getContext())
                .load(homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL() + "?pic=" + homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime())
                .placeholder(R.drawable.news_placeholder)
                .priority(Priority.IMMEDIATE)
                .signature(new StringSignature(homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(newsImage);
        newsImage.setVisibility(View.VISIBLE);
        newsDetailsDescription = new StringBuffer();
        wvNewsDescription = (WebView) view.findViewById(R.id.wvNewsDescription);
        // JavaScript must stay enabled because onPageFinished runs a script that turns the body
        // text white.
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.getSettings().setDomStorageEnabled(true);
        wvNewsDescription.setWebViewClient(new MyWebView());
        // Kept for MyWebView.shouldOverrideUrlLoading, which reloads this URL for every link tapped
        // inside the body.
        URL = homeScreenNews.getNewsBodyURL();
        progressBar.setVisibility(View.VISIBLE);
        wvNewsDescription.setVisibility(View.GONE);
        // The transparent background lets the layout behind show through; the text is turned white
        // once the page finishes.
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        wvNewsDescription.loadUrl(homeScreenNews.getNewsBodyURL());
        getActivity().getPackageManager();
        // Without an article URL, the downloaded picture is shared as a JPEG through the
        // "com.bridelix.fileprovider" authority; with one, the URL is shared as plain text. Any
        // exception on either path shows the "basicErrorTxt" term as an error notification inside
        // rlSplashScreenMessageNotification.
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                if (homeScreenNews.getNewsArticleURL().equals("")) {
                    try {
                        // Opening and closing a stream checks that the URI resolves. A
                        // FileNotFoundException is only printed, and the share still goes ahead.
                        Uri imgUri =  FileProvider.getUriForFile(NewsDetailsFragment.this.view.getContext(), "com.bridelix.fileprovider", file);
                        try {
                            getContext().getContentResolver().openInputStream(imgUri).close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // These grants let the app picked in the chooser open the content URI.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        sendIntent.setType("image/jpeg");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                        startActivity(Intent.createChooser(sendIntent, "Share image using"));
                    }catch (Exception e){
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, NewsDetailsFragment.this.view.getContext(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                } else {
                    try {
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, homeScreenNews.getNewsArticleURL());
                        startActivity(Intent.createChooser(sendIntent, "Share image using"));
                    }catch (Exception e){
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, NewsDetailsFragment.this.view.getContext(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            }
        });

    }

    /**
     * The header comes from loadHeader, and the share button behaves exactly as the one set up in
     * oldWayLoad.
     */
    private void newWayLoad() {

        loadHeader();

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                if (homeScreenNews.getNewsArticleURL().equals("")) {
                    try {
                        Uri imgUri =  FileProvider.getUriForFile(NewsDetailsFragment.this.view.getContext(), "com.bridelix.fileprovider", file);
                        try {
                            getContext().getContentResolver().openInputStream(imgUri).close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        sendIntent.setType("image/jpeg");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                        startActivity(Intent.createChooser(sendIntent, "Share image using"));
                    }catch (Exception e){
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, NewsDetailsFragment.this.view.getContext(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                } else {
                    try {
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, homeScreenNews.getNewsArticleURL());
                        startActivity(Intent.createChooser(sendIntent, "Share image using"));
                    }catch (Exception e){
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, NewsDetailsFragment.this.view.getContext(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            }
        });
    }

    /**
     * Type "1" gets a plain title in the "bariol" typeface from MyApplication, then loadBody. Any
     * other type shows the progress indicator and loads the body URL into the headline WebView;
     * its WebViewHeader client is given this fragment and that indicator.
     */
    private void loadHeader() {
        wvNewsHeadline = (WebView) view.findViewById(R.id.wvNewsHeadline);
        if (homeScreenNews.getNewsType().equals("1")) {
            tv_webHeader_static.setVisibility(View.VISIBLE);
            tv_webHeader_static.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            tv_webHeader_static.setText(homeScreenNews.getNewsTitle());
            loadBody();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            wvNewsHeadline.setVisibility(View.VISIBLE);
            wvNewsHeadline.getSettings().setJavaScriptEnabled(true);
            wvNewsHeadline.setWebViewClient(new WebViewHeader(wvNewsHeadline, this, null, progressBar));
            wvNewsHeadline.setBackgroundColor(Color.BLACK);

            wvNewsHeadline.loadUrl(homeScreenNews.getNewsBodyURL());
        }
    }

    /**
     * Loads the article URL into the second body WebView under a WebViewNewsDetails client and
     * hides the white divider line. It also repoints the wvNewsDescription field at this WebView.
     */
    public void loadBody(){
        wvNewsDescription = (WebView) view.findViewById(R.id.wvNewsDescription2);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar, wvNewsDescription));
        wvNewsDescription.setBackgroundColor(Color.WHITE);
        wvNewsDescription.loadUrl(homeScreenNews.getNewsArticleURL());
        view.findViewById(R.id.white_line).setVisibility(View.GONE);

        // Drives progressBar2 from the page progress (0 to 100). It re-tints the bar red on every
        // update and hides it when progress reaches 100; if tinting fails, the exception is only
        // printed and the progress is still set.
        wvNewsDescription.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar2.setVisibility(View.VISIBLE);
                try {
                    progressBar2.getProgressDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.main_color_red), PorterDuff.Mode.SRC_IN);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("progres", String.valueOf(progress));
                progressBar2.setProgress(progress);
                if (progress == 100) {
                    progressBar2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The NewsCounter reply is only written to the log, and the method returns null.
     */
    @Override
    public String processFinish(String output) {
        Log.i("news_counter", output);
        return null;
    }

    /**
     * Storing the item here means homeScreenNews is set as soon as the arguments are read, before
     * either load path runs.
     */
    private void prepareShareFile(HomeScreenNews homeScreenNews) {
        this.homeScreenNews = homeScreenNews;

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // this is expensive, do it on a background thread
                try {
                    // downloadOnly(500, 500).get() blocks until Glide has the file on disk, which
                    // is why this runs on the pool rather than the main thread.
                    file = Glide.with(getContext())
                            .load(homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL())
                            .downloadOnly(500, 500).get();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * WebViewClient for the oldWayLoad body. It keeps navigation on the body URL, turns the page
     * text white once loaded, and replaces failed host lookups with the "networkProblem" term.
     */
    private class MyWebView extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A redirect is followed, so the body page arrives. Returning true otherwise keeps the
            // WebView on the body page: tapped links reload the body rather than navigate.
            if (request.isRedirect()) {
                return false;
            }
            if (request.hasGesture()) {
                view.loadUrl(URL);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            // evaluateJavascript exists only from KitKat on; older versions run the same script
            // through a javascript: URL.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript("javascript:document.body.style.color=\"#ffffff\";",null);
            } else {
                view.loadUrl("javascript:document.body.style.color=\"#ffffff\";");
            }

            // Shows the body that oldWayLoad hid and removes the loading indicator; both are
            // null-checked before use.
            if (wvNewsDescription != null)
                wvNewsDescription.setVisibility(View.VISIBLE);

            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload takes a WebResourceRequest and a WebResourceError and returns at once
            // below Marshmallow; the int-code overload below handles host lookups by error code
            // alone.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }

            // Only a failed host lookup of the page itself is replaced. Other errors leave the
            // WebView's own error page.
            if (request.isForMainFrame() && error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        /* Shows the network problem message when the host cannot be resolved. */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                hideErrorPage(webView);
            }
        }

        /**
         * Replaces the page with the "networkProblem" term from appTerms, wrapped in an html
         * element and passed as UTF-8 text/html.
         */
        private void hideErrorPage(WebView webView) {
            webView.loadData("<html>"+((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm()+"</html>", "text/html; charset=utf-8", "UTF-8");
        }

    }

}
