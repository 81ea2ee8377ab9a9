/*
 * Builds and runs a home screen made of a header banner, a live-match web widget, a three-way bet
 * row for one featured match, an auto-rotating carousel of up to four top news pages and a news
 * list. Most of its data is read from the MyApplication key-value store ("allLinks",
 * "homeMatchOdds", "topNewsList", "banners", "appTerms" and others), not from fragment arguments.
 * onCreateView calls prepareData, which calls refreshHeader; that fills the widget and bet row
 * through addHeaderItems, sets up the carousel and list at once, and loads the banner 1500 ms
 * later. Taps on the bet buttons go through placeBet, which picks a dialog or a short notification
 * from server flags in AllLinks and the saved user settings. onResume starts a Timer that pages
 * the carousel, and onPause, onDestroy or a touch on the carousel stops it.
 */
package com.bridelix.fragments.home_swipe;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.fantasygame.GameBetDialog;
import com.bridelix.fantasygame.PlaceBetDialog;
import com.bridelix.fantasygame.Verification18Dialog;
import com.bridelix.fragments.HomeScreenSR;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Games;
import com.bridelix.pojo.HomeScreenNews;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class NewsHomeFragment extends Fragment{

    private View view;
    private PictureBanner pictureBanner;
    private RecyclerView recylerViewNewsItems;
    private NewsRecyclerAdapter newsAdapter;
    /**
     * Copy of the store's "homeScreenArrayList"; each refreshHeader call hands a fresh copy to a
     * new NewsRecyclerAdapter.
     */
    private  ArrayList<HomeScreenNews> newsArrayList;

    private WebView wvWeb;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Context context;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private AllLinks allLinks;
    /**
     * Set only when addHeaderBanner finds a matching house banner; stays null otherwise.
     */
    private Commercial commercial = null;

    LinearLayout linear;

    /**
     * Read once when the fragment object is constructed; setupOdds and the notification helpers
     * read "appTerms" from the store again on each call instead of using this field.
     */
    private LinkedHashMap<String,AppTerm> appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");
    private Bundle bundle;

    private LinearLayout relative;
    private LinearLayout betOdds;
    private RelativeLayout homeOdd, xOdd, awayOdd;
    private TextView homeOddTxt, xOddTxt, awayOddTxt;
    /**
     * Flag values handed to the bet dialogs to say which outcome was tapped; note that draw is 3
     * and away is 2.
     */
    private static int HOME_BET = 1;
    private static int DRAW_BET = 3;
    private static int AWAY_BET = 2;


    private AlphaAnimation animation;

    private Verification18Dialog verification18Dialog;
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private boolean visibility = false;

    /**
     * Number of carousel pages, capped at 4 in refreshHeader; onResume starts the rotation timer
     * only when this is above zero.
     */
    int sizeOfTopNews = 0;
    /**
     * Filled from the store inside the delayed runnable in refreshHeader, just before
     * addHeaderBanner reads it.
     */
    private ArrayList<Banner> banners;

    private LinkedHashMap<String, TeamTerms> teamTerms;
    private NestedScrollView scrollView;

    /**
     * temp and countUp carry the carousel position and direction between timer ticks; countUp is
     * not reset on pause, so rotation resumes in the direction it last had.
     */
    private int temp=0;
    /**
     * timer, task and handler exist only while rotation runs; every stop path nulls timer so the
     * next onResume builds a new Timer and TimerTask, because a cancelled Timer or TimerTask
     * cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask task;
    private boolean countUp = true;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout params on the XML root are not applied; the
        // fragment framework attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_home_screen, null);

        context = view.getContext();
        recylerViewNewsItems = (RecyclerView) view.findViewById(R.id.home_list);
        // The copy constructor needs the store to hold a list under this key; a missing entry
        // makes it throw.
        newsArrayList = new ArrayList<>((ArrayList)MyApplication.getInstance().get("homeScreenArrayList"));
        linear = (LinearLayout) view.findViewById(R.id.linear);

        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
        scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);

        // Shared fade from full to 20% opacity, started on whichever bet button is tapped as press
        // feedback.
        animation  = new AlphaAnimation(1F, 0.2F);


        // Must run after the lookups above, because refreshHeader uses view, recylerViewNewsItems
        // and scrollView.
        prepareData();
        // Publishes this fragment and its adapter under shared keys only when it is the page the
        // user sees; a later refreshHeader builds a new adapter that is not published here.
        if(getUserVisibleHint()){
            MyApplication.getInstance().set("fragment",this);
            MyApplication.getInstance().set("adapter",newsAdapter);
        }

        return view;
    }

    /**
     * Shows either one house banner or an AdMob banner in the header, or nothing. A house banner
     * wins when one matches; AdMob is tried only when none does.
     */
    private void addHeaderBanner() {
        PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = (RelativeLayout) view.findViewById(R.id.adspace);
        AdView adView = new AdView(view.getContext());

        // Both slots are hidden first, so an empty or unmatched banner list leaves the header with
        // no banner at all.
        pictureBanner.setVisibility(View.GONE);
        adSpace.setVisibility(View.GONE);

        if(banners == null || banners.size()<= 0){
            return;
        }else{
            boolean fillBanner = false;
            String showAdMobBanner = "";


            for(int i=0; i<banners.size(); i++){
                // Overwritten on every pass, so when no banner matches the loop runs to the end
                // and the AdMob decision uses the last banner's status; with three banners whose
                // statuses are "0", "0", "1", AdMob is shown.
                showAdMobBanner = banners.get(i).getGoogleAdMobStatus();

                // A house banner needs position "0", type "1" and page index "1"; the first one
                // that has all three is used and the loop stops.
                if(banners.get(i).getPosition().equals("0")) {
                    if (banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("1")){
                        pictureBanner.setVisibility(View.VISIBLE);
                        // The context must be a MainActivity, since the cast supplies its openWeb
                        // to the Commercial that loads the picture.
                        commercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity) context).openWeb);
                        commercial.loadData(0);
                        fillBanner = true;
                        break;
                    }

                }

            }

            if(!fillBanner){
                if(showAdMobBanner.equals("1")){
                    pictureBanner.setVisibility(View.GONE);

                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    // The AdView is added while adSpace is still GONE and the space is only shown
                    // in onAdLoaded, so a failed load leaves it hidden.
                    adSpace.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adSpace.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

        }
    }
    /**
     * Rebuilds the whole header and the news list from the store; it is public so it can be run
     * again after the store is refreshed.
     */
    public void refreshHeader(){

        addHeaderItems();

        // The banner is filled 1500 ms later on the main thread and reads "banners" only at that
        // moment, so a list stored during the delay is still picked up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
                addHeaderBanner();
            }
        },1500);


        newsArrayList = new ArrayList<>((ArrayList) MyApplication.getInstance().get("homeScreenArrayList"));
        ArrayList topNewsArraylist = (ArrayList) MyApplication.getInstance().get("topNewsList");

        // The store must hold a Boolean here; the unboxing throws if the key is missing.
        boolean showTopNews = (Boolean) MyApplication.getInstance().get("topNewsHeader");

        TextView topNewsHeader = (TextView) view.findViewById(R.id.first_header_tekst);
        if(showTopNews){
            topNewsHeader.setText(appTerms.get("topNews")!=null? appTerms.get("topNews").getTerm():"TOP NEWS");
        }else{
            topNewsHeader.setText(appTerms.get("mostReadNews")!=null? appTerms.get("mostReadNews").getTerm():"MOST READ NEWS");
        }

        // A new adapter is built on each call, replacing whatever the RecyclerView showed before.
        newsAdapter = new NewsRecyclerAdapter(newsArrayList, view.getContext(), getActivity().getSupportFragmentManager(),scrollView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        recylerViewNewsItems.setLayoutManager(linearLayoutManager);
        recylerViewNewsItems.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list scrolls together with the enclosing
        // NestedScrollView instead of on its own.
        recylerViewNewsItems.setNestedScrollingEnabled(false);
        recylerViewNewsItems.setAdapter(newsAdapter);
        recylerViewNewsItems.setFocusable(false);


        TextView topNews = (TextView) view.findViewById(R.id.second_header_tekst);
        topNews.setText(appTerms.get("latestNews")!=null? appTerms.get("latestNews").getTerm():"LATEST NEWS");


        TextView emptyView = (TextView) view.findViewById(R.id.no_data);
        emptyView.setText(appTerms.get("noData")!=null? appTerms.get("noData").getTerm():"Sin datos disponibles...");


        viewPager = (ViewPager) view.findViewById(R.id.flipper);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);


        // The carousel shows at most four pages: a list of 7 gives 4, a list of 3 gives 3, and an
        // empty list gives 0 and shows the no-data text.
        if(topNewsArraylist.size() > 4 ){
            sizeOfTopNews = 4;
        }else{
            sizeOfTopNews = topNewsArraylist.size();
        }
        if(sizeOfTopNews == 0){
            emptyView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            SwipeAdapter adapter = new SwipeAdapter(context, topNewsArraylist, sizeOfTopNews, getActivity().getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            viewPager.setPageMargin(20);
            // Old dots are removed first so calling refreshHeader again does not stack a second
            // row of indicators.
            radioGroup.removeAllViews();

            for (int i = 0; i < sizeOfTopNews; i++) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setButtonDrawable(R.drawable.grey_circle_swipe);
                int padding_in_px = dpToPx(context);
                radioButton.setPadding(padding_in_px, 0, padding_in_px, 0);
                // Each dot's id equals its page index, which lets check(0) below select the first
                // page's dot.
                radioButton.setId(i);
                // Dots are disabled so a tap cannot select one; they only follow the pager.
                radioButton.setEnabled(false);
                radioGroup.addView(radioButton, i);

                if(i == 0){
                    radioButton.setButtonDrawable(R.drawable.blue_circle_swipe);
                }
            }
            radioGroup.check(0); // default selected radiobutton
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Called many times during a swipe; the dots switch as soon as getCurrentItem
                    // reports the new page, by greying all of them and colouring the one at that
                    // index blue.
                    int currentPosition = viewPager.getCurrentItem();

                    for (int x=0;x<radioGroup.getChildCount();x++){
                        RadioButton radioButton2 = (RadioButton) radioGroup.getChildAt(x);
                        radioButton2.setButtonDrawable(R.drawable.grey_circle_swipe);
                    }
                    RadioButton selectedRadio = (RadioButton) radioGroup.getChildAt(currentPosition);
                    selectedRadio.setButtonDrawable(R.drawable.blue_circle_swipe);

                }

                @Override
                public void onPageSelected(int i) {
                    viewPager.getCurrentItem();
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    viewPager.getCurrentItem();
                }

            });
        }
    }

    private void addHeaderItems(){

        // Kept in a field because placeBet and the widget's touch listener read it later.
        allLinks = (AllLinks)MyApplication.getInstance().get("allLinks");

        pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);
        // The widget is set up before the bet row; both read "allLinks" and "homeMatchOdds" from
        // the store.
        addSportsRadarView();
        setupOdds();

    }


    /**
     * Decides whether the bet row and its explanation area are shown for the featured match, from
     * the Games object under "homeMatchOdds". Flag 2 shows the buttons when the bet game is
     * enabled, flag 1 shows only the explanation, and a missing object hides both.
     */
    public void setupOdds(){

        betOdds = (LinearLayout) view.findViewById(R.id.live_odds);

        homeOdd = (RelativeLayout) view.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) view.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) view.findViewById(R.id.away_odd_button);

        homeOddTxt = (TextView) view.findViewById(R.id.odd_home);
        xOddTxt = (TextView) view.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) view.findViewById(R.id.odd_away);

        relative = (LinearLayout) view.findViewById(R.id.relative);
        TextView explain = (TextView) view.findViewById(R.id.explain);

        LinkedHashMap<String,AppTerm> appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");

        // The store must hold the terms map here; isEmpty is called without a null check.
        if(!appTerms.isEmpty()){
            explain.setText(appTerms.get("homeGameBetInfo") != null ? appTerms.get("homeGameBetInfo").getTerm() : "Select the game results");
        }
        if(MyApplication.getInstance().get("homeMatchOdds") != null){

            // Flag 1 gets the "who will win" wording; the same flag later hides the buttons and
            // keeps only the explanation.
            if(((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1){
                explain.setText(appTerms.get("whoWillWinn") != null ? appTerms.get("whoWillWinn").getTerm() : "Who will win?");
            }

            // Converted to a string so it can be looked up in the "betMatchIds" map, whose keys
            // are strings.
            String matchId = String.valueOf(((Games) MyApplication.getInstance().get("homeMatchOdds")).getMatchID());

            if(((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 2){

                // The bet row appears only when the server flag is exactly "1"; any other value
                // hides it.
                if(((AllLinks)MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")){
                    relative.setVisibility(View.VISIBLE);
                    betOdds.setVisibility(View.VISIBLE);

                    homeOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeShortName());

                    LinkedHashMap<String,AppTerm> appTerms1 = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");

                    if(appTerms1 != null){
                        xOddTxt.setText(appTerms1.get("betDraw")!= null? appTerms1.get("betDraw").getTerm(): "DRAW");
                    }

                    awayOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayShortName());

                    // A "-" home odd hides the buttons but leaves the explanation area visible.
                    if(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")){
                        betOdds.setVisibility(View.GONE);
                    }else{
                        LinkedHashMap<String, String> betIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
                        if(betIds != null){
                            LinkedHashMap<String, String> temp = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
                            Log.d("", "");
                            // A match already in the placed-bets map gets dimmed labels, and every
                            // button only reports that a bet exists instead of opening a dialog.
                            if(temp.containsKey(matchId)){
                                homeOddTxt.setAlpha(0.4f);
                                homeOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        placedBet();
                                    }
                                });

                                awayOddTxt.setAlpha(0.4f);
                                awayOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        placedBet();
                                    }
                                });
                                xOddTxt.setAlpha(0.4f);
                                xOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        placedBet();
                                    }
                                });
                            }else{

                                // Both the no-map case and the not-yet-bet case give active
                                // buttons.
                                setupAvailableOdds();
                            }

                        }else{

                            setupAvailableOdds();
                        }
                    }
                }else{
                    // Bet game disabled: the explanation area and the buttons are both hidden.
                    relative.setVisibility(View.GONE);
                    betOdds.setVisibility(View.GONE);
                    visibility = false;

                }
            }
            else if(((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1){
                // Flag 1: only the explanation area is shown, with the buttons hidden.
                betOdds.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);
            }

        }else{
            relative.setVisibility(View.GONE);
            betOdds.setVisibility(View.GONE);
            visibility = false;

        }
    }

    /**
     * Shows the "bet already placed" message, using the server term when present and an English
     * fallback otherwise.
     */
    private void placedBet(){
        showDefaultNotification(((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null ? ((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm() : "Bet already placed!");
    }

    /**
     * Makes all three buttons active. Each click handler reads "homeMatchOdds" again at tap time,
     * so an odd that turned into "-" after setup gives the no-odds message instead of a dialog.
     */
    private void setupAvailableOdds(){
        homeOdd.setAlpha(1.0f);
        homeOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")){
                    noOdds();
                }else{
                    placeBet(HOME_BET);
                }
            }
        });

        // A "-" draw or away odd hides the whole row, even though the home odd was already checked
        // above.
        if(((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")){
            betOdds.setVisibility(View.GONE);
        }
        xOdd.setAlpha(1.0f);
        xOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if(((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")){
                    noOdds();
                }else{
                    placeBet(DRAW_BET);
                }
            }
        });

        if(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")){
            betOdds.setVisibility(View.GONE);
        }
        awayOdd.setAlpha(1.0f);
        awayOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")){
                    noOdds();
                }else{
                    placeBet(AWAY_BET);
                }
            }
        });
    }

    /**
     * Same pattern as placedBet, for an outcome that has no odd.
     */
    private void noOdds() {
        showDefaultNotification(((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") != null ?((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm() : "No odds to bet!");
    }


    /**
     * Chooses what a tap on outcome flag opens, based on the user value from Settings.getUserR,
     * the DroidRealBet and DroidBetPopup flags in allLinks and the active-from date. Every dialog
     * gets the same match, team terms, flag, tournament name and match id.
     */
    private void placeBet(int flag){

        // A user value of "0" skips the nickname and live-match checks of the other branch.
        if(Settings.getUserR(context).equals("0")){
            if(allLinks.getDroidRealBet().equals("1")){

                // The from-date is parsed as the start of that day; if parsing fails, theMinDate
                // keeps the time it was created.
                SimpleDateFormat theDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date theMinDate = new Date();
                Calendar.getInstance();
                Date theMaxDate = new Date();

                try {

                    theMinDate = theDateFormat.parse(allLinks.getActiveRealBetFromDate());


                } catch (Exception e) {

                    //ignore
                }

                // Taken when a from-date is set and now is not after it, that is, for a date later
                // than today; on the from-date itself now is already past midnight, so the else
                // branch runs.
                if(!allLinks.getActiveRealBetFromDate().equals("") && !theMaxDate.after(theMinDate)){
                    // In this branch both outcomes open a PlaceBetDialog; only the else side keeps
                    // it in the placeBetDialog field.
                    new PlaceBetDialog((MainActivity)context,  (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, flag, ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                }else{
                    placeBetDialog = new PlaceBetDialog((MainActivity)context,  (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, flag, ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                    placeBetDialog.showDialog();
                }

            }else if(allLinks.getDroidRealBet().equals("0")){
                // A DroidRealBet value other than "1" or "0" opens nothing.
                new PlaceBetDialog((MainActivity)context,  (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, flag, ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
            }
        }else if(!Settings.getUserR(context).equals("0")){

            // An empty nickname sends the user to the age verification dialog before any bet.
            if(!Settings.getNickName(context).equals("")){

                // Flag 1 marks a match that can't be bet on; it gets the live-match message
                // instead.
                if(((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1){

                    if(allLinks.getDroidRealBet().equals("1")){
                        SimpleDateFormat theDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date theMinDate = new Date();
                        Calendar.getInstance();
                        Date theMaxDate = new Date();

                        try {

                            theMinDate = theDateFormat.parse(allLinks.getActiveRealBetFromDate());


                        } catch (Exception e) {

                            //ignore
                        }

                        if(!allLinks.getActiveRealBetFromDate().equals("") && !theMaxDate.after(theMinDate)){
                            new PlaceBetDialog((MainActivity)context,  (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, flag, ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                        }else{
                            // Popup "1" always uses GameBetDialog and "0" always PlaceBetDialog;
                            // any other value is a number compared with the user's bet count.
                            if(allLinks.getDroidBetPopup().equals("1")){
                                gameBetDialog = new GameBetDialog((MainActivity)context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, flag, ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                gameBetDialog.showDialog();

                            }else if(allLinks.getDroidBetPopup().equals("0")){
                                placeBetDialog = new PlaceBetDialog((MainActivity)context,  (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, flag, ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();

                            }else if(Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))){
                                // Both values must be integer strings or parseInt throws. With
                                // popup "5", a count of "7" opens GameBetDialog (5 < 7) and a
                                // count of "3" opens PlaceBetDialog.
                                gameBetDialog = new GameBetDialog((MainActivity)context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, flag, ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                gameBetDialog.showDialog();

                            }else if(Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))){
                                placeBetDialog = new PlaceBetDialog((MainActivity)context,  (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, flag, ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();
                            }
                        }


                    }else if(allLinks.getDroidRealBet().equals("0")){
                        new PlaceBetDialog((MainActivity)context,  (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, flag, ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                    }
                }else{
                    // Message used when the match flag is 1.
                    showDefaultNotification(((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") != null ?((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm() : "Cannot bet on match that is live.");
                }

            }else{
                // Receives the same arguments as the bet dialogs, including the flag of the tapped
                // outcome.
                verification18Dialog = new Verification18Dialog((MainActivity)context,  (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, flag, ((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                verification18Dialog.showDialog();
            }
        }
    }


    /**
     * Loads the live-match widget for the home match into the WebView and makes a tap on it open
     * HomeScreenSR for that match. A match id of "0" hides the WebView.
     */
    private void addSportsRadarView() {

        fragmentManager = getFragmentManager();

        wvWeb = (WebView) view.findViewById(R.id.wvWeb);
        if (!((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0")) {

            wvWeb.setWebViewClient(new MyWebViewClient());
            wvWeb.getSettings().setDomStorageEnabled(true);
            // JavaScript and DOM storage are enabled because the widget page is loaded as a web
            // app inside the view.
            wvWeb.getSettings().setJavaScriptEnabled(true);


            // A tap (not a drag) on the widget opens the full match view
            wvWeb.setOnTouchListener(new View.OnTouchListener() {
                // Tracks one gesture at a time: DOWN marks touched, any MOVE after that marks
                // dragging, and UP opens the match only when no move was seen.
                private int fingerState = 0;
                public static final int FINGER_RELEASED = 0;
                public static final int FINGER_TOUCHED = 1;
                public static final int FINGER_DRAGGING = 2;
                public static final int FINGER_UNDEFINED = 3;


                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            fingerState = FINGER_TOUCHED;
                            break;
                        case MotionEvent.ACTION_UP:
                            // A tap replaces the main container with HomeScreenSR for the home
                            // match and adds it to the back stack so Back returns here.
                            if (fingerState != FINGER_DRAGGING) {

                                fingerState = FINGER_RELEASED;

                                Bundle bundle = new Bundle();
                                bundle.putString("matchID", allLinks.getHomeMatchID());
                                fragment = new HomeScreenSR();
                                fragment.setArguments(bundle);
                                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                            } else if (fingerState == FINGER_DRAGGING) {

                                fingerState = FINGER_RELEASED;
                            } else {

                                fingerState = FINGER_UNDEFINED;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // A single MOVE event, however small, turns the gesture into a drag,
                            // so a tap with slight finger movement does not open the match.
                            if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING) {
                                fingerState = FINGER_DRAGGING;
                            } else {
                                fingerState = FINGER_UNDEFINED;
                            }
                            break;
                        default:
                            fingerState = FINGER_UNDEFINED;
                            break;
                    }
                    // Returning false lets the WebView still receive every event, so scrolling and
                    // the widget's own taps keep working.
                    return false;
                }


            });

            wvWeb.setBackgroundColor(16777215);

            // Appended to the URL as returned, without encoding, unlike the match id and language.
            String daylight = Utils.dayLightSavingTime();

            // The match id and language are Uri-encoded so odd characters cannot break the query
            // string.
            String url = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match=" + Uri.encode(allLinks.getHomeMatchID()) + daylight + "&apid=6&lang=" + Uri.encode(Settings.getLanguage(context));
            wvWeb.getSettings().setJavaScriptEnabled(true);
            wvWeb.loadUrl(url);
        } else if (((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0") || ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("")) {
            wvWeb.setVisibility(View.GONE);
        }

    }

    /**
     * Runs the first full build of the header and list.
     */
    private void prepareData(){

        refreshHeader();

        // After this the field is a separate list from the one the adapter holds, so changes to
        // the field do not reach the list on screen.
        newsArrayList = new ArrayList<>(newsArrayList);

    }

    //converts from dp to px to make it adjustable for different screen densities
    public int dpToPx(Context context) {
        // getDimension already returns pixels: a 1dp dimen at density 3 gives 3.
        int padding = (int) context.getResources().getDimension(R.dimen._1dp);
        return padding;
    }

    /**
     * Sorts the given list in place by view count, highest first, and returns the same list
     * object.
     */
    private ArrayList<HomeScreenNews> sortingListByRanking(ArrayList<HomeScreenNews> homeScreenNewsArrayList){

        Collections.sort(homeScreenNewsArrayList, new Comparator<HomeScreenNews>() {

            @Override
            public int compare(HomeScreenNews lhs,HomeScreenNews rhs) {
                Integer len1 = lhs.getNewsViews();
                Integer len2 = rhs.getNewsViews();
                // Subtracting left from right puts larger counts first: views 10 and 3 give -7, so
                // the 10 comes first.
                return len2 - len1;
            }

        });

        return homeScreenNewsArrayList;

    }

    /**
     * Shows the WebView once a page finishes loading and replaces a host-lookup failure with a
     * short text page.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Makes the view visible after any finished load, including the error page loaded by
            // hideErrorPage.
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // Only DNS lookup failures get the text page; other errors are left to the WebView's
            // default handling.
            if (errorCode == ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        private void hideErrorPage(WebView view){
            if(appTerms.get("networkProblem") != null) {
                // The server term for network problems is shown when present, otherwise a plain
                // "No data".
                view.loadData("<html>" + appTerms.get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
            }
            else{
                view.loadData("<html>" + "No data" + "</html>", "text/html; charset=utf-8", "UTF-8");
            }
        }
    }



    /**
     * Stops carousel rotation; nulling timer lets onResume create a new Timer, task and handler.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (task != null) {
            task.cancel();
        }

        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;

        }

    }


    /**
     * Same teardown as onPause, for the case where the fragment is destroyed with rotation still
     * set up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (task != null) {
            task.cancel();
        }

        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;

        }

    }

    /**
     * Restarts carousel rotation when there are pages, refreshes the news list if its adapter
     * reports a click, and records a stats event for the current user.
     */
    @Override
    public void onResume() {

        super.onResume();

        if(sizeOfTopNews > 0){

            // The timer and its task are created together, only when the previous timer was
            // stopped and nulled.
            if (timer == null) {

                timer = new Timer();
                handler = new Handler();
                // The task posts through its own reference, since onPause and a touch null the
                // field on the main thread while a run may be under way on the timer thread.
                final Handler rotation = handler;

                task = new TimerTask() {
                    @Override

                    public void run() {

                        rotation.post(new Runnable() {
                            @Override
                            public void run() {

                                // Rotation runs back and forth instead of wrapping. With 4 pages
                                // temp goes 0,1,2,3, then 2,1,0, then climbs again. temp starts
                                // from the page shown, so a swipe by hand moves it too.
                                temp = viewPager.getCurrentItem();
                                if (countUp) {

                                    if (viewPager.getCurrentItem() + 1 < viewPager.getAdapter().getCount()) {
                                        temp++;
                                        viewPager.setCurrentItem(temp, true);
                                    } else if (viewPager.getCurrentItem() + 1 == viewPager.getAdapter().getCount()) {
                                        temp--;
                                        viewPager.setCurrentItem(temp, true);
                                        countUp = false;
                                    }

                                } else {
                                    temp--;
                                    viewPager.setCurrentItem(temp, true);
                                    if (temp <= 0) {
                                        countUp = true;
                                    }
                                }

                            }
                        });
                    }
                };
            }

            // First tick after 4 s, then every 4 s; the TimerTask runs on the Timer's own thread,
            // which is why each tick posts its page change to the main-thread handler.
            timer.schedule(task, 4000, 4000);


            // Any touch on the carousel stops rotation for good until the next onResume, so it
            // never moves while the user is swiping.
            viewPager.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }

                    if (task != null) {
                        task.cancel();
                    }

                    if (handler != null) {
                        handler.removeCallbacks(null);
                        handler = null;

                    }
                    // Returning false keeps the ViewPager's own swipe handling.
                    return false;
                }
            });
        }

        if (newsAdapter != null) {
            // When the adapter's click flag is set, Util.stopPosition is reset to 0 and the whole
            // list is rebound.
            if(newsAdapter.getAddClickedFlag()){
                Util.stopPosition = 0;
                newsAdapter.notifyDataSetChanged();
            }
        }

        // Logged-in users are reported by the getUserR value, others by the getUserD value.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context,"6",Settings.getUserR(context),"10");
        }else{
            Util.collectUserStats(context,"6",Settings.getUserD(context),"10");
        }
    }


    /**
     * Shows message in MainActivity's notification view for a short time. The context must be a
     * MainActivity.
     */
    public void showDefaultNotification(String message) {
        // Only starts when the view is hidden, so a second message while one is showing is dropped
        // rather than queued.
        if (((MainActivity)context).notification.getVisibility() == View.GONE) {
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message,
                    (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity)context).notification, 2000, 500);
            // Hides the view again after 2500 ms, which matches the 2000 and 500 passed to
            // makeNotification added together.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }
}
