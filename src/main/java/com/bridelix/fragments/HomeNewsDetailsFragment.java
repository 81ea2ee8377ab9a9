/*
 * Shows one news item passed in the fragment arguments under "news": its date, title and chosen
 * picture, and its body page in a WebView that stays hidden until the page finishes loading. The
 * picture index comes from the shared MyApplication store under "bestPictureIndex".
 * prepareShareFile downloads that same picture in the background into the file field, which the
 * share button later attaches. When the item has no article URL, the share button sends the image;
 * otherwise it sends the URL as text. A NewsCounter task reports the view and calls back
 * processFinish, which only logs the result.
 */
package com.bridelix.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.pojo.NewsPicture;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.NewsCounter;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;

/**
 * Implements AsyncResponse so that the NewsCounter task started at the end of onCreateView can
 * deliver its result to processFinish through its delegate field.
 */
public class HomeNewsDetailsFragment extends Fragment implements AsyncResponse {

    private StringBuffer newsDetailsDescription;
    private String tempText;

    private WebView wvNewsDescription;
    private HomeScreenNews homeScreenNews;
    private ProgressBar progressBar;
    private String URL;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Set on a background thread by prepareShareFile once Glide's download completes and read by
     * the share click handler, so it stays null until that download has finished.
     */
    private File file;

    public HomeNewsDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_news_details, null);


        progressBar = (ProgressBar) view.findViewById(R.id.progress_news);
        rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);

        ImageView iconShare = (ImageView) view.findViewById(R.id.share_icon);
        TextView textViewHeader = (TextView) view.findViewById(R.id.web_header);
        TextView tvNewsDay = (TextView) view.findViewById(R.id.news_day);
        TextView tvNewsMonth = (TextView) view.findViewById(R.id.news_month);

        Bundle bundle = getArguments();

        // Starting the image download here, before the rest of the view is set up, gives it the
        // most time to finish before the user can tap share.
        if (bundle != null) {
            homeScreenNews = (HomeScreenNews) bundle.getSerializable("news");
            prepareShareFile(homeScreenNews);
        }

        // Set dates.
        tvNewsDay.setText(homeScreenNews.getDayOfMonth());
        tvNewsMonth.setText(homeScreenNews.getNameOfMonth());

        textViewHeader.setText(homeScreenNews.getNewsTitle());
        // The image and its signature both use the "bestPictureIndex" picture, and the signature
        // is that picture's change time. A new change time therefore makes Glide fetch the image
        // again instead of reusing the cached copy.
        ImageView imageView = (ImageView) view.findViewById(R.id.ivNewsDetail);

        // Set news image.
        Glide.with(view.getContext())
                .load(homeScreenNews.getNewsPictures()
                        .get((int) MyApplication.getInstance().get("bestPictureIndex"))
                        .getPicURL())
                .placeholder(R.drawable.registration_address_1)
                .priority(Priority.IMMEDIATE)
                .signature(new StringSignature(homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

        // Initialize contents for news.
        newsDetailsDescription = new StringBuffer();

        // WebView setup.
        wvNewsDescription = (WebView) view.findViewById(R.id.wvNewsDescription);
        // JavaScript and DOM storage are on for the body page. On API 21 and above, mixed content
        // mode keeps an HTTPS page from loading HTTP resources.
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvNewsDescription.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // MyWebView keeps navigation on the article, reveals the view when a page finishes, and
        // swaps in an offline message on load errors when there is no network.
        WebViewClient webViewClient = new MyWebView();
        wvNewsDescription.setWebViewClient(webViewClient);

        // Kept in a field because shouldOverrideUrlLoading reloads it for every tapped link, so
        // links inside the body never leave the article.
        URL = homeScreenNews.getNewsBodyURL();

        // Load web site; the WebView is shown once the page has finished loading.
        wvNewsDescription.setVisibility(View.GONE);
        // The progress bar stays visible until MyWebView.onPageFinished hides it and shows this
        // WebView.
        wvNewsDescription.loadUrl(homeScreenNews.getNewsBodyURL());

        iconShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri bmpUri = null;
                Intent share = new Intent(Intent.ACTION_SEND);
                // Without an article URL the news image is shared instead
                if (homeScreenNews.getNewsArticleURL().equals("")) {
                    // If the download has not set file yet, or any step up to the chooser throws,
                    // the catch below shows the basicErrorTxt notification instead of sharing.
                    try {
                        bmpUri = FileProvider.getUriForFile(view.getContext(), "com.bridelix.fileprovider", file);

                        try {
                            // Opening and closing a stream checks that the content Uri resolves; a
                            // FileNotFoundException is only printed, and sharing goes ahead
                            // anyway.
                            getContext().getContentResolver().openInputStream(bmpUri).close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The grant flags give the receiving app temporary access to the
                        // FileProvider Uri, which it could not open otherwise.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        startActivity(Intent.createChooser(share, "Share image using"));
                    } catch (Exception e) {
                        // The message is the basicErrorTxt term from the appTerms map, with height
                        // and text size read from MyApplication, and it is shown inside
                        // rlSplashScreenMessageNotification.
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                                view.getContext(),
                                ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(),
                                (Long) MyApplication.getInstance().get("notificationHeight"),
                                (Integer) MyApplication.getInstance().get("textSizeNotification"),
                                rlSplashScreenMessageNotification,
                                2 * 1000, 500);
                    }
                } else {
                    try {
                        // With an article URL, only the URL is sent as plain text, so the
                        // downloaded file is not needed on this path.
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, homeScreenNews.getNewsArticleURL());
                        startActivity(Intent.createChooser(share, "Share image using"));
                    } catch (Exception e) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                                view.getContext(),
                                ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(),
                                (Long) MyApplication.getInstance().get("notificationHeight"),
                                (Integer) MyApplication.getInstance().get("textSizeNotification"),
                                rlSplashScreenMessageNotification,
                                2 * 1000, 500);
                    }
                }
            }
        });

        // Runs on the shared thread pool with the context, the fixed code "6" and this item's news
        // ID; the result comes back in processFinish.
        NewsCounter webTask = new NewsCounter();
        webTask.delegate = this;
        webTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getContext(),
                "6",
                String.valueOf(homeScreenNews.getNewsID()));
        return view;
    }


    /**
     * Method to destroy web view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        wvNewsDescription.loadUrl("");
        wvNewsDescription.stopLoading();
    }

    /**
     * Receives the NewsCounter output, only logs it under the "news_counter" tag and returns null.
     */
    @Override
    public String processFinish(String output) {
        Log.i("news_counter", output);
        return null;
    }

    /**
     * Private class used to handle events on WebView.
     */
    private class MyWebView extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.i("error", errorResponse.toString());
        }

        /**
         * A redirect is followed, so the body page arrives. Every other navigation the page asks
         * for is cancelled (true), and a tapped link reloads URL, so the WebView stays on the
         * article body. This request-based overload is only called on API 24 and above.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.isRedirect()) {
                return false;
            }
            if (request.hasGesture()) {
                view.loadUrl(URL);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished load, including the offline page from hideErrorPage, so
            // the WebView is revealed even when the body failed to load.
            super.onPageFinished(view, url);
            // Remove progress bar.
            progressBar.setVisibility(View.GONE);

            // Display WebView.
            wvNewsDescription.setVisibility(View.VISIBLE);
        }

        /**
         * The WebResourceError overload is only called from API 23; the lint suppression covers
         * that, and older devices reach the integer-code overload below. The page is replaced only
         * when Util.isNetworkConnected reports no connection, so other errors leave the WebView as
         * it is.
         */
        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            boolean isConnected = Util.isNetworkConnected(view.getContext());
            if (!isConnected) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Same rule as the overload above: the offline message replaces the page only when
            // there is no network connection.
            super.onReceivedError(view, errorCode, description, failingUrl);

            boolean isConnected = Util.isNetworkConnected(view.getContext());

            if (!isConnected) {
                hideErrorPage(view);
            }
        }

        /**
         * Wraps the networkProblem term from appTerms in a bare html element and loads it as UTF-8
         * HTML, replacing whatever the WebView held.
         */
        private void hideErrorPage(WebView view) {
            view.loadData("<html>"
                            + ((AppTerm) (((LinkedHashMap) MyApplication.getInstance().get("appTerms"))).get("networkProblem")).getTerm()
                            + "</html>",
                    "text/html; charset=utf-8",
                    "UTF-8");
        }
    }

    /**
     * Fetches the displayed picture as a file on the thread pool, so the blocking future.get()
     * never runs on the UI thread. If the download is interrupted or fails, the exception is
     * printed and file keeps its previous value.
     */
    private void prepareShareFile(final HomeScreenNews homeScreenNews) {

        this.homeScreenNews = homeScreenNews;

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                FutureTarget<File> future = null;
                try {
                    // downloadOnly(500, 500) asks Glide for the cached source file instead of a
                    // decoded bitmap, and the path of that file is what the share intent later
                    // attaches.
                    future = Glide.with(HomeNewsDetailsFragment.this.getContext())
                            .load(homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL()).downloadOnly(500, 500);
                    file = future.get();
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

}
