package com.bridelix.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridelix.R;
import com.bridelix.download.DownloadFacebookProfilePicture;
import com.bridelix.download.FacebookPictureResponse;
import com.bridelix.download.Redownload;
import com.bridelix.fantasygame.DownloadUserBets;
import com.bridelix.fantasygame.FantasyLoginDialog;
import com.bridelix.fragments.CampingFragment;
import com.bridelix.fragments.ComunidadLeprosaFragment;
import com.bridelix.fragments.ContactUsFragment;
import com.bridelix.fragments.DepartamentoDePrensaFragment;
import com.bridelix.fragments.DtoComunicacion;
import com.bridelix.fragments.EscuelaMalvinasFragment;
import com.bridelix.fragments.FutbolInfantilFragment;
import com.bridelix.fragments.FutbolJuvenilFragment;
import com.bridelix.fragments.MediosDepagoFragment;
import com.bridelix.fragments.MediosOficialesFragment;
import com.bridelix.fragments.NewellInternational;
import com.bridelix.fragments.NewsFragment;
import com.bridelix.fragments.SedesFragment;
import com.bridelix.fragments.SocioFilialFragmetn;
import com.bridelix.fragments.SponsorsFragment;
import com.bridelix.fragments.TvFragment;
import com.bridelix.fragments.WebSocialFragment;
import com.bridelix.fragments.WebSocialFragment2;
import com.bridelix.fragments.aboutUs.CampeonatosFragment;
import com.bridelix.fragments.aboutUs.CienobFragment;
import com.bridelix.fragments.aboutUs.ComisioDirectiva;
import com.bridelix.fragments.aboutUs.EstadioFragment;
import com.bridelix.fragments.aboutUs.HistoryFragment;
import com.bridelix.fragments.aboutUs.IdolosYLeyendas;
import com.bridelix.fragments.aboutUs.MisionVisionFragment;
import com.bridelix.fragments.aboutUs.PalmaresFragment;
import com.bridelix.fragments.aboutUs.TiendasFragment;
import com.bridelix.fragments.cultura.BibliotecaFragment;
import com.bridelix.fragments.cultura.DepartmentoCulturaFragment;
import com.bridelix.fragments.cultura.NewellFragment;
import com.bridelix.fragments.cultura.TalleresFragment;
import com.bridelix.fragments.home_swipe.NewsHomeFragment;
import com.bridelix.fragments.livescores.LiveScoresFragment;
import com.bridelix.fragments.marketing.DtoMarketingFragment;
import com.bridelix.fragments.marketing.LicenciasFragment;
import com.bridelix.fragments.marketing.ProgramaAdpFragment;
import com.bridelix.fragments.playersmanagers.ManagerFragment;
import com.bridelix.fragments.playersmanagers.PlayersFragment;
import com.bridelix.fragments.predicitions.PredictionsFragment;
import com.bridelix.fragments.standings.LeaguesFragment;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.LoginLogoutDialog;
import com.bridelix.pushnotifications.NotificationUtils;
import com.bridelix.settings.AsyncResponse;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.dorberel.OpenWeb;
import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.SendUserStat;
import com.tordebex.activities.CreateDrawerAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.WraperParser;
import com.esports.service.main.AsyncResponsePush;
import com.esports.service.main.SendToken;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MainActivity handles and controls the operation of our flow and our UI
 * Handles activity / fragment iteration
 */

public class MainActivity extends AppCompatActivity implements UtilResponse, HandleFragments, FacebookPictureResponse, AsyncResponsePush, OpenWeb, AsyncResponse {

    /**
     * Created inside onCreate's normal branch, registered for two actions in onResume and
     * unregistered in onPause, so it only listens while the activity is in the foreground.
     */
    private BroadcastReceiver broadcastReceiver;
    private int drawerWidth;
    /**
     * Start of the current visible period, set in onStart; onStop turns the difference into whole
     * seconds, e.g. 95,400 ms becomes 95 after integer division.
     */
    long currentTime;
    /**
     * Shown when the drawer header is tapped and removed in onStop so it does not outlive the
     * visible activity.
     */
    private LoginLogoutDialog loginLogoutDialog;
    private AppCompatActivity activity2;
    private NoInternetDialog noInternetDialog;
    private View view;
    /**
     * Copy of the "appTerms" map built by refreshMenu in the AppTerm type the drawer adapter
     * takes; refreashAdapter reuses it when it rebuilds the adapter.
     */
    private LinkedHashMap<String, AppTerm> termsForModul;
    private FantasyLoginDialog fantasyLoginDialog;
    /**
     * Points at this activity, set in onCreate.
     */
    public OpenWeb openWeb;
    public Activity activity;

    private Context context;
    /**
     * Last fragment created by a navigation path; loadedSite shows this one, so it must still be
     * the hidden web fragment when that callback arrives.
     */
    public Fragment fragment;
    /**
     * Re-fetched from getSupportFragmentManager before most transactions; every back stack check
     * and pop in this class goes through this field.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Only openWeb builds a new Bundle, and openFragment passes this same field to many screens
     * through setArguments, so those screens get null until an older-device openWeb call has
     * filled it, then that call's "link".
     */
    private Bundle bundle;
    DrawerLayout drawer;
    CoordinatorLayout frame;

    private AllLinks allLinks;
    /**
     * Popup handed over through dismisPopUp; it is dismissed whenever the drawer slides or closes,
     * on back press while the drawer is open, and when a site finishes loading.
     */
    private PopupWindow pw;
    private ArrayList<MenuItem> headers = new ArrayList<>();
    private LinkedHashMap<String, ArrayList<MenuItem>> childs = new LinkedHashMap<>();
    /**
     * Replaced by refreshMenu and by the first drawer close after refreashAdapter.
     */
    private CreateDrawerAdapter createDrawerAdapter;
    /**
     * Fade from full to 20% opacity played on a tapped menu item or button; no duration is set in
     * this class.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    /**
     * Banner area that stays hidden except for the 2000 ms window in showNotification and the
     * offline message in openFragment.
     */
    public RelativeLayout notification;
    /**
     * Set true when the standings screen opens from the toolbar button, so more taps do nothing
     * until enableRankings clears it.
     */
    private boolean clickableStandings = false;
    /**
     * Passed to the drawer adapter as its HandleFragments, so menu taps land in openFragment
     * below.
     */
    private HandleFragments delegate = this;
    /**
     * Taken from MyApplication when the instance is built; onResume calls downloadData on it after
     * a return from the background.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();
    /**
     * Started in onCreate and again in onResume for a user whose stored id is not "0"; onResume
     * removes its result dialog before anything else.
     */
    public DownloadUserBets downloadUserBets;
    /**
     * imageItem is the icon of the last tapped drawer item, hidden while anim spins in its place;
     * ivAvatar receives the downloaded profile bitmap.
     */
    private ImageView ivAvatar, imageItem;
    /**
     * Computed in onCreate and sent with the token in SendToken.
     */
    String pushValue = "";
    /**
     * Spinner of the last tapped drawer item, shown during a web load on older devices and hidden
     * by closeDrawer, loadedSite and the drawer close callbacks.
     */
    private AVLoadingIndicatorView anim;
    /**
     * Counts drawer closes since the last refreashAdapter call; only the close that sees 0
     * rebuilds the adapter.
     */
    private int adapterRefreash = 0;
    /** The drawer listener that the last refreashAdapter added; the next call replaces it. */
    private DrawerLayout.DrawerListener refreashListener;
    public boolean openingWeb = false;     //flag which indicates opening web or not. In this way know if is app in backgroud or oppening web
    /**
     * Set false once the bet download starts in onCreate and true again when onStop sees the app
     * go to the background.
     */
    private boolean firstTimeInApp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs before the data check, so the ads SDK is set up even when the activity bounces
        // straight back to the splash screen.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // A true result from Util.chekingData() is logged as "not ok" and sends the user back to
        // the splash screen; every field set in the else branch stays unset on that path.
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            // finish() only schedules the close, so startActivity on the next line still runs from
            // this activity.
            finish();
            startActivity(intent);
            Log.d("DATA", "not ok");
        } else {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // An empty title keeps the toolbar free of the default activity label.
            getSupportActionBar().setTitle("");

            context = this;
            openWeb = this;
            activity = this;

            // Read once here and passed to Util.setupBetDialog at the end of onCreate;
            // openFragment reads the links from MyApplication again at each tap.
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

            frame = (CoordinatorLayout) findViewById(R.id.coordiantor);
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Transparent scrim because onDrawerSlide moves the content aside instead of dimming
            // it.
            drawer.setScrimColor(Color.TRANSPARENT);

            // Root content view whose window token is used every time the soft keyboard is hidden.
            view = getWindow().getDecorView().findViewById(android.R.id.content);
            activity2 = this;

            // Stores this activity in MyApplication under "guestContext" so other code can reach
            // it.
            MyApplication.getInstance().set("guestContext", context);

            loginLogoutDialog = new LoginLogoutDialog(activity2, fragmentManager);

            // Starts hidden; only the timed notification paths make it visible.
            notification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
            notification.setVisibility(View.GONE);

            fantasyLoginDialog = new FantasyLoginDialog(this);

            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

                // On close: drop any open popup, rebuild the menu once if a background redownload
                // has finished, and put the last tapped item's icon back in place of its spinner.
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);

                    if (pw != null) {
                        pw.dismiss();
                    }
                    // The menu is only rebuilt when both stored data sets exist; clearing the flag
                    // right after keeps later closes from rebuilding again until the next
                    // redownload finishes.
                    if (MyApplication.getInstance().isNewRedownloadisFinished() && MyApplication.getInstance().get("appTerms") != null && MyApplication.getInstance().get("wParser") != null) {
                        refreshMenu();
                        MyApplication.getInstance().setNewRedownloadisFinished(false);
                    }

                    // Also runs when the drawer is closed by hand during a web load, so the
                    // spinner never stays on screen.
                    if (anim != null) {
                        anim.setVisibility(View.INVISIBLE);
                    }
                    if (imageItem != null) {
                        imageItem.setVisibility(View.VISIBLE);
                    }
                }

                public void onDrawerOpened(View v) {
                    super.onDrawerOpened(v);
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    super.onDrawerSlide(drawerView, slideOffset);

                    // Hides the keyboard as soon as the drawer starts to move, so it cannot cover
                    // the menu.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // Moves the content by the visible width of the drawer, e.g. a 300 px drawer
                    // at offset 0.5 shifts the content 150 px right, so the content is pushed
                    // aside rather than covered.
                    float slideX = drawerView.getWidth() * slideOffset;
                    frame.setTranslationX(slideX);
                    // Keeps the drawer view drawn above the shifted content while it slides.
                    drawer.bringChildToFront(drawerView);
                    drawer.requestLayout();

                    // A popup left open from the menu would float over the moving drawer, so it is
                    // closed on every slide step.
                    if (pw != null) {
                        pw.dismiss();
                    }
                }
            };

            pushValue = Util.isNotificationEnabled(context) ? "7" : "0";    //send push notification info too (enabled / disabled)

            //set menu
            if (MyApplication.getInstance().get("appTerms") != null && MyApplication.getInstance().get("wParser") != null) {
                // Without both entries the menu waits until onDrawerClosed sees a finished
                // redownload.
                refreshMenu();
            }

            ivAvatar = (ImageView) findViewById(R.id.user_picture);
            final TextView tvName = (TextView) findViewById(R.id.tvNameOfUser);
            // The typeface comes from MyApplication under "bariol" and is cast without a check.
            tvName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            // Greeting uses the "holaGuest" or "holaUser" term when present and English text
            // otherwise; a logged-in user with a holaUser term of "Hola" gets "Hola, " followed by
            // the stored name.
            if (MyApplication.getInstance().get("appTerms") != null) {

                if (Settings.isLoggedIn(getApplicationContext()) == false) {
                    if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("holaGuest") == null) {
                        tvName.setText("Hello Guest");
                    } else {
                        tvName.setText(((com.bridelix.pojo.AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("holaGuest")).getTerm());
                    }

                } else {
                    if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("holaUser") == null) {
                        tvName.setText("Hello");
                    } else {
                        tvName.setText(((com.bridelix.pojo.AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("holaUser")).getTerm() + ", " + Settings.getName(getApplicationContext()));
                    }
                }
            }

            // A stored profile picture value of "0" means none; anything else is downloaded off
            // the main thread and returned to returnPicture, which sets it on ivAvatar.
            if (!com.bridelix.settings.Settings.getFacebookProfilePicture(getApplicationContext()).equals("0")) {
                DownloadFacebookProfilePicture downloadFacebookProfilePicture = new DownloadFacebookProfilePicture();
                // The callback is attached before execute so the result cannot arrive without a
                // receiver.
                downloadFacebookProfilePicture.facebookPictureResponse = this;
                downloadFacebookProfilePicture.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{com.bridelix.settings.Settings.getFacebookProfilePicture(getApplicationContext())});
            }


            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.navigation_header);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the drawer header opens the login/logout dialog whatever the login
                    // state.
                    loginLogoutDialog.showDialog();
                }
            });

            // The toggle is added as a listener and synced so the toolbar icon matches the
            // drawer's current state.
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            ImageView rankingsBtn = (ImageView) findViewById(R.id.rankings_button);
            rankingsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Runs only while clickableStandings is false, so repeated taps cannot stack
                    // several standings transactions.
                    if (!clickableStandings) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        v.startAnimation(animation);
                        fragment = new LeaguesFragment();
                        // The back stack is cleared through Util before the standings screen
                        // replaces the content with its own unnamed back stack entry.
                        Util.clearFragmentBackStack(fragmentManager);

                        fragmentManager = getSupportFragmentManager();
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                        clickableStandings = true;
                    }
                }
            });

            // The home fragment is added only after the drawer, header and buttons are set up.
            showHomeScreenFragment();

            // Sends the stored registration token with the push flag; the reply goes to
            // beginPushResponse, which only logs it.
            SendToken sendToken = new SendToken(getApplicationContext(), "6", com.bridelix.settings.Settings.getRegIdToken(context), pushValue);
            sendToken.asyncResponsePush = this;
            sendToken.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // Built here but not registered until onResume; a "registrationComplete" broadcast
            // subscribes this device to the "global" topic.
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // checking for type intent filter
                    if (intent.getAction().equals("registrationComplete")) {
                        // now subscribe to `global` topic to receive app wide notifications
                        FirebaseMessaging.getInstance().subscribeToTopic("global");

                    } else if (intent.getAction().equals("pushNotification")) {
                        // new push notification is received
                        intent.getStringExtra("message");
                    }
                }
            };


            // A stored user id other than "0" counts as a registered user and starts the bet
            // download now; onResume repeats it after a return from the background.
            if (!Settings.getUserR(context).equals("0")) {
                downloadUserBets = new DownloadUserBets(context);
                downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                firstTimeInApp = false;
                Log.i("download_userbet_data", "download_userbet_data");
            }

            // Prepares the bet dialog with the links read above.
            Util.setupBetDialog(context, allLinks);
        }
    }

    /**
     * Refresh / build the menu
     * Get the data from MyApplication object with key wParser
     */
    private void refreshMenu() {
        // Precondition: "appTerms" holds a LinkedHashMap of com.bridelix AppTerm values; callers
        // check it is not null before calling.
        LinkedHashMap<String, com.bridelix.pojo.AppTerm> ter = (LinkedHashMap<String, com.bridelix.pojo.AppTerm>) MyApplication.getInstance().get("appTerms");

        // A fresh map on every call, so terms removed from the stored data also leave the menu.
        termsForModul = new LinkedHashMap<>();

        // Copies id and text of each term into the tordebex AppTerm type the adapter takes,
        // keeping the stored insertion order.
        for (Map.Entry<String, com.bridelix.pojo.AppTerm> item : ter.entrySet()) {
            AppTerm element = new AppTerm();
            element.setTermID(item.getValue().getTermID());
            element.setTerm(item.getValue().getTerm());
            termsForModul.put(item.getKey(), element);
        }
        // Building a new adapter is the whole rebuild; the instance is kept in createDrawerAdapter
        // and gets the drawer and the delegate for its callbacks.
        createDrawerAdapter = new CreateDrawerAdapter((WraperParser) MyApplication.getInstance().get("wParser"), this, drawer, termsForModul, getSupportFragmentManager(), delegate);
    }


    private void showHomeScreenFragment() {
        // Added, not replaced, under the back stack name "first_fragment"; clearHomeFrag searches
        // for that name, and onBackPressed never pops the last entry, so home stays at the bottom.
        fragment = new NewsHomeFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentManager
                .beginTransaction()
                .add(R.id.fragment_main, fragment)
                .addToBackStack("first_fragment")
                .commit();

        // Publishes the manager in MyApplication under "fragmentManager" so other code uses the
        // same one.
        MyApplication.getInstance().set("fragmentManager", fragmentManager);
    }


    /**
     * Close the navigation drawer
     */
    public void closeDrawer() {
        // Puts the tapped item's icon back before the drawer closes, so a close from any path
        // leaves the menu in its normal state.
        if (anim != null) {
            anim.setVisibility(View.INVISIBLE);
        }
        if (imageItem != null) {
            imageItem.setVisibility(View.VISIBLE);
        }
        // Undoes the lock set by the older-device web path, otherwise the drawer could not be
        // closed.
        unLockNavigationDrawer();
        // The 100 ms delay lets the tap animation start before the drawer slides away; the Handler
        // posts to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(GravityCompat.START);
            }
        }, 100);
    }

    /**
     * Called when the standings screen allows the toolbar button again; without it the button
     * stays dead after its first use.
     */
    public void enableRankings() {
        clickableStandings = false;
    }

    @Override
    protected void onPause() {
        // Matches the two registrations in onResume; a single unregister removes the receiver for
        // both filters.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Repeats the data check from onCreate every time the activity becomes visible, so missing
        // data found after a restart also leads back to the splash screen.
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
            Log.d("DATA", "not ok");
        }

        super.onStart();
        // Stamped after super.onStart so onStop can measure the visible time.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Removes the login dialog first so it is not left attached while the activity is hidden.
        loginLogoutDialog.removeDialog();

        // Only a real trip to the background counts: not a web page opened by this app and not a
        // playing video; then the next onResume refetches data.
        if (!openingWeb && NotificationUtils.isAppIsInBackground(this) && MyApplication.getInstance().isYoutubeActive() == false) {
            MyApplication.getInstance().set("redownloadData", true);
            firstTimeInApp = true;
            // Impression and statistics uploads run only with a network; without one they are not
            // queued here.
            if (Util.isNetworkConnected(context)) {
                SendUserImpressionsAndClicks sendUserImpressionsAndClicks = new SendUserImpressionsAndClicks(context, "6");
                sendUserImpressionsAndClicks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                SendUserStat sendUserStat = new SendUserStat(context, "6");
                sendUserStat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }
        Log.i("loging", "stop");
        // Whole seconds visible, e.g. started at 10,000 ms and stopped at 72,500 ms gives 62.
        long timeDif = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), timeDif);
        if (noInternetDialog != null) {
            noInternetDialog.removeNoInternetDialog();
        }
    }

    @Override
    public void onBackPressed() {

        // The drawer is looked up again instead of relying on the field set in onCreate.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // With the drawer open, back only closes it and its popup; the content stays where it is.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

            if (pw != null) {
                pw.dismiss();
            }

        } else {

            // Pops only while more than one entry exists, so the home entry is never popped and
            // back never finishes the activity here, since super.onBackPressed is not called.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            }
        }
    }


    /**
     * Note the inverted flag: false clears the back stack first, true keeps it, as openLink does
     * for in-app banner links.
     */
    public void openWeb(String link, Context context, boolean clearFragmentsFromBackStack) {

        fragmentManager = getSupportFragmentManager();

        if (clearFragmentsFromBackStack == false) {
            Util.clearFragmentBackStack(fragmentManager);
        }

        // On Android N and later the page opens in a Custom Tab; openingWeb tells onStop that
        // leaving the activity is not a trip to the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The tab toolbar uses the app's main red color, with a slide-in start and a slide-out
            // exit animation.
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));
        } else {
            // Older devices show the page inside the app: WebSocialFragment2 replaces the content
            // at once with the address under "link", then the drawer closes.
            bundle = new Bundle();
            fragment = new WebSocialFragment2();

            bundle.putString("link", link);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            closeDrawer();
        }
    }

    /**
     * Variant used by drawer items: on older devices it preloads the page hidden while the item's
     * spinner shows, and loadedSite later reveals it; the itemImage parameter is not read here.
     */
    public void openWeb(String url, Context context, AVLoadingIndicatorView anim, ImageView itemImage) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The back stack is cleared before the tab opens, so returning from it lands on the
            // home entry's level.
            Util.clearFragmentBackStack(fragmentManager);
            openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {

            // Reassigning bundle here also changes the arguments openFragment later hands to other
            // screens.
            bundle = new Bundle();

            fragmentManager = getSupportFragmentManager();
            Util.clearFragmentBackStack(fragmentManager);

            fragment = new WebSocialFragment();
            // The drawer is locked while the page loads; loadedSite and closeDrawer unlock it.
            lockNavigationDrawer();
            // The fragment is also stored in MyApplication under "fragment", and its delegate is
            // this activity, so its load result comes back to loadedSite.
            MyApplication.getInstance().set("fragment", fragment);
            ((WebSocialFragment) fragment).delegate = this;

            // This anim is the same view openFragment has just stored in the field, which
            // loadedSite later hides.
            anim.setVisibility(View.VISIBLE);
            bundle.putString("link", url);
            fragment.setArguments(bundle);

            // Added and hidden in one transaction so the page loads behind the current screen and
            // appears only after loadedSite shows it.
            fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reset first, so a later onStop is treated as a real trip to the background again.
        openingWeb = false;     //when is comming from opened web  via custom tabs change this flag

        // A bet result dialog left from before is removed before any new download can show one.
        if (downloadUserBets != null && downloadUserBets.betResultDialog != null) {
            downloadUserBets.betResultDialog.removeDialog();
        }

        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // The activity always comes back with the drawer closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        // Relies on "redownloadData" already holding a Boolean; onStop and checkFinish write it,
        // and unboxing a missing value would throw.
        Boolean redownloadData = (Boolean) MyApplication.getInstance().get("redownloadData");
        if (redownloadData) {                      //comming from the background and we need to redownload the data

            // A registered user gets bets and shared data downloaded again; the flag stays set
            // until checkFinish(true) clears it.
            if (!Settings.getUserR(context).equals("0")) {
                downloadUserBets = new DownloadUserBets(context);
                downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                redownload.downloadData();
                Log.i("download_userbet_data", "download_userbet_data");
            } else {
                // A user with id "0" keeps the flag set and is moved to GuestActivity, which
                // finishes this activity.
                MyApplication.getInstance().set("redownloadData", true);
                Intent intent = new Intent(context, GuestActivity.class);
                finish();
                startActivity(intent);
            }
        }

        // Both actions go to the same receiver; onReceive tells them apart by action name.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("pushNotification"));

        // Clears shown push notifications now that the app is in front.
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    public void dismisPopUp(PopupWindow pw) {
        // Only stores the popup; the drawer callbacks, onBackPressed and loadedSite dismiss it.
        this.pw = pw;
    }

    @Override
    public void lockNavigationMenu(LinearLayout linearLayout) {
        // Any touch on the given layout locks the drawer closed; returning false leaves the touch
        // to the layout's own handling.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lockNavigationDrawer();
                return false;
            }
        });
    }

    @Override
    public void refreashAdapter() {
        // Each call replaces the drawer listener of the call before. The counter is reset right
        // after, so only the first drawer close after a call rebuilds the adapter; later closes
        // only restore the item icon.
        drawer.removeDrawerListener(refreashListener);
        // Keeping the listener in a field lets the next call remove this one, so only one refresh
        // listener is ever attached.
        drawer.addDrawerListener(refreashListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Rebuilds with the same wParser data and termsForModul that refreshMenu used,
                // with this activity as the delegate.
                if (adapterRefreash < 1) {
                    createDrawerAdapter = new CreateDrawerAdapter((WraperParser) MyApplication.getInstance().get("wParser"), MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), MainActivity.this);
                }
                adapterRefreash++;
                if (anim != null) {
                    anim.setVisibility(View.INVISIBLE);
                }
                if (imageItem != null) {
                    imageItem.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Reset after the listener is attached; for example, after two closes the counter is 2 and
        // the adapter stays as is until the next call sets it back to 0.
        adapterRefreash = 0;
    }


    @Override
    public boolean checkFinish(boolean redowloadingReady) {
        if (redowloadingReady) {
            // A user id of "0" after the refresh means guest, so the app switches to
            // GuestActivity.
            if (Settings.getUserR(context).equals("0")) {
                Intent intent = new Intent(context, GuestActivity.class);
                finish();
                startActivity(intent);
            }
            // Clearing the flag stops the next onResume from starting another redownload.
            MyApplication.getInstance().set("redownloadData", false);
            if (noInternetDialog != null) {
                noInternetDialog.removeNoInternetDialog();
            }
        }
        return false;
    }

    /**
     * Remove all the fragments from back stack which have name "first_fragment"
     */
    private void clearHomeFrag() {
        // Pops each entry named "first_fragment" together with every entry above it, so the old
        // home screen and anything stacked on it are gone.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the count and the entries read by this loop do not
            // change while it runs.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {

                FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(i);
                if ("first_fragment".equals(backStackEntry.getName())) {
                    fragmentManager.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Called by the drawer adapter for each menu tap: the first switch turns the menu id string
     * into an index from 0 to 59, and the second runs that screen's action.
     */
    @Override
    public void openFragment(String id, View item, AVLoadingIndicatorView anim, ImageView imageItem) {

        // Prints each requested id to standard output.
        System.out.println("Fragment index: " + id);
        boolean clickedTheSameItem = false;

        // The previously tapped item gets its icon back before the new one is stored, so only one
        // spinner can be shown.
        if (this.anim != null) {
            this.anim.setVisibility(View.INVISIBLE);
        }
        if (this.imageItem != null) {
            this.imageItem.setVisibility(View.VISIBLE);
        }
        // Compared by reference: the same icon view means the user tapped the item already open,
        // which web entries use to skip reloading.
        if (this.imageItem == imageItem) {        //check if is clicked the same item
            clickedTheSameItem = true;
        }
        this.anim = anim;
        this.imageItem = imageItem;

        // Ids not listed below keep -1, which matches no case in the second switch, so such a tap
        // only updates the tracked item.
        int fragID = -1;
        switch (id) {
            case "1": {
                fragID = 0;
                break;
            }
            case "10": {
                fragID = 1;
                break;
            }
            case "20": {
                fragID = 2;
                break;
            }
            case "30": {
                // Id "30" maps to 4, the magazine page opened through the three-argument openWeb.
                fragID = 4;
                break;
            }
            case "50": {
                fragID = 5;
                break;
            }
            case "251": {
                fragID = 6;
                break;
            }
            case "620": {
                fragID = 7;
                break;
            }
            case "300": {
                fragID = 8;
                break;
            }
            case "190": {
                fragID = 9;
                break;
            }
            case "200": {
                fragID = 10;
                break;
            }
            case "130": {
                fragID = 11;
                break;
            }
            case "191": {
                fragID = 12;
                break;
            }
            case "192": {
                fragID = 13;
                break;
            }
            case "140": {
                fragID = 14;
                break;
            }
            case "160": {
                fragID = 15;
                break;
            }
            case "250": {
                fragID = 16;
                break;
            }
            case "170": {
                fragID = 17;
                break;
            }
            case "301": {
                fragID = 18;
                break;
            }
            case "652": {
                fragID = 19;
                break;
            }
            case "801": {
                fragID = 20;
                break;
            }
            case "802": {
                fragID = 21;
                break;
            }
            case "803": {
                fragID = 22;
                break;
            }
            case "450": {
                fragID = 23;
                break;
            }
            case "60": {
                fragID = 24;
                break;
            }
            case "631": {
                fragID = 25;
                break;
            }
            case "632": {
                fragID = 26;
                break;
            }
            case "633": {
                fragID = 27;
                break;
            }
            case "634": {
                fragID = 28;
                break;
            }
            case "473": {
                fragID = 29;
                break;
            }
            case "70": {
                fragID = 30;
                break;
            }
            case "61": {
                fragID = 31;
                break;
            }
            case "63": {
                fragID = 32;
                break;
            }
            case "812": {
                fragID = 33;
                break;
            }
            case "651": {
                fragID = 34;
                break;
            }
            case "641": {
                fragID = 35;
                break;
            }
            case "642": {
                fragID = 36;
                break;
            }
            case "643": {
                fragID = 37;
                break;
            }
            case "644": {
                fragID = 38;
                break;
            }
            case "645": {
                fragID = 39;
                break;
            }
            case "646": {
                fragID = 40;
                break;
            }
            case "471": {
                fragID = 41;
                break;
            }
            case "472": {
                fragID = 42;
                break;
            }
            case "540": {
                fragID = 43;
                break;
            }
            case "474": {
                fragID = 44;
                break;
            }
            case "461": {
                fragID = 45;
                break;
            }
            case "150": {
                fragID = 46;
                break;
            }
            case "210": {             //facebook
                fragID = 47;
                break;
            }
            case "220": {             //twitter
                fragID = 48;
                break;
            }
            case "230": {
                fragID = 49;
                break;
            }
            case "240": {
                fragID = 50;
                break;
            }
            case "211": {
                fragID = 51;
                break;
            }
            case "221": {
                fragID = 52;
                break;
            }
            case "231": {
                fragID = 53;
                break;
            }
            case "214": {
                fragID = 54;
                break;
            }
            case "212": {
                fragID = 55;
                break;
            }
            case "813": {
                // Indexes are not in the order of the ids: "813" gives 58 and "811" gives 59,
                // while "440" gives 56 and "213" gives 57.
                fragID = 58;
                break;
            }
            case "811": {
                fragID = 59;
                break;
            }
            case "440": {
                fragID = 56;
                break;
            }
            case "213": {
                fragID = 57;
                break;
            }
            case "850": {
                // Id "850" maps to index 3, the one index not taken by the ids above.
                fragID = 3;
                break;
            }
            default: {
                fragID = -1;
            }
        }

        // Native screens share one pattern: fade the item, clear the back stack, replace the
        // content with an unnamed entry, close the drawer; web entries open a page and record a
        // menu statistic.
        switch (fragID) {
            case 0: {
                item.startAnimation(animation);
                // Home removes any older home entries first, then adds itself again under
                // "first_fragment", so only one home entry is ever on the stack.
                clearHomeFrag();
                fragment = new NewsHomeFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack("first_fragment").commit();

                closeDrawer();
                break;
            }

            case 1: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new NewsFragment();
                // bundle is the field openWeb fills, not a fresh one; it may be null or hold the
                // last web address.
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                closeDrawer();
                break;
            }
            case 2: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new TvFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }

            case 3: {
                // Same item tapped again: only fade and close, so the page already open is not
                // loaded twice.
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getEclecticaLink(), context, anim, imageItem);
                }
                // Each web entry records its menu id with the registered id when logged in and the
                // id from getUserD otherwise, whether or not the page was reloaded.
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "850");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "850");
                }
                break;
            }

            case 4: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    Util.clearFragmentBackStack(fragmentManager);

                    // Uses the three-argument openWeb with false, which clears the stack again
                    // and, on older devices, replaces the content directly instead of preloading
                    // it hidden.
                    openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getMagazineUrl(), this, false);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "30");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "30");
                }

                break;
            }

            case 5: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new LiveScoresFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 6: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new ComunidadLeprosaFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                closeDrawer();
                break;
            }
            case 7: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                // Predictions open only with a network; offline the stack is still cleared and a
                // timed error banner is shown instead.
                if (Util.isNetworkConnected(this)) {
                    fragment = new PredictionsFragment();
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                } else {
                    notification.setVisibility(View.VISIBLE);
                    // The banner text is the "networkProblem" term when present and a Spanish
                    // fallback otherwise; the banner is hidden again after 2000 ms.
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null ? "Sin conexión a internet..." : ((com.bridelix.pojo.AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notification.setVisibility(View.GONE);

                        }
                    }, 2000);
                }

                // The drawer closes on both branches, so the user sees the banner or the new
                // screen.
                closeDrawer();
                break;
            }
            case 8: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    // The store address comes from the stored AllLinks at tap time, so a
                    // redownload between taps is picked up.
                    openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(), context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "300");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "300");
                }

                break;
            }
            case 9: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new PlayersFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 10: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new ManagerFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 11: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new ContactUsFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                closeDrawer();
                break;
            }

            case 12: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new FutbolJuvenilFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }

            case 13: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new FutbolInfantilFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 14: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new HistoryFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 15: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new EstadioFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 16: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new MisionVisionFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }

            case 17: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new ComisioDirectiva();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                closeDrawer();
                break;
            }
            case 18: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new TiendasFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 19: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new DepartamentoDePrensaFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                closeDrawer();
                break;
            }
            case 20: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new DtoMarketingFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 21: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new LicenciasFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 22: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new ProgramaAdpFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 23: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new PalmaresFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 24: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new CienobFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 25: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new TalleresFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 26: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new BibliotecaFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 27: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new NewellFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 28: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new DepartmentoCulturaFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 29: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new SedesFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                closeDrawer();
                break;
            }
            case 30: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new SponsorsFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }

            case 31: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new EscuelaMalvinasFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                closeDrawer();
                break;
            }
            case 32: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new NewellInternational();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                closeDrawer();
                break;
            }
            case 33: {

                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    // Fixed address rather than one from AllLinks; the rest follows the same web
                    // entry pattern with statistic id "812".
                    openWeb("https://www.club.example/page/programaspartidarios", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "812");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "812");
                }
                break;
            }
            case 34: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://www.club.example/page/prensa/id/2/title/Acreditaciones", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "651");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "651");
                }
                break;
            }
            case 35: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    // This and the next five cases open fixed ticketing pages and record ids "641"
                    // to "646".
                    openWeb("https://www.tickets.example/altasocio/club?club=exampleclub", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "641");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "641");
                }
                break;
            }
            case 36: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://www.tickets.example/cuota/identificacion?club=exampleclub", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "642");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "642");
                }
                break;
            }
            case 37: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://www.tickets.example/renovarabono/identificacion?club=exampleclub", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "643");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "643");
                }
                break;
            }
            case 38: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://www.tickets.example/category/description/1/Futbol?club=exampleclub", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "644");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "644");
                }
                break;
            }
            case 39: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://www.tickets.example/socios/identificacion?club=exampleclub", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "645");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "645");
                }
                break;
            }

            case 40: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://www.tickets.example/account/logon?ReturnUrl=/socios/habilitacion&club=exampleclub", context, anim, imageItem);

                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "646");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "646");
                }
                break;
            }

            case 41: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new MediosDepagoFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }

            case 42: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new CampingFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 43: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new SocioFilialFragmetn();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 44: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    // A plain http address opened like the others, recorded under "474".
                    openWeb("http://www.vendor.example/esports/service/games.php", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "474");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "474");
                }
                break;
            }
            case 45: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new IdolosYLeyendas();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 46: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new CampeonatosFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }

            case 47: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    // This and the next three cases take their addresses from AllLinks getters;
                    // the ones after use fixed addresses, recorded under the id of each item.
                    openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL(), context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "210");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "210");
                }
                break;
            }
            case 48: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL(), context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "220");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "220");
                }
                break;
            }
            case 49: {

                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL(), context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "230");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "230");
                }
                break;
            }
            case 50: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl(), context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "240");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "240");
                }

                break;
            }
            case 51: {

                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://www.facebook.com/ExampleClubMarketing", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "211");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "211");
                }

                break;
            }
            case 52: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://twitter.com/ExampleClubMarketing", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "221");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "221");
                }
                break;
            }
            case 53: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://instagram.com/ExampleClubStore", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "231");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "231");
                }

                break;
            }
            case 54: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://www.facebook.com/ExampleClubStore/", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "214");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "214");
                }

                break;
            }
            case 55: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://www.facebook.com/ExampleClubStadium", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "212");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "212");
                }

                break;
            }
            case 56: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://ar.linkedin.com/company/example-club", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "440");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "440");
                }

                break;
            }

            case 57: {
                if (clickedTheSameItem) {
                    item.startAnimation(animation);
                    closeDrawer();
                } else {
                    openWeb("https://dugout.com/exampleclub", context, anim, imageItem);
                }
                if (Settings.isLoggedIn(context)) {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "213");
                } else {
                    com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "213");
                }

                break;
            }
            case 58: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                // Index 58 comes from id "813" and index 59 from id "811".
                fragment = new DtoComunicacion();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
            case 59: {
                item.startAnimation(animation);
                Util.clearFragmentBackStack(fragmentManager);
                fragment = new MediosOficialesFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            }
        }
    }

    public void showNotification(String text) {
        // The banner is made visible before the message is drawn into it and hidden again after
        // 2000 ms, the same time passed to makeNotification.
        notification.setVisibility(View.VISIBLE);
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, text, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);

        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notification.setVisibility(View.GONE);

            }
        }, 2000);
    }

    /**
     * Need to implement facebookPictureResponse and get the downloaded bitmap to set it to the user up panel picture view in the navigation drawer
     *
     * @param download the downloaded bitmap of the user
     */
    @Override
    public void returnPicture(Bitmap download) {
        ivAvatar.setImageBitmap(download);
    }

    @Override
    public String beginPushResponse(String response) {
        // The push registration reply is only logged, and null is returned to the caller.
        Log.i("push", response);
        return null;
    }

    @Override
    public void openLink(Banner pushBanner) {

        // An open-in-app value of "1" loads the page through openWeb while keeping the back stack;
        // any other value hands the address to an external app.
        if (pushBanner.getOpenInApp().equals("1")) {
            openWeb(pushBanner.getTargetUrl(), context, true);
        } else {
            // Set before leaving so onStop does not treat the switch to the other app as going to
            // the background.
            openingWeb = true;
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(pushBanner.getTargetUrl()));
            startActivity(intent);
        }
    }

    @Override
    public void loadedSite(boolean isLoaded) {
        // Called by the hidden web fragment when loading ends; precondition: anim and imageItem
        // were set by openFragment before the load started.
        if (pw != null) {
            pw.dismiss();
        }
        anim.setVisibility(View.INVISIBLE);
        imageItem.setVisibility(View.VISIBLE);
        // The drawer is unlocked whether or not the page loaded.
        unLockNavigationDrawer();

        if (isLoaded) {
            try {
                // commitAllowingStateLoss because the load may end after the activity saved its
                // state; any exception is caught and ignored, leaving the fragment hidden.
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
                closeDrawer();
            } catch (Exception e) {

            }
        }
    }

    public void lockNavigationDrawer() {
        // Locked closed: it can be neither swiped open nor opened by the toggle until
        // unLockNavigationDrawer runs.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    public void lockNavigationDrawerRanking() {
        // Locked closed, so the pager's sideways swipes on the home and away tabs never pull the
        // drawer out over the table.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unLockNavigationDrawer() {
        // Returns the drawer to normal swipe and toggle behaviour; closeDrawer and loadedSite both
        // call it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Empty; the four-argument overload above does all navigation.
     */
    @Override
    public void openFragment(String id, View item) {
    }

}
