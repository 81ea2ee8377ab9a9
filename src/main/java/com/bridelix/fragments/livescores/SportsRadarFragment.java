/*
 * Shows a live match page for one game inside a WebView, lets the user bet on its home, draw or
 * away outcome, and places ads around it. onCreateView reads the match from the arguments and
 * builds the page address from it. It then wires five tab buttons that reload the WebView with a
 * different wn value, starts the small and pop-up ad timers, and calls createOdds to set up the
 * three odd buttons. Those buttons send taps to placeBet or to showDefaultNotification. The banner
 * list, link settings, bet match ids and localized terms all come from the shared MyApplication
 * store, and onStop cancels the timed pop-ups that onCreateView scheduled.
 */
package com.bridelix.fragments.livescores;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
 * The odd views are protected while the rest of the state is private; every listener is an
 * anonymous inner class, so all of them read these fields when they run, not when they are
 * created.
 */
public class SportsRadarFragment extends Fragment {

    /**
     * Holds the first page loaded; the main-home button rebuilds the same string inline rather
     * than reading this field.
     */
    private String URL;
    private String matchId;
    /**
     * Tap feedback for the tab buttons, fading a view from full opacity to 0.2; the same instance
     * is shared by all five buttons.
     */
    private AlphaAnimation animation = new AlphaAnimation(1, 0.2f);
    protected TextView xOddTxt;
    private WebView webView;
    private AVLoadingIndicatorView progressBar;
    protected RelativeLayout homeOdd;
    protected RelativeLayout awayOdd;
    protected RelativeLayout xOdd;
    protected TextView homeOddTxt;
    protected TextView awayOddTxt;
    private Games game;
    protected LinearLayout liveOdds;
    private Context context;
    /**
     * Filled from Utils.dayLightSavingTime in onCreateView and appended straight after the match
     * id in every page address, with no separator of its own.
     */
    private String timeFinal = "";
    /**
     * Counts taps on all five tab buttons together for the life of the fragment and is never
     * reset, so addClickInterstitial can only match a given count once.
     */
    private int touchCounter = 0;
    /**
     * Read from the shared store when the fragment is constructed; addInterstitialBanner reads the
     * list again into a local variable, while addSmallBanner and addClickInterstitial use this
     * field.
     */
    private ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
    private Verification18Dialog verification18Dialog;
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    /**
     * Supplies the switches that placeBet and createOdds compare against the strings "0" and "1".
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    /**
     * Passed unchanged to every bet dialog that placeBet opens.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
    protected TextView selecione;
    private RelativeLayout adViewHolder;
    private String lang;
    private Commercial commercial;
    private InterstitialAd clickInterstitialAd;
    private InterstitialAd interstitialAd;
    private Handler handlerInter;
    private Runnable runnable;
    private String leagueName;
    private String leagueId;
    private Handler handlerInterAdMob;
    private Runnable runnableAdMob;

    /**
     * Inflates the layout and loads the first page, then wires the tab buttons and the ads,
     * records a visit, sets up the odds and keeps the screen on. createOdds runs after all the odd
     * views are found, because it changes their listeners and text.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sports_radar, container, false);
        // Kept for later calls; showDefaultNotification and the Verification18Dialog branch of
        // placeBet cast it to MainActivity, so the fragment must be hosted by that activity.
        context = view.getContext();
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        lang = Settings.getLanguage(view.getContext());
        timeFinal = Utils.dayLightSavingTime();

        // Read the game arguments
        Bundle bundle = getArguments();
        // A missing "game" argument becomes an empty match id, which still produces a loadable
        // address ending in "match=" plus timeFinal.
        matchId = bundle.getString("game", "");
        // game stays null unless "full_game" was passed, and createOdds then hides the whole odds
        // row.
        if (bundle.getSerializable("full_game") != null) game = (Games) bundle.getSerializable("full_game");
        leagueName = bundle.getString("league_name", "");

        // Sportradar link
        URL = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + matchId + timeFinal + "&apid=6&lang="+lang;
        Log.i("url", URL);

        // Loading the buttons
        ImageView mainHome = (ImageView) view.findViewById(R.id.main_home);
        ImageView headHead = (ImageView) view.findViewById(R.id.head_to_head);
        ImageView statistics = (ImageView) view.findViewById(R.id.statistics);
        ImageView news = (ImageView) view.findViewById(R.id.news);
        ImageView commentary = (ImageView) view.findViewById(R.id.comentary);
        liveOdds = (LinearLayout) view.findViewById(R.id.live_odds);
        homeOdd = (RelativeLayout) view.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) view.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) view.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView) view.findViewById(R.id.odd_home);
        xOddTxt = (TextView) view.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) view.findViewById(R.id.odd_away);
        selecione = (TextView) view.findViewById(R.id.selecione);

        // Adview
        adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
        // Kept hidden until addSmallBanner falls back to an AdMob banner and makes it visible.
        adViewHolder.setVisibility(View.GONE);

        // Webview
        webView = (WebView) view.findViewById(R.id.wvWeb);
        // The custom client shows and hides the loading indicator and replaces failed pages when
        // the device is offline.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setBlockNetworkImage(false);
        // The black background matches the white text that hideErrorPage writes.
        webView.setBackgroundColor(Color.BLACK);
        webView.loadUrl(URL);

        // Add banner small
        addSmallBanner(view);

        // Add big pop-up banners
        addInterstitialBanner();

        // Collect user data
        if (Settings.isLoggedIn(view.getContext())){
            // Logged-in users are reported with getUserR, others with getUserD. The last argument
            // is "700" here and for the main button, and "70001" to "70004" for the other four
            // tabs.
            Util.collectUserStats(view.getContext(), "6", Settings.getUserR(view.getContext()), "700");
        } else {
            Util.collectUserStats(view.getContext(), "6", Settings.getUserD(view.getContext()), "700");
        }

        // Main on click
        mainHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tab tap first goes through addClickInterstitial, which counts the tap and
                // may show a pop-up, and only then reloads the page.
                addClickInterstitial();
                v.startAnimation(animation);
                // Sportradar link
                webView.loadUrl("http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + matchId + timeFinal + "&apid=6&lang="+lang);

                // Collect user data
                if (Settings.isLoggedIn(view.getContext())){
                    Util.collectUserStats(view.getContext(), "6", Settings.getUserR(view.getContext()), "700");
                } else {
                    Util.collectUserStats(view.getContext(), "6", Settings.getUserD(view.getContext()), "700");
                }            }
        });

        headHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                // The five tabs differ only in wn (0, 6, 4, 1, 5) and in the statistics code they
                // report; matchId, timeFinal and lang stay the same.
                webView.loadUrl("http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + matchId + timeFinal + "&apid=6&lang="+lang);
                // Collect user data
                if (Settings.isLoggedIn(view.getContext())){
                    Util.collectUserStats(view.getContext(), "6", Settings.getUserR(view.getContext()), "70001");
                } else {
                    Util.collectUserStats(view.getContext(), "6", Settings.getUserD(view.getContext()), "70001");
                }
            }
        });

        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                // Same address pattern as the other tabs, with wn=4 and stats code "70002".
                webView.loadUrl("http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + matchId + timeFinal + "&apid=6&lang="+lang);
                // Collect user data
                if (Settings.isLoggedIn(view.getContext())){
                    Util.collectUserStats(view.getContext(), "6", Settings.getUserR(view.getContext()), "70002");
                } else {
                    Util.collectUserStats(view.getContext(), "6", Settings.getUserD(view.getContext()), "70002");
                }
            }
        });

        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                // Same address pattern, with wn=1 and stats code "70003".
                webView.loadUrl("http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + matchId + timeFinal + "&apid=6&lang="+lang);
                // Collect user data
                if (Settings.isLoggedIn(view.getContext())){
                    Util.collectUserStats(view.getContext(), "6", Settings.getUserR(view.getContext()), "70003");
                } else {
                    Util.collectUserStats(view.getContext(), "6", Settings.getUserD(view.getContext()), "70003");
                }
            }
        });

        commentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                addClickInterstitial();
                // Same address pattern, with wn=5 and stats code "70004"; this button animates
                // before counting the tap, the reverse of the others.
                webView.loadUrl("http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + matchId + timeFinal + "&apid=6&lang="+lang);
                // Collect user data
                if (Settings.isLoggedIn(view.getContext())){
                    Util.collectUserStats(view.getContext(), "6", Settings.getUserR(view.getContext()), "70004");
                } else {
                    Util.collectUserStats(view.getContext(), "6", Settings.getUserD(view.getContext()), "70004");
                }
            }
        });

        // Create the odds to bet on that game
        createOdds();

        // Keep screen on during the match
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return view;
    }

    /**
     * Dims all three odd labels to 0.3 and makes every odd button show the "already placed" notice
     * once this game's match id is in "betMatchIds". When the id is absent it changes nothing, so
     * it never re-enables buttons that createOdds or an earlier call disabled.
     */
    public void refreshPicks() {
        // Check if match exists and disable the odds
        LinkedHashMap<String, String> matchIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
        // Match ids are stored as string keys, so the numeric id from game.getMatchID() is
        // converted before the lookup.
        if (matchIds.containsKey(String.valueOf(game.getMatchID()))) {
            homeOddTxt.setAlpha((float) (0.3));
            homeOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String notification;
                    // Uses the localized "betAlreadyExists" term when the shared terms map has it,
                    // otherwise the built-in English text.
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null) {
                        notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    } else {
                        notification = "Bet already placed!";
                    }
                    showDefaultNotification(notification);
                }
            });
            xOddTxt.setAlpha((float) (0.3));
            xOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String notification;
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null) {
                        notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    } else {
                        notification = "Bet already placed!";
                    }
                    showDefaultNotification(notification);
                }
            });
            awayOddTxt.setAlpha((float) (0.3));
            awayOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String notification;
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null) {
                        notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    } else {
                        notification = "Bet already placed!";
                    }
                    showDefaultNotification(notification);
                }
            });
        }
    }

    /**
     * Drives the loading indicator from page events and swaps in an inline message for load errors
     * that happen while the device is offline.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the indicator for every finished load, including the inline error page written
            // by hideErrorPage.
            progressBar.setVisibility(View.GONE);
            Log.i("link", url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown again on every new load, so each tab switch displays the indicator until that
            // page finishes.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The request-based overload is also called for failed sub-resources, so while offline
            // any failed resource replaces the whole page. Errors that occur while connected leave
            // the WebView's own handling in place.
            if (!com.bridelix.settings.Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The older overload, with an error code and failing URL, reports the same condition
            // on platforms that call this form.
            if (!com.bridelix.settings.Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        /**
         * Writes the localized "networkProblem" term as white text into the WebView, relying on
         * the black background set in onCreateView.
         */
        private void hideErrorPage(WebView view) {
            view.loadData("<html> <font color=\"white\">"+ ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm()+"</font></html>", "text/html; charset=utf-8", "UTF-8");
        }
    }

    /**
     * Creates the odds for the users to place their bets
     */
    private void createOdds() {
        // Sets up the odds row. It is visible only when a game was passed, its flag is 2 and the
        // link setting enables betting; in every other case the row and its hint are hidden. Each
        // of the three sides is handled on its own: a "-" odd shows a no-odds notice, an
        // already-bet match is dimmed and shows an already-placed notice, and otherwise a tap
        // calls placeBet.
        if (game != null) {
            // The hint text is set only when the terms map exists, and becomes empty when it has
            // no "homeGameBetInfo" entry.
            if (game.getFlag()==2 && MyApplication.getInstance().get("appTerms") != null) {
                selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
            }
            if (game.getFlag()==2) {
                // Only the exact string "1" enables betting; any other value falls through to
                // hiding the row.
                if (allLinks.getDroidBetGameEnabled().equals("1")) {
                    liveOdds.setVisibility(View.VISIBLE);
                    selecione.setVisibility(View.VISIBLE);
                    // Resets alpha and color first, so a label dimmed by an earlier pass becomes
                    // fully opaque again unless a check below dims it.
                    homeOddTxt.setAlpha((float) (1));
                    xOddTxt.setAlpha((float) (1));
                    awayOddTxt.setAlpha((float) (1));
                    homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                    xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                    awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                    // Drops any earlier listeners so that each side ends with exactly the one
                    // listener chosen below.
                    homeOdd.setOnClickListener(null);
                    awayOdd.setOnClickListener(null);
                    xOdd.setOnClickListener(null);
                    // A "-" odd means the side cannot be bet on, and that check wins over the
                    // already-bet check.
                    if (game.getHomeOdd().equals("-")) {
                        homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String notification;
                                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") != null) {
                                    notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                } else {
                                    notification = "No odds to bet!";
                                }
                                showDefaultNotification(notification);
                            }
                        });
                    } else {
                        // Check if match exists and disable the odds
                        LinkedHashMap<String, String> matchIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
                        // Same check as refreshPicks, applied to this side only.
                        if (matchIds.containsKey(String.valueOf(game.getMatchID()))) {
                            homeOddTxt.setAlpha((float) (0.3));
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String notification;
                                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null) {
                                        notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    } else {
                                        notification = "Bet already placed!";
                                    }
                                    showDefaultNotification(notification);
                                }
                            });
                        } else {
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Option numbers passed to placeBet: 1 for home, 3 for the
                                    // draw button, 2 for away.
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
                                String notification;
                                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") != null) {
                                    notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                } else {
                                    notification = "No odds to bet!";
                                }
                                showDefaultNotification(notification);
                            }
                        });
                    } else {
                        // Check if match exists and disable the odds
                        LinkedHashMap<String, String> matchIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
                        if (matchIds.containsKey(String.valueOf(game.getMatchID()))) {
                            xOddTxt.setAlpha((float) (0.3));
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String notification;
                                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null) {
                                        notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    } else {
                                        notification = "Bet already placed!";
                                    }
                                    showDefaultNotification(notification);
                                }
                            });
                        } else {
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The draw button passes 3, not 2.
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
                                String notification;
                                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") != null) {
                                    notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                } else {
                                    notification = "No odds to bet!";
                                }
                                showDefaultNotification(notification);
                            }
                        });
                    } else {
                        // Check if match exists and disable the odds
                        LinkedHashMap<String, String> matchIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
                        if (matchIds.containsKey(String.valueOf(game.getMatchID()))) {
                            awayOddTxt.setAlpha((float) (0.3));
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String notification;
                                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null) {
                                        notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    } else {
                                        notification = "Bet already placed!";
                                    }
                                    showDefaultNotification(notification);
                                }
                            });
                        } else {
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The away button passes 2.
                                    placeBet(2);
                                }
                            });
                        }
                    }
                    // The side buttons show team short names, not odd values.
                    homeOddTxt.setText(game.getHomeShortName());
                    if (MyApplication.getInstance().get("appTerms") != null) {
                        // The middle label uses the localized "betDraw" term in upper case, or
                        // "DRAW"; it is set only when the terms map exists.
                        xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
                    }
                    awayOddTxt.setText(game.getAwayShortName());
                } else {
                    // Reached when the game is an eligible flag-2 game but betting is switched off
                    // in the link settings.
                    liveOdds.setVisibility(View.GONE);
                    selecione.setVisibility(View.GONE);
                }
            } else {
                // Reached when the game's flag is anything other than 2.
                liveOdds.setVisibility(View.GONE);
                selecione.setVisibility(View.GONE);
            }
        } else {
            // Reached when no "full_game" argument was passed.
            liveOdds.setVisibility(View.GONE);
            selecione.setVisibility(View.GONE);
        }
    }

    /**
     * Picks which bet dialog opens for the chosen option, based on the user's getUserR value, the
     * nickname, the real-bet switch, its start date and the popup setting. When getUserR is "0",
     * no nickname check is made. When the real-bet switch is neither "0" nor "1", no dialog opens
     * at all.
     */
    public void placeBet(int option) {
        // The two branches split on getUserR being "0"; the else-if repeats the opposite test, so
        // exactly one of them runs.
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date old = new Date();
                Date test = new Date();
                try {
                    // A blank or malformed start date makes parse throw; the exception is
                    // swallowed and old keeps the current time set just above.
                    old = sdf.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception ignored) {}
                // An empty start date always takes the first branch; otherwise the first branch
                // runs only once the current time is after the parsed start date.
                if (allLinks.getActiveRealBetFromDate().equals("") || test.after(old)) { // Date to bet real money active
                    placeBetDialog = new PlaceBetDialog(context, game, teamTerms, option, leagueName, leagueId); // Real money
                    placeBetDialog.showDialog();
                } else { // Fake money
                    new PlaceBetDialog(context, game, teamTerms, option, leagueName, leagueId).showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) { // Fake money
                new PlaceBetDialog(context, game, teamTerms, option, leagueName, leagueId).showDialog();
            }
        } else if (!Settings.getUserR(context).equals("0")) {
            // Check if NickName is empty and then ask 18 years old
            if (Settings.getNickName(context).equals("")) {
                // A user without a nickname is always sent to the age check first, with the same
                // bet arguments, whatever the bet switches say.
                verification18Dialog = new Verification18Dialog((MainActivity) context, game, teamTerms, option, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date old = new Date();
                    Date test = new Date();
                    try {
                        old = sdf.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception ignored) {}
                    if (allLinks.getActiveRealBetFromDate().equals("") || test.after(old)) { // Date to bet real money active
                        // The popup setting is either "1", "0" or a number. "1" always opens
                        // GameBetDialog and "0" always opens PlaceBetDialog.
                        if (allLinks.getDroidBetPopup().equals("1")) {  // Set the ON modal window
                            gameBetDialog = new GameBetDialog(context, game, teamTerms, option, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {  // OFF
                            placeBetDialog = new PlaceBetDialog(context, game, teamTerms, option, leagueName, leagueId); // Real money
                            placeBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))) {  // Criteria max number of bets
                            gameBetDialog = new GameBetDialog(context, game, teamTerms, option, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))) {  // Criteria max number of bets
                            placeBetDialog = new PlaceBetDialog(context, game, teamTerms, option, leagueName, leagueId); // Real money
                            placeBetDialog.showDialog();
                        }
                    } else { // Fake money
                        new PlaceBetDialog(context, game, teamTerms, option, leagueName, leagueId).showDialog();
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) { // Fake money
                    new PlaceBetDialog(context, game, teamTerms, option, leagueName, leagueId).showDialog();
                }
            }
        }
    }

    /**
     * Shows a two-way notification on the activity's shared notification view, but only when that
     * view is hidden. A tap while a notice is already showing is therefore ignored rather than
     * queued.
     */
    public void showDefaultNotification(String notification) {
        // Visibility works as a lock: the view is made visible here and only made hidden again by
        // the delayed runnable below.
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, notification, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
            // The 2500 ms delay equals the 2000 and 500 passed to makeNotification added together,
            // so the view is hidden only after both have elapsed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Schedules one full-screen pop-up for this page. A type "4" banner for page "700" with a
     * close delay above 100 takes priority and is shown through Commercial after a delay.
     * Otherwise an AdMob interstitial is shown after 15 seconds, if AdMob is switched on. onStop
     * cancels whichever of the two is still pending.
     */
    private void addInterstitialBanner() {
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        handlerInterAdMob = new Handler();
        runnableAdMob = new Runnable() {
            @Override
            public void run() {
                // gameShowed is checked again when the timer fires, because it can change during
                // the delay; the ad is shown as soon as it loads.
                if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                    interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if(interstitialAd.isLoaded()){
                                interstitialAd.show();
                            }
                        }
                    });
                }
            }
        };
        // An empty or missing banner list schedules nothing, so the AdMob fallback also needs at
        // least one banner to exist.
        if (banners != null && banners.size() > 0) {
            String adMob = "";
            boolean found = false;
            for (int i = 0; i < banners.size(); i++) {
                // When no banner matches, the loop runs to the end, so the fallback test below
                // uses the AdMob status of the last banner in the list.
                adMob = banners.get(i).getGoogleAdMobStatus();
                // Only the first matching banner is used; the break ends the scan.
                if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700") && Integer.parseInt(banners.get(i).getCloseDelay())>100) { // Close delay above 100 encodes a start delay
                    final Banner banner = banners.get(i);
                    handlerInter = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                                Commercial commercial = new Commercial(getFragmentManager(), banner);
                                commercial.loadData(0);
                            }
                        }
                    };
                    // Worked example: a close delay of "130" gives (130 - 100) * 1000 = 30000 ms
                    // before the pop-up.
                    int time = (Integer.parseInt(banners.get(i).getCloseDelay())-100)*1000;
                    handlerInter.postDelayed(runnable, time);
                    found = true;
                    break;
                }
            }
            // gameShowed is checked both here and again when the runnable fires.
            if (!found && adMob.equals("1") && !(Boolean) MyApplication.getInstance().get("gameShowed")) {
                handlerInterAdMob.postDelayed(runnableAdMob, 15000);
            }
        }
    }

    /**
     * One second after the view is created, fills the small banner slot. It uses the first type
     * "1" banner for page "700" through Commercial, or an AdMob smart banner when none matches and
     * AdMob is switched on. If the list is empty, it collapses the slot.
     */
    private void addSmallBanner(View view) {
        final PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);
        Handler handler = new Handler();
        // This delayed runnable is not removed in onStop, so it can still run after the fragment
        // stops.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the banners field, which is not null-checked on this path, unlike the
                // other ad methods.
                if (banners.size() > 0) {
                    String adMob = "";
                    boolean found = false;
                    for (int i = 0; i < banners.size(); i++) {
                        // As in addInterstitialBanner, the fallback uses the AdMob status of the
                        // last banner scanned when nothing matches.
                        adMob = banners.get(i).getGoogleAdMobStatus();
                        if (banners.get(i).getAppPageIndex().equals("700") && banners.get(i).getBannerType().equals("1")) {
                            // The activity's openWeb is passed to Commercial, which again needs
                            // the view's context to be MainActivity.
                            commercial = new Commercial(view.getContext(), banners.get(i), pictureBanner, ((MainActivity) view.getContext()).openWeb);
                            commercial.loadData(5);
                            found = true;
                            break;
                        }
                    }
                    // Swaps the picture slot for the AdMob holder, which stays hidden from
                    // onCreateView until now.
                    if (!found && adMob.equals("1")) {
                        pictureBanner.setVisibility(View.GONE);
                        adViewHolder.setVisibility(View.VISIBLE);
                        AdView adView = new AdView(context);
                        adView.setAdSize(AdSize.SMART_BANNER);
                        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                        // Clears the holder first so that running this again does not stack two
                        // AdView instances.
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
                } else {
                    // Collapses the slot to zero height instead of hiding it; only the height
                    // field of the layout params is changed.
                    pictureBanner.getLayoutParams().height = 0;
                }
            }
        }, 1000);
    }

    /**
     * Counts a tab tap and may show a pop-up on it. Any type "4" banner for page "700" takes over
     * the decision. It pops up through Commercial on the tap whose number equals its close delay;
     * for example, "3" fires on the third tap and never again, since the counter is never reset.
     * If no such banner exists and AdMob is on, an AdMob interstitial loads on the fourth tap.
     */
    private void addClickInterstitial() {
        // Incremented before any checks, so the first tap is counted as 1.
        touchCounter++;
        boolean found = false;
        String adMob = "";
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                // adMob keeps the status of the last banner looked at, which is the matching one
                // when the loop breaks early.
                adMob = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")) {
                    Banner banner = banners.get(i);
                    // The close delay is read as a tap count here, so a delay above 100, used for
                    // timing in addInterstitialBanner, would need that many taps.
                    if (touchCounter == Integer.parseInt(banner.getCloseDelay())) {
                        if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                            Commercial commercial = new Commercial(getFragmentManager(), banners.get(i));
                            commercial.loadData(0);
                        }
                        found = true;
                        break;
                    } else {
                        // Any matching banner marks found even when the count does not match yet,
                        // which blocks the AdMob fallback on every tap.
                        found = true;
                    }
                }
            }
        }
        // Needs all of the following: a non-empty list, no matching banner, AdMob status "1",
        // exactly the fourth tap, and gameShowed false. Each of these is checked on every tap.
        if (banners != null && banners.size() > 0 && !found && adMob.equals("1") && touchCounter==4 && !(Boolean) MyApplication.getInstance().get("gameShowed")) {
            clickInterstitialAd = new InterstitialAd(context);
            clickInterstitialAd.setAdUnitId("YOUR_CLICK_INTERSTITIAL_AD_UNIT_ID");
            clickInterstitialAd.loadAd(new AdRequest.Builder().build());
            clickInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if(clickInterstitialAd.isLoaded()){
                        clickInterstitialAd.show();
                    }
                }
            });
        }
    }

    /**
     * Cancels the pop-up timers from addInterstitialBanner so they cannot fire after the fragment
     * stops. The handlers are set to null, so the timers are not rescheduled when the fragment
     * restarts.
     */
    @Override
    public void onStop() {
        if (handlerInterAdMob != null) {
            if (runnableAdMob != null) {
                // removeCallbacks on a runnable that has already run or was never posted does
                // nothing.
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

    @Override
    public void onResume() {
        super.onResume();
        // Again after a pause, which clears it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stores this instance in the shared store under "fragment" on every resume, so the store
        // always holds the most recently resumed instance.
        MyApplication.getInstance().set("fragment", this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag set in onCreateView and onResume so the screen can turn off while this
        // page is not in the foreground.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
