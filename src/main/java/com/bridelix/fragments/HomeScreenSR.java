/*
 * Shows a match-detail screen whose central web view loads a remote match page for the match id
 * passed in the arguments, with a row of tab buttons that reload the same page with a different wn
 * parameter. Below it, a three-button odds row (home, draw, away) is built from a shared Games
 * object and routes clicks into placeBet, which picks one of several bet dialogs from flags in
 * AllLinks and the user's login state. Banners, links, terms and flags all come from the
 * MyApplication key-value store, so those entries must be filled before the fragment is created or
 * shown. Ads run on the side: a small banner posted after one second, a timed interstitial, and a
 * click-count interstitial fired from the tab buttons, all keyed on app page index "700" and
 * suppressed while the store's gameShowed flag is true.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.fantasygame.GameBetDialog;
import com.bridelix.fantasygame.PlaceBetDialog;
import com.bridelix.fantasygame.Verification18Dialog;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Games;
import com.bridelix.pojo.TeamTerms;
import com.bridelix.settings.MyApplication;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Holds its view references, ad timers and dialogs as instance fields; most are assigned in
 * onCreateView and used later from click listeners and posted runnables.
 */
public class HomeScreenSR extends Fragment {

    /**
     * Labels inside the three odds buttons; createOdds writes team short names and the draw term
     * into them and dims them to alpha 0.3 when a bet on this match already exists.
     */
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    /**
     * Prompt shown above the odds row; its text comes from the homeGameBetInfo term and it is
     * shown or hidden together with liveOdds.
     */
    protected TextView selecione;
    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;

    private String leagueName;
    private String leagueId;

    String timeFinal = "";
    /**
     * Counts tab-button clicks for addClickInterstitial; it only grows and is never reset while
     * this instance lives, so each click-count threshold can match at most once.
     */
    private int touchCounter = 0;

    private InterstitialAd interstitialAd;
    private InterstitialAd clickInterstitialAd;

    /**
     * The two handler/runnable pairs are set by addInterstitialBanner and cancelled and cleared in
     * onStop; keeping the runnables as fields is what makes removeCallbacks possible.
     */
    private Handler handlerInterAdMob;
    private Runnable runnableAdMob;
    private Handler handlerInter;
    private Runnable runnable;

    private ArrayList<Banner> banners;
    private AllLinks allLinks;

    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;

    /**
     * Team terms map read from the store and handed unchanged to every bet dialog.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private RelativeLayout adViewHolder;

    private Context context;
    private Commercial commercial;

    protected LinearLayout liveOdds;

    /**
     * Match data read from the store under homeMatchOdds; may be null, in which case createOdds
     * hides the odds row.
     */
    private Games game;

    private String URL;
    private WebView webView;
    private String matchId;
    private ImageView home;
    private ImageView news;
    private ImageView commentary;
    private ImageView headTohead;
    private ImageView statistics;

    private AVLoadingIndicatorView progressBar;
    private Bundle bundle;

    /**
     * Fades a tapped tab button from full to 0.2 alpha; one shared instance is started on
     * whichever button was clicked.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);

    private int pageCounter = 0;

    /**
     * Reads banners, allLinks and teamTermses from the shared store at construction time, so those
     * entries must already be set when the fragment is instantiated; later changes to the store
     * are not seen by these fields except where methods re-read the store themselves.
     */
    public HomeScreenSR() {
        this.banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view's context is kept as the field context; later code casts it to
        // MainActivity, so the fragment must be hosted by that activity.
        View view = inflater.inflate(R.layout.fragment_sports_radar, container, false);
        progressBar = view.findViewById(R.id.animation);
        context = view.getContext();

        // Time-zone suffix used in every page URL; the URL appends two zeros after it to form the
        // tz parameter.
        timeFinal = Utils.dayLightSavingTime();

        bundle = getArguments();

        // getArguments must return a bundle here, otherwise getString is called on null and view
        // creation fails; the match id goes straight into the URL query.
        matchId = bundle.getString("matchID");
        game = (Games) MyApplication.getInstance().get("homeMatchOdds");

        leagueName = allLinks.getHomeTournamentName();

        // Initial page uses wn=0, the same request the home tab builds, so the first load and a
        // tap on home show the same page.
        URL = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + matchId + "&tz=GMT" + timeFinal + "00&apid=6&lang=" + com.esports.service.settings.Settings.getLanguage(context);

        home = view.findViewById(R.id.main_home);
        headTohead = view.findViewById(R.id.head_to_head);
        statistics = view.findViewById(R.id.statistics);
        news = view.findViewById(R.id.news);
        commentary = view.findViewById(R.id.comentary);

        liveOdds = view.findViewById(R.id.live_odds);
        homeOdd = view.findViewById(R.id.home_odd_button);
        xOdd = view.findViewById(R.id.x_odd_button);
        awayOdd = view.findViewById(R.id.away_odd_button);
        homeOddTxt = view.findViewById(R.id.odd_home);
        xOddTxt = view.findViewById(R.id.odd_x);
        awayOddTxt = view.findViewById(R.id.odd_away);
        selecione = view.findViewById(R.id.selecione);

        // Hidden up front so it only appears when addSmallBanner falls back to an AdMob banner.
        adViewHolder = view.findViewById(R.id.ad_view_holder);
        adViewHolder.setVisibility(View.GONE);

        // Both ad setups run before the web view is configured; each only posts delayed work, so
        // neither blocks the page load.
        addSmallBanner(view);
        addInterstitialBanner();

        webView = view.findViewById(R.id.wvWeb);
        // The custom client drives the progress indicator and swaps in an offline message on load
        // errors; JavaScript is enabled so the remote page can run its scripts.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Black background matches the white text of the offline message written by hideErrorPage.
        webView.setBackgroundColor(Color.BLACK);
        webView.loadUrl(URL);

        // Reports a stats event with page code "700"; a logged-in user is identified by getUserR,
        // anyone else by getUserD.
        if (com.esports.service.settings.Settings.isLoggedIn(view.getContext())) {
            Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserR(view.getContext()), "700");
        } else {
            Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserD(view.getContext()), "700");
        }

        // The five tab listeners share one pattern: count the click toward a click interstitial,
        // play the fade, reload the page with a tab-specific wn value (home 0, news 1, statistics
        // 4, commentary 5, head-to-head 6) and report a stats event whose code differs per tab.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called before the page reload so the click counter advances on every tab tap,
                // including repeated taps on the same tab.
                addClickInterstitial();
                v.startAnimation(animation);
                String url = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + matchId + "&tz=GMT" + timeFinal + "00" + "&apid=6&lang=" + com.esports.service.settings.Settings.getLanguage(context);
                webView.loadUrl(url);

                if (com.esports.service.settings.Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserR(view.getContext()), "700");
                } else {
                    Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserD(view.getContext()), "700");
                }
            }
        });

        // Head-to-head tab, wn=6, stats code "70001".
        headTohead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String url = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + matchId + "&tz=GMT" + timeFinal + "00" + "&apid=6&lang=" + com.esports.service.settings.Settings.getLanguage(context);
                webView.loadUrl(url);

                if (com.esports.service.settings.Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserR(view.getContext()), "70001");
                } else {
                    Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserD(view.getContext()), "70001");
                }
            }
        });

        // Statistics tab, wn=4, stats code "70002".
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String url = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + matchId + "&tz=GMT" + timeFinal + "00" + "&apid=6&lang=" + com.esports.service.settings.Settings.getLanguage(context);
                webView.loadUrl(url);

                if (com.esports.service.settings.Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserR(view.getContext()), "70002");
                } else {
                    Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserD(view.getContext()), "70002");
                }
            }
        });

        // News tab, wn=1, stats code "70003".
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String url = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + matchId + "&tz=GMT" + timeFinal + "00" + "&apid=6&lang=" + com.esports.service.settings.Settings.getLanguage(context);
                webView.loadUrl(url);

                if (com.esports.service.settings.Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserR(view.getContext()), "70003");
                } else {
                    Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserD(view.getContext()), "70003");
                }
            }
        });

        // Commentary tab, wn=5, stats code "70004".
        commentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String url = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + matchId + "&tz=GMT" + timeFinal + "00" + "&apid=6&lang=" + com.esports.service.settings.Settings.getLanguage(context);
                webView.loadUrl(url);

                if (com.esports.service.settings.Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserR(view.getContext()), "70004");
                } else {
                    Util.collectUserStats(view.getContext(), "6", com.esports.service.settings.Settings.getUserD(view.getContext()), "70004");
                }
            }
        });

        // Runs after all odds views are bound, because it reads and changes every one of them.
        createOdds();

        return view;
    }

    /**
     * Ties the progress indicator to page loading and replaces failed loads with a local message
     * when the device has no network.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, final String url) {
            // Hides the indicator once any page finishes, including the local error page written
            // by hideErrorPage.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap fa) {
            super.onPageStarted(view, url, fa);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * The older callback is used by older platform versions and the request-based overload by
         * newer ones; both apply the same check so the offline message appears on either.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Errors that occur while a network is present are left to the WebView's default
            // handling; only the offline case replaces the content.
            if (!com.bridelix.settings.Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            if (!com.bridelix.settings.Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        /**
         * Could not connect to network, display a message.
         *
         * @param view The WebView object.
         */
        private void hideErrorPage(WebView view) {
            // Builds a minimal HTML page with the networkProblem term in white; the appTerms map
            // and that key must exist in the store or the lookup fails.
            String summary = "" + "<html>" + " " + "<font color=\"white\">" + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm() + "</font>" + "</html>";
            view.loadData(summary, "text/html; charset=utf-8", "UTF-8");
        }
    }

    /**
     * Rechecks whether the current match already has a bet and, if so, dims all three odds labels
     * and rebinds the buttons to show the already-placed notice; when no bet is found it changes
     * nothing, so listeners from createOdds stay in place.
     */
    public void refreshPicks() {
        // Re-read from the store on each call so it sees bets recorded after the view was built.
        final LinkedHashMap<Integer, Integer> betMatchIds = (LinkedHashMap<Integer, Integer>) MyApplication.getInstance().get("betMatchIds");
        if (betMatchIds.containsKey(String.valueOf(game.getMatchID()))) {
            homeOddTxt.setAlpha(0.3F);
            homeOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built-in fallback text used when the betAlreadyExists term is missing from
                    // appTerms.
                    String text = "Bet already placed!";
                    LinkedHashMap linkedHashMap = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                    if (linkedHashMap.get("betAlreadyExists") != null) {
                        AppTerm appTerm = (AppTerm) linkedHashMap.get("betAlreadyExists");
                        if (appTerm != null) {
                            text = appTerm.getTerm();
                        }
                    }
                    showDefaultNotification(text);
                }
            });
            xOddTxt.setAlpha(0.3F);
            xOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = "Bet already placed!";
                    LinkedHashMap linkedHashMap = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                    if (linkedHashMap.get("betAlreadyExists") != null) {
                        AppTerm appTerm = (AppTerm) linkedHashMap.get("betAlreadyExists");
                        if (appTerm != null) {
                            text = appTerm.getTerm();
                        }
                    }
                    showDefaultNotification(text);
                }
            });
            awayOddTxt.setAlpha(0.3F);
            awayOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = "Bet already placed!";
                    LinkedHashMap linkedHashMap = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                    if (linkedHashMap.get("betAlreadyExists") != null) {
                        AppTerm appTerm = (AppTerm) linkedHashMap.get("betAlreadyExists");
                        if (appTerm != null) {
                            text = appTerm.getTerm();
                        }
                    }
                    showDefaultNotification(text);
                }
            });
        }
    }

    /**
     * Decides whether the odds row is shown and what each of its three buttons does: the row
     * appears only when game is non-null, its flag is 2 and DroidBetGameEnabled is "1"; every
     * other case hides the row and the prompt.
     */
    private void createOdds() {
        if (game != null) {
            // First pass only sets the prompt text from homeGameBetInfo; an empty string is used
            // when that term is absent, and nothing is set when appTerms itself is missing.
            if (game.getFlag() == 2) {
                LinkedHashMap linkedHashMap = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
                if (linkedHashMap != null) {
                    String text = "";
                    AppTerm appTerm = (AppTerm) linkedHashMap.get("homeGameBetInfo");
                    if (appTerm != null) {
                        text = appTerm.getTerm();
                    }
                    selecione.setText(text);
                }
            }

        }
        if (game != null) {
            if (game.getFlag() == 2) {

                // Compared with equals on the returned value, so getDroidBetGameEnabled must not
                // be null here.
                if (allLinks.getDroidBetGameEnabled().equals("1")) {

                    liveOdds.setVisibility(View.VISIBLE);
                    selecione.setVisibility(View.VISIBLE);
                    // Alpha, colour and listeners are reset before the per-outcome checks so a
                    // rerun of this method starts clean and does not keep a previous dim state or
                    // handler.
                    homeOddTxt.setAlpha(1);
                    xOddTxt.setAlpha(1);
                    awayOddTxt.setAlpha(1);

                    homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                    xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                    awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));

                    homeOdd.setOnClickListener(null);
                    awayOdd.setOnClickListener(null);
                    xOdd.setOnClickListener(null);

                    // A "-" odd means no price: the button only shows the noOddToBet notice
                    // instead of opening a bet dialog.
                    if (game.getHomeOdd().equals("-")) {
                        homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String text = "No odds to bet!";
                                LinkedHashMap linkedHashMap = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                                if (linkedHashMap.get("noOddToBet") != null) {
                                    AppTerm appTerm = (AppTerm) linkedHashMap.get("noOddToBet");
                                    if (appTerm != null) {
                                        text = appTerm.getTerm();
                                    }
                                }
                                showDefaultNotification(text);
                            }
                        });
                    } else {

                        // Already-bet check per outcome; a hit dims that label and binds the
                        // already-placed notice, a miss binds placeBet.
                        final LinkedHashMap<Integer, Integer> betMatchIds = (LinkedHashMap<Integer, Integer>) MyApplication.getInstance().get("betMatchIds");
                        if (betMatchIds.containsKey(String.valueOf(game.getMatchID()))) {
                            homeOddTxt.setAlpha(0.3F);
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String text = "Bet already placed!";
                                    LinkedHashMap linkedHashMap = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                                    if (linkedHashMap.get("betAlreadyExists") != null) {
                                        AppTerm appTerm = (AppTerm) linkedHashMap.get("betAlreadyExists");
                                        if (appTerm != null) {
                                            text = appTerm.getTerm();
                                        }
                                    }
                                    showDefaultNotification(text);
                                }
                            });
                        } else {
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Home outcome is passed to placeBet as 1; away is 2 and draw
                                    // is 3, so the draw button does not use the middle number.
                                    placeBet(1);
                                }
                            });
                        }
                    }
                    if (game.getxOdd().equals("-")) {
                        xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String text = "No odds to bet!";
                                LinkedHashMap linkedHashMap = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                                if (linkedHashMap.get("noOddToBet") != null) {
                                    AppTerm appTerm = (AppTerm) linkedHashMap.get("noOddToBet");
                                    if (appTerm != null) {
                                        text = appTerm.getTerm();
                                    }
                                }
                                showDefaultNotification(text);
                            }
                        });
                    } else {

                        final LinkedHashMap<Integer, Integer> betMatchIds = (LinkedHashMap<Integer, Integer>) MyApplication.getInstance().get("betMatchIds");
                        if (betMatchIds.containsKey(String.valueOf(game.getMatchID()))) {
                            xOddTxt.setAlpha(0.3F);
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String text = "Bet already placed!";
                                    LinkedHashMap linkedHashMap = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                                    if (linkedHashMap.get("betAlreadyExists") != null) {
                                        AppTerm appTerm = (AppTerm) linkedHashMap.get("betAlreadyExists");
                                        if (appTerm != null) {
                                            text = appTerm.getTerm();
                                        }
                                    }
                                    showDefaultNotification(text);
                                }
                            });
                        } else {
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Draw outcome, value 3.
                                    placeBet(3);
                                }
                            });
                        }
                    }
                    if (game.getAwayOdd().equals("-")) {
                        awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String text = "No odds to bet!";
                                LinkedHashMap linkedHashMap = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                                if (linkedHashMap.get("noOddToBet") != null) {
                                    AppTerm appTerm = (AppTerm) linkedHashMap.get("noOddToBet");
                                    if (appTerm != null) {
                                        text = appTerm.getTerm();
                                    }
                                }
                                showDefaultNotification(text);
                            }
                        });
                    } else {

                        final LinkedHashMap<Integer, Integer> betMatchIds = (LinkedHashMap<Integer, Integer>) MyApplication.getInstance().get("betMatchIds");
                        if (betMatchIds.containsKey(String.valueOf(game.getMatchID()))) {
                            awayOddTxt.setAlpha(0.3F);
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String text = "Bet already placed!";
                                    LinkedHashMap linkedHashMap = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                                    if (linkedHashMap.get("betAlreadyExists") != null) {
                                        AppTerm appTerm = (AppTerm) linkedHashMap.get("betAlreadyExists");
                                        if (appTerm != null) {
                                            text = appTerm.getTerm();
                                        }
                                    }
                                    showDefaultNotification(text);
                                }
                            });
                        } else {
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Away outcome, value 2.
                                    placeBet(2);
                                }
                            });
                        }
                    }

                    // Button labels: team short names for home and away, and for the middle button
                    // the betDraw term in upper case, falling back to "DRAW" when the term is
                    // missing; the middle label is left unchanged when appTerms is absent.
                    homeOddTxt.setText(game.getHomeShortName());
                    LinkedHashMap linkedHashMap = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                    if (linkedHashMap != null) {
                        String text = "DRAW";
                        AppTerm appTerm = (AppTerm) linkedHashMap.get("betDraw");
                        if (appTerm != null) {
                            text = appTerm.getTerm().toUpperCase();
                        }
                        xOddTxt.setText(text);
                    }
                    awayOddTxt.setText(game.getAwayShortName());

                } else {
                    // Betting game switched off in AllLinks: the row and prompt are hidden even
                    // though match data exists.
                    liveOdds.setVisibility(View.GONE);
                    selecione.setVisibility(View.GONE);
                }
            } else {
                liveOdds.setVisibility(View.GONE);
                selecione.setVisibility(View.GONE);
            }
        } else {
            liveOdds.setVisibility(View.GONE);
            selecione.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses and shows a bet dialog for outcome val (1 home, 2 away, 3 draw) from the user's
     * login id, the DroidRealBet switch, an optional start date and the DroidBetPopup rule; if
     * DroidRealBet is neither "1" nor "0" no dialog is shown.
     */
    public void placeBet(int val) {
        /**
         * REAL BET
         */
        if (Settings.getUserR(context).equals("0")) {
            /**
             * REAL USER NOT LOGGED IN
             *
             */
            if (allLinks.getDroidRealBet().equals("1")) {
                // Parses the yyyy-MM-dd start date; if parsing fails the exception is swallowed
                // and myDate keeps the instant it was created, just before today.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date myDate = new Date();
                Date today = new Date();

                try {
                    myDate = format.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {

                }

                // Example: with a start date of tomorrow, today is not after it, so the first
                // branch runs; both branches here open a PlaceBetDialog, and only the second keeps
                // it in the placeBetDialog field.
                if (!allLinks.getActiveRealBetFromDate().equals("") && !today.after(myDate)) {
                    /**
                     * Real bet date is set and not passed yet
                     */
                    PlaceBetDialog dialog = new PlaceBetDialog(context, game, teamTerms, val, leagueName, leagueId);
                    dialog.showDialog();

                } else {
                    placeBetDialog = new PlaceBetDialog(context, game, teamTerms, val, leagueName, leagueId);
                    placeBetDialog.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                /**
                 * ENABLE FANTASY BET
                 */
                PlaceBetDialog dialog = new PlaceBetDialog(context, game, teamTerms, val, leagueName, leagueId);
                dialog.showDialog();
            }
        }
        /**
         * REAL USER LOGGED IN
         *
         */
        else if (!Settings.getUserR(context).equals("0")) {
            // A logged-in user with an empty nickname is sent to the 18+ verification dialog,
            // which receives the same bet arguments; the context cast requires MainActivity as
            // host.
            if (com.esports.service.settings.Settings.getNickName(context).equals("")) {
                /**
                 *
                 * PLACE 18+ VALIDATION
                 *
                 */
                verification18Dialog = new Verification18Dialog((MainActivity) context, game, teamTerms, val, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date myDate = new Date();
                    Date today = new Date();

                    try {
                        myDate = format.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {

                    }

                    // Same date check as in the logged-out branch: a set start date that has not
                    // passed yet always opens PlaceBetDialog, skipping the popup rule.
                    if (!allLinks.getActiveRealBetFromDate().equals("") && !today.after(myDate)) {
                        /**
                         * Real bet date is set and not passed yet
                         */
                        PlaceBetDialog dialog = new PlaceBetDialog(context, game, teamTerms, val, leagueName, leagueId);
                        dialog.showDialog();
                    } else {
                        /**
                         * if popup = 1 then GameBetDialog is shown on every bet
                         * else if popup = 0 then PlaceBetDialog is shown
                         * else popup is compared with the number of user bets
                         */
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, game, teamTerms, val, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(context, game, teamTerms, val, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))) {
                            gameBetDialog = new GameBetDialog(context, game, teamTerms, val, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))) {
                            placeBetDialog = new PlaceBetDialog(context, game, teamTerms, val, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        }
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    /**
                     * ENABLE FANTASY BET
                     */
                    PlaceBetDialog dialog = new PlaceBetDialog(context, game, teamTerms, val, leagueName, leagueId);
                    dialog.showDialog();
                }
            }
        }
    }

    /**
     * Shows a short error-style message in the host activity's notification view and hides that
     * view again after 2500 ms; a call made while the view is already visible is ignored, so
     * messages never stack.
     */
    public void showDefaultNotification(String message) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            // The height and text size come from the store as Long and Integer; the casts fail if
            // the stored types differ.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                    context, message,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity) context).notification, 2000, 500);

            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Cancels the pending interstitial runnables and drops both handlers so no ad fires after the
     * fragment stops; since they are only posted from onCreateView, a stop and restart without a
     * new view does not schedule them again.
     */
    @Override
    public void onStop() {
        if (handlerInterAdMob != null) {
            if (runnableAdMob != null) {
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
        if (handlerInter != null) {
            if (runnable != null) {
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }
        super.onStop();
    }

    /**
     * Publishes this instance under the store key fragment each time it resumes, so the entry
     * points at the most recently resumed fragment that sets it.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
    }

    /**
     * Schedules at most one timed interstitial: the first banner of type "4" for page "700" whose
     * close delay exceeds 100 is shown through Commercial after (delay - 100) seconds; if no
     * banner qualifies and the AdMob status is "1", an AdMob interstitial is requested after 15
     * seconds instead.
     */
    private void addInterstitialBanner() {
        // Reads banners again from the store rather than using the field, so it reflects the store
        // at view creation.
        final ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        handlerInterAdMob = new Handler();
        // Built every time but posted only in the AdMob fallback case; it rechecks gameShowed when
        // it runs, because a game may open during the delay.
        runnableAdMob = new Runnable() {
            public void run() {
                if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {

                    interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    interstitialAd.loadAd(new AdRequest.Builder().build());

                    // The ad is shown from onAdLoaded so it appears only once loading succeeds; a
                    // failed load shows nothing.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }
            }
        };

        if (banners != null && banners.size() > 0) {
            String adMob = "";
            boolean check = false;
            // adMob is overwritten on every iteration, so after a full loop without a match it
            // holds the status of the last banner in the list.
            for (int i = 0; i < banners.size(); i++) {
                adMob = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getBannerType().equals("4")) {
                    if (banners.get(i).getAppPageIndex().equals("700")) {
                        // Example: close delay "105" passes the check and posts the runnable after
                        // (105 - 100) * 1000 = 5000 ms; "100" or less skips this banner and the
                        // loop continues.
                        if (Integer.parseInt(banners.get(i).getCloseDelay()) > 100) {
                            final Banner banner = banners.get(i);
                            handlerInter = new Handler();
                            runnable = new Runnable() {
                                public void run() {
                                    if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                                        // Checks gameShowed again at fire time and uses the
                                        // fragment manager for the Commercial; loadData(0) here
                                        // matches the click interstitial path.
                                        Commercial commercial = new Commercial(getFragmentManager(), banner);
                                        commercial.loadData(0);
                                    }
                                }
                            };
                            handlerInter.postDelayed(runnable, (Integer.parseInt(banners.get(i).getCloseDelay()) - 100) * 1000); // 1 second = 1000 miliseconds
                            check = true;
                            break;
                        }
                    }
                }
            }
            if (!check) {
                // AdMob is only the fallback when no own interstitial matched and the last
                // banner's AdMob status is "1"; an empty or null banners list schedules nothing.
                if (adMob.equals("1")) {
                    if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                        handlerInterAdMob.postDelayed(runnableAdMob, (15000));
                    }
                }
            }
        }
    }

    /**
     * After a one-second delay, fills the picture banner with the first type "1" banner for page
     * "700" via Commercial; if none exists and the AdMob status is "1", it hides the picture
     * banner and shows an AdMob smart banner in adViewHolder instead.
     */
    private void addSmallBanner(final View view) {
        final PictureBanner banner = view.findViewById(R.id.banner_picture);

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                // Uses the banners field from the constructor, so the store must hold a non-null
                // list; an empty list collapses the picture banner to zero height.
                if (banners.size() > 0) {
                    String adMob = "";
                    boolean check = false;
                    for (int i = 0; i < banners.size(); i++) {
                        adMob = banners.get(i).getGoogleAdMobStatus();
                        if (banners.get(i).getAppPageIndex().equals("700")) {
                            if (banners.get(i).getBannerType().equals("1")) {
                                // Needs the view's context to be MainActivity, whose openWeb is
                                // passed to the Commercial.
                                commercial = new Commercial(view.getContext(), banners.get(i), banner, ((MainActivity) view.getContext()).openWeb);
                                commercial.loadData(5);
                                check = true;
                                break;
                            }
                        }
                    }
                    if (!check) {

                        // As in addInterstitialBanner, adMob holds the last banner's status when
                        // the loop ends without a match.
                        if (adMob.equals("1")) {
                            banner.setVisibility(View.GONE);
                            adViewHolder.setVisibility(View.VISIBLE);

                            AdView adView = new AdView(context);
                            adView.setAdSize(AdSize.SMART_BANNER);
                            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

                            // Clears the holder first so a fresh AdView replaces any earlier one
                            // instead of adding a second.
                            adViewHolder.removeAllViews();
                            adViewHolder.addView(adView);
                            adView.loadAd(new AdRequest.Builder().build());

                            adView.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    adViewHolder.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                } else {
                    // Zero height removes the picture banner from the layout without changing its
                    // visibility.
                    banner.getLayoutParams().height = 0;
                }
            }
        }, 1000);
    }

    /**
     * Counts a tab click and fires a click interstitial when the count reaches a threshold: the
     * close delay of the first type "4" banner for page "700", or, when no such banner exists,
     * exactly the fourth click with an AdMob interstitial.
     */
    private void addClickInterstitial() {
        touchCounter += 1;
        boolean check = false;
        String adMob = "";
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                adMob = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getBannerType().equals("4")) {
                    if (banners.get(i).getAppPageIndex().equals("700")) {
                        final Banner banner = banners.get(i);
                        // Example: close delay "3" shows the Commercial on the third tab click
                        // only; later clicks never equal 3 again because touchCounter is not
                        // reset.
                        if (touchCounter == Integer.parseInt(banner.getCloseDelay())) {
                            if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                                Commercial commercial = new Commercial(getFragmentManager(), banners.get(i));
                                commercial.loadData(0);
                            }
                            // The match marks check even when gameShowed suppresses the ad, so
                            // AdMob never stands in for a suppressed own interstitial.
                            check = true;
                            break;
                        } else {
                            // an own click interstitial exists for this page, so AdMob is skipped
                            check = true;
                        }
                    }
                }
            }
        }

        // Reached with check false only when no type "4" banner for page "700" exists; adMob then
        // holds the last banner's status.
        if (banners != null && banners.size() > 0) {
            if (!check) {
                if (adMob.equals("1")) {
                    // Equality rather than a threshold means the AdMob click interstitial is
                    // requested once, on the fourth click, and never again for this instance.
                    if (touchCounter == 4) {
                        if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                            clickInterstitialAd = new InterstitialAd(context);
                            clickInterstitialAd.setAdUnitId("YOUR_CLICK_INTERSTITIAL_AD_UNIT_ID");
                            clickInterstitialAd.loadAd(new AdRequest.Builder().build());

                            // Shown from onAdLoaded so it appears only after a successful load;
                            // the listener is set after loadAd on the same thread that will
                            // deliver the callback.
                            clickInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    if (clickInterstitialAd.isLoaded()) {
                                        clickInterstitialAd.show();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }
}
