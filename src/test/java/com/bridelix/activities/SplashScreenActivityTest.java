/*
 * Runs SplashScreenActivity under Robolectric and checks which screen it starts next in each
 * startup case. A new user reaches GuestActivity with terms, odds and a device id stored, and a
 * logged-in user reaches MainActivity. With no network, or with an empty content directory, a
 * dialog appears, and its retry button leads on once the cause is gone. A maintenance flag shows a
 * message and starts nothing. Tests that download start ContentServer, and some point it at a
 * temporary directory through the contentserver.dir property, which the @After methods clear along
 * with the screens TestApp opened.
 */
package com.bridelix.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;
import com.esports.service.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Runs after every test so that activities started or tracked through TestApp do not carry
     * over into the next test.
     */
    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    /**
     * The Robolectric application context, through which Settings reads and writes the user's
     * stored values.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Removes the directory override set by the no-data and maintenance tests; without this, a
     * later test would read the empty or edited copy instead of the stub content.
     */
    @After
    public void serveTheRealContent() {
        System.clearProperty("contentserver.dir");
    }

    @Test
    public void newUserGetsTheDataTheDeviceAddedAndTheGuestScreen() throws Exception {
        // TestApp.start() runs the splash and returns the Intent it fired, which the assertions
        // read to see where startup went.
        Intent next = TestApp.start();

        assertEquals(GuestActivity.class.getName(), next.getComponent().getClassName());
        // Downloaded terms live in the shared MyApplication map under "appTerms", keyed by term
        // id.
        LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        assertEquals("SALIR", terms.get("quitTxt").getTerm());
        assertEquals("9001", ((com.bridelix.pojo.Games) MyApplication.getInstance().get("homeMatchOdds")).getMatchID());
        // The test counts any value other than "0" as the device having been added.
        assertNotEquals("0", Settings.getUserD(context));
        GuestActivity guest = TestApp.open(next);
        // The guest title must equal the served titleLogin term, so that screen takes its text
        // from the downloaded terms.
        assertEquals(terms.get("titleLogin").getTerm(), ((TextView) guest.findViewById(R.id.tvGuestTitle)).getText().toString());
    }

    @Test
    public void loggedInUserGoesToTheMainScreen() throws Exception {
        // A logged-in flag plus a user id is the state under which the splash skips the guest
        // screen.
        Settings.setLoggedIn(context, true);
        Settings.setUserR(context, "41");

        assertEquals(MainActivity.class.getName(), TestApp.start().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheRetryOfTheNoInternetDialogDownloads() throws Exception {
        ContentServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash opens its no-internet dialog during setup() rather
        // than downloading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // track() registers the controller so that closeScreens can end it, and setup() takes the
        // activity through create, start and resume.
        SplashScreenActivity splash = TestApp.track(Robolectric.buildActivity(SplashScreenActivity.class)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The network comes back before the click, so the retry can download and move on.
        shadowOf(connectivity).setDefaultNetworkActive(true);
        // The no-internet dialog is matched on the upper-cased retry text, while the no-data
        // dialog below is matched as written.
        clickButton(dialog, "Intente nuevamente".toUpperCase());

        assertEquals(GuestActivity.class.getName(), TestApp.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void dataThatDoesNotComeShowsTheNoDataDialogUntilItDoes() throws Exception {
        ContentServer.start();
        // An empty directory gives the content server nothing to serve, so every download fails.
        File empty = Files.createTempDirectory("nocontent").toFile();
        System.setProperty("contentserver.dir", empty.getPath());
        SplashScreenActivity splash = TestApp.track(Robolectric.buildActivity(SplashScreenActivity.class)).setup().get();
        // The no-data dialog appears only after the failed download, some time after setup()
        // returns, so the test polls for it.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Clearing the override before the click lets the retry read the stub content and succeed.
        System.clearProperty("contentserver.dir");
        clickButton(dialog, "Intente nuevamente");

        assertEquals(GuestActivity.class.getName(), TestApp.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void maintenanceShowsTheMaintenanceDialogAndNoNextScreen() throws Exception {
        ContentServer.start();
        // Only the terms, the schedule and an edited main data file are copied, which is enough
        // for startup to reach the maintenance check.
        File copy = Files.createTempDirectory("content").toFile();
        for (String name : new String[]{"terms6_es.xml", "schedule1/schedule_12.xml"}) {
            // The schedule sits in a subdirectory, which must exist before Files.copy can write
            // into it.
            new File(copy, name).getParentFile().mkdirs();
            Files.copy(Paths.get("stubs/content", name), new File(copy, name).toPath());
        }
        // The replace acts only if the stub holds exactly "<appMaintenance>0</appMaintenance>";
        // otherwise the flag stays 0 and the message assertion fails.
        String data = new String(Files.readAllBytes(Paths.get("stubs/content/main_data_new6.xml")), "UTF-8");
        Files.write(new File(copy, "main_data_new6.xml").toPath(),
                data.replace("<appMaintenance>0</appMaintenance>", "<appMaintenance>1</appMaintenance>").getBytes("UTF-8"));
        System.setProperty("contentserver.dir", copy.getPath());

        SplashScreenActivity splash = TestApp.track(Robolectric.buildActivity(SplashScreenActivity.class)).setup().get();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertEquals("La aplicación está en mantenimiento. Vuelva más tarde.", message.getText().toString());
        // No next activity proves that the splash stopped at the maintenance dialog.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT collects every view under the dialog's decor
     * whose text contains the given string, ignoring case, and the first match is clicked as a
     * Button. If nothing matches, get(0) throws and the test fails.
     */
    private static void clickButton(Dialog dialog, String text) {
        android.view.ViewGroup root = (android.view.ViewGroup) dialog.getWindow().getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        ((Button) found.get(0)).performClick();
    }
}
