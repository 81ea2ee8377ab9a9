/*
 * Drives the main screen: its drawer menu, the openFragment routing, back handling, push messages
 * and the return from the background. Most tests start the app for a logged-in user through
 * TestApp. Menu tests either keep the downloaded menu or replace the parsed menu in MyApplication
 * with ROWS under a chosen header before the main screen is built. They then open the drawer and
 * tap entries by their visible text. idle advances the looper in 16 ms frames and scrolls the
 * drawer by hand. The @After methods close the screens and restore the SDK level that one test
 * lowers.
 */
package com.bridelix.activities;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.fragments.NewsFragment;
import com.bridelix.fragments.WebSocialFragment;
import com.bridelix.fragments.WebSocialFragment2;
import com.bridelix.fragments.home_swipe.NewsHomeFragment;
import com.bridelix.fragments.playersmanagers.ManagerFragment;
import com.bridelix.fragments.playersmanagers.PlayersFragment;
import com.bridelix.fragments.predicitions.PredictionsFragment;
import com.bridelix.pushnotifications.PushMessagingService;
import com.bridelix.settings.MyApplication;
import com.esports.service.settings.Settings;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import contentserver.UserService;

import static com.bridelix.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    /** A leaf that opens News, and a cell whose sub cells open the players and the managers. */
    private static final String ROWS = "<row><cell><index>10</index><term>menuNews</term></cell>"
            + "<cell><index>900</index><term>menuSquad</term>"
            + "<subCell><subMenuIndex>190</subMenuIndex><subMenuTerm>menuPlayers</subMenuTerm></subCell>"
            + "<subCell><subMenuIndex>200</subMenuIndex><subMenuTerm>menuManag</subMenuTerm></subCell>"
            + "</cell></row>";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is made, before any test changes SDK_INT, so restoreTheVersion
     * can put it back.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreTheVersion() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void theDownloadedMenuOpensASubRowAndItsSubItemsScreen() throws Exception {
        MainActivity main = TestApp.loggedIn();
        View menu = openDrawer(main);
        // The downloaded menu shows the menu_sqare_p view and leaves the list gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_sqare_p).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.menu_list).getVisibility());
        assertEquals("Hola, Ana", ((TextView) main.findViewById(R.id.tvNameOfUser)).getText().toString());

        // The first tap opens the cell's sub-row. The second taps a sub item, which opens its
        // screen and closes the drawer.
        tap(main, menu, "Fútbol");
        tap(main, menu, "Cuerpo técnico");

        assertTrue(shown(main) instanceof ManagerFragment);
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aLeafCellOpensItsScreenOnceAfterTheRowsWereDrawnAgain() throws Exception {
        MainActivity main = TestApp.loggedIn();
        View menu = openDrawer(main);
        tap(main, menu, "Fútbol");
        // A one-element array so the callback can count. false registers for this manager's own
        // fragments, not nested ones.
        int[] opened = new int[1];
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager manager, Fragment fragment, Context context) {
                opened[0] += fragment instanceof NewsFragment ? 1 : 0;
            }
        }, false);

        // The row was already drawn again by the tap above. A count of 1 shows that one tap
        // attaches exactly one NewsFragment.
        tap(main, menu, "Noticias");

        assertTrue(shown(main) instanceof NewsFragment);
        assertEquals(1, opened[0]);
    }

    @Test
    public void theTableOpensSubCellsAsLinesBelowTheirCell() throws Exception {
        // menuType 1 with menuDialog 1 gives the table, where sub cells open as lines under their
        // cell.
        MainActivity main = mainWithMenu("<menuType>1</menuType><menuDialog>1</menuDialog>");
        View menu = openDrawer(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_list).getVisibility());

        tap(main, menu, "Fútbol");
        tap(main, menu, "Plantel");

        assertTrue(shown(main) instanceof PlayersFragment);
    }

    @Test
    public void squaresThatWrapOpenTheirSubCellsBelowTheRow() throws Exception {
        // subrowScroll 0 makes the sub cells wrap into rows of squares under the tapped row, shown
        // in menu_sqare.
        MainActivity main = mainWithMenu("<menuType>2</menuType><menuDialog>1</menuDialog><subrowScroll>0</subrowScroll>");
        View menu = openDrawer(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_sqare).getVisibility());

        tap(main, menu, "Fútbol");
        tap(main, menu, "Plantel");

        assertTrue(shown(main) instanceof PlayersFragment);
    }

    @Test
    public void theGridOpensSubCellsInAPopupThatClosesWithTheDrawer() throws Exception {
        // Squares with menuDialog 2 give the grid, where a cell opens a popup of its sub cells.
        MainActivity main = mainWithMenu("<menuType>2</menuType><menuDialog>2</menuDialog>");
        View menu = openDrawer(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.recycleView).getVisibility());

        tap(main, menu, "Fútbol");
        // The application shadow records the last popup shown, and its content view is searched
        // like the menu.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(main, popup.getContentView(), "Plantel");

        assertTrue(shown(main) instanceof PlayersFragment);
        // Opening the sub cell's screen also dismissed the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void openFragmentOpensTheScreenOfAScreenIdAndThePageOfAWebId() throws Exception {
        MainActivity main = TestApp.loggedIn();

        // "10" is the leaf cell's index in ROWS, so it opens that screen.
        open(main, "10");
        assertTrue(shown(main) instanceof NewsFragment);

        // At the run's SDK level, a web id starts a view intent for its page instead of showing a
        // fragment.
        open(main, "300");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://tienda.club.example/", page.getDataString());
    }

    @Test
    public void belowApi24WebEntriesOpenInTheApp() throws Exception {
        MainActivity main = TestApp.loggedIn();
        // Lowered only after the screen is built, so only the openFragment calls below see 23.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        open(main, "300");
        WebSocialFragment web = (WebSocialFragment) shown(main);
        // While the page loads, the web fragment stays hidden and the drawer stays locked closed.
        assertTrue(web.isHidden());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        WebView page = (WebView) web.getView();
        assertEquals("https://tienda.club.example/", shadowOf(page).getLastLoadedUrl());
        // The shadow WebView only records the URL, so the page's end is signalled by calling its
        // client directly. The fragment then shows and the drawer unlocks.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://tienda.club.example/");
        idle(main);
        assertFalse(web.isHidden());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        // Another web id opens the second web fragment class with its own address.
        open(main, "30");
        assertTrue(shown(main) instanceof WebSocialFragment2);
        assertEquals("https://revista.club.example/", shadowOf((WebView) shown(main).getView()).getLastLoadedUrl());
    }

    @Test
    public void predictionsWithoutNetworkShowTheNetworkProblemInstead() throws Exception {
        MainActivity main = TestApp.loggedIn();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, openFragment must refuse the predictions screen and show the
        // network message instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        open(main, "620");

        assertFalse(shown(main) instanceof PredictionsFragment);
        // notification is a field of MainActivity, read directly; its first child holds the
        // message.
        assertEquals(View.VISIBLE, main.notification.getVisibility());
        assertEquals("Sin conexión a internet...", ((TextView) main.notification.getChildAt(0)).getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenReturnsToTheHomeScreenAndStaysThere() throws Exception {
        MainActivity main = TestApp.loggedIn();
        // News is opened first so that back has a screen to leave.
        open(main, "10");
        openDrawer(main);

        // The first back only closes the drawer. The second goes from News to the home screen. The
        // third stays on home and does not finish the activity.
        main.onBackPressed();
        idle(main);
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertTrue(shown(main) instanceof NewsFragment);

        main.onBackPressed();
        idle(main);
        assertTrue(shown(main) instanceof NewsHomeFragment);

        main.onBackPressed();
        idle(main);
        assertTrue(shown(main) instanceof NewsHomeFragment);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNewPushTokenSubscribesToGlobalAndReachesTheContentServer() throws Exception {
        MainActivity main = TestApp.loggedIn();
        // Emptied so the check below sees only what this token subscribed to.
        FirebaseMessaging.getSubscribedTopics().clear();

        // The service is built by Robolectric and the token handed to it directly.
        Robolectric.setupService(PushMessagingService.class).onNewToken("token-main");
        idle(main);
        assertTrue(FirebaseMessaging.getSubscribedTopics().contains("global"));

        // The token is expected at the content server, under this device's id, only after a main
        // screen is started again.
        TestApp.track(Robolectric.buildActivity(MainActivity.class)).setup();
        TestApp.waitFor(() -> "token-main".equals(UserService.token(Settings.getDeviceId(context))));
    }

    @Test
    public void aGuestComingBackFromTheBackgroundIsSentToTheGuestScreen() throws Exception {
        GuestActivity guest = TestApp.open(TestApp.start());
        guest.findViewById(R.id.btGuestEnter).performClick();
        Intent next = TestApp.nextStarted(guest);
        ActivityController<MainActivity> controller = TestApp.track(Robolectric.buildActivity(MainActivity.class, next)).setup();

        toTheBackgroundAndBack(controller);

        // Coming back from the background, a guest is sent to the guest screen and the main screen
        // finishes.
        assertEquals(GuestActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aRegisteredUserComingBackFromTheBackgroundGetsTheDataAgain() throws Exception {
        ActivityController<MainActivity> controller = TestApp.track(Robolectric.buildActivity(MainActivity.class, loggedInStart())).setup();
        // The menu object before the trip, so the test can show afterwards that a new one replaced
        // it.
        Object menu = MyApplication.getInstance().get("wParser");

        toTheBackgroundAndBack(controller);

        // Waits for the app's flag that the new download finished before comparing menus.
        TestApp.waitFor(() -> MyApplication.getInstance().isNewRedownloadisFinished());
        assertNotSame(menu, MyApplication.getInstance().get("wParser"));
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void aPushMessageShowsInTheNotificationBarUntilTheMainScreenIsBack() throws Exception {
        ActivityController<MainActivity> controller = TestApp.track(Robolectric.buildActivity(MainActivity.class, loggedInStart())).setup();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        HashMap<String, String> data = new HashMap<>();
        data.put("title", "Gol");
        data.put("message", "Ganamos 2 a 1");
        // While paused, the main screen is not in front, so the message goes to the system
        // notifications.
        controller.pause();

        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(data));
        assertEquals("Ganamos 2 a 1", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

        // Resuming the main screen removes the notification it left.
        controller.resume();
        assertEquals(0, shadowOf(notifications).size());
    }

    private void toTheBackgroundAndBack(ActivityController<MainActivity> controller) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty list of running processes makes the app judge itself in the background when the
        // screen stops.
        shadowOf(activityManager).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        controller.pause().stop();
        // restart, start and resume follow the lifecycle of a screen coming back to the front.
        controller.restart().start().resume();
    }

    /** The splash for the logged-in user "41", Ana: the intent of the main screen it opens. */
    private Intent loggedInStart() throws Exception {
        // Stops at the intent, so a test can change the app's state before the main screen exists.
        Settings.setLoggedIn(context, true);
        Settings.setUserR(context, "41");
        Settings.setName(context, "Ana");
        return TestApp.start();
    }

    /** The app started for the logged-in user, with the downloaded menu replaced by ROWS under that header. */
    private MainActivity mainWithMenu(String header) throws Exception {
        Intent intent = loggedInStart();
        String menu = "<menu><header>" + header + "</header>" + ROWS + "</menu>";
        // Set after the splash has finished and before the main screen is built, so the main
        // screen reads this menu instead of the downloaded one.
        MyApplication.getInstance().set("wParser", new WraperParser(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(menu.getBytes("UTF-8"))).getDocumentElement()));
        return TestApp.open(intent);
    }

    private static View openDrawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        idle(main);
        // tap searches under this view for the menu's entries.
        return main.findViewById(R.id.menu_background);
    }

    /** Taps the menu entry showing that text, as a finger does: on its own listener, or else on its list's item. */
    private static void tap(MainActivity main, View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text contains the given text, ignoring case. The first match is
        // taken, and get throws when nothing matches.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // Climbs to the first view that has a click listener, or stops at a row whose parent is an
        // AdapterView.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // For a list row, performItemClick calls the list's item listener with the row's
            // position, as a real tap would; the id passed is 0.
            list.performItemClick(view, list.getPositionForView(view), 0);
        }
        idle(main);
    }

    /** Opens the menu entry of that id as a tap on a menu item does. */
    private static void open(MainActivity main, String id) {
        // New views that belong to no layout are passed as the view, loading indicator and image
        // arguments that openFragment takes.
        main.openFragment(id, new View(main), new AVLoadingIndicatorView(main), new ImageView(main));
        idle(main);
    }

    /**
     * Runs a second of frames: long enough for the menu's 300 ms animations and the drawer's slide,
     * which closeDrawer starts 100 ms late. The drawer slides on in each frame's draw pass, which
     * Robolectric leaves out, so each frame calls it here.
     */
    private static void idle(MainActivity main) {
        // 60 frames of 16 ms make 960 ms, enough for a 300 ms animation after the 100 ms delay.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.findViewById(R.id.drawer_layout).computeScroll();
        }
    }
}
