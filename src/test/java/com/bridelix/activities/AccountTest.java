/*
 * Exercises sign-up, login, password recovery, guest entry, logout, Facebook sign-in and screen
 * stats against the content server. Each screen is reached by clicking a button and opening the
 * intent the previous screen started. Results are read from text fields, from the first child of
 * the notification bar, and from the stored user settings. signUpForm and signUp chain the steps
 * of a sign-up. term looks texts up in the terms MyApplication holds, so assertions follow the
 * downloaded wording. The @After methods close the screens and restore the sign-up page count and
 * the Facebook profile.
 */
package com.bridelix.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.settings.MyApplication;
import com.esports.service.settings.Settings;
import com.facebook.Profile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import contentserver.StatsService;
import contentserver.UserService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs as a new user reaches them from the guest screen, and the user service's rules
 * as the account screens show them. The service keeps its accounts for the whole run, so each test
 * signs up with an email of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    /**
     * A counter of the emails made in this run; joined with the nano time, it keeps every email
     * unique while the service still holds earlier accounts.
     */
    private static int lastEmail;

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void oneSignUpPage() {
        // Undoes the two-page setting one test makes.
        UserService.setSignUpPages("1");
        // Clears any Facebook profile a test set, so the next test starts with none.
        Profile.setCurrentProfile(null);
    }

    @Test
    public void guestButtonsOpenLoginAndSignUpAndBackLeavesTheApp() throws Exception {
        Intent guestIntent = TestApp.start();
        GuestActivity guest = TestApp.open(guestIntent);
        guest.findViewById(R.id.btGuestLogin).performClick();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted(guest).getComponent().getClassName());
        // Both clicks are made on the same guest screen. nextStarted takes each started intent in
        // turn, so this check sees only the sign-up intent.
        guest.findViewById(R.id.btGuestRegister).performClick();
        assertEquals(RegisterFirstActivity.class.getName(), TestApp.nextStarted(guest).getComponent().getClassName());

        // Rebuilt from the same intent, so back is tried on a screen that has started nothing.
        guest = TestApp.open(guestIntent);
        guest.onBackPressed();
        assertTrue(guest.isFinishing());
    }

    @Test
    public void newUserSignsUpOnOnePageSeesTheLoginFilledInAndLogsIn() throws Exception {
        String email = newEmail();
        LoginActivity login = signUp(email, "secreto1");

        // The login screen opens filled in from the sign-up, so the login click below needs no
        // typing.
        assertEquals(email, text(login, R.id.email_text));
        assertEquals("secreto1", text(login, R.id.password));
        assertEquals("Cuenta creada. Ya puede iniciar sesión.", notification(login));

        login.findViewById(R.id.login_button).performClick();
        MainActivity main = TestApp.open(TestApp.nextStarted(login));
        assertTrue(Settings.isLoggedIn(context));
        // Logging in gives a user id other than "0", the value that logging out puts back.
        assertNotEquals("0", Settings.getUserR(context));
        // The greeting is the term followed by a comma and the first name typed into the form.
        assertEquals(term("holaUser") + ", Eva", text(main, R.id.tvNameOfUser));
    }

    @Test
    public void twoPageSignUpAsksForTheAddressAndCountryThenOpensTheLogin() throws Exception {
        // Set before the form opens, so continue on the first page leads to a second page instead
        // of the login.
        UserService.setSignUpPages("2");
        String email = newEmail();
        RegisterFirstActivity first = signUpForm(email, "secreto2");
        first.findViewById(R.id.register_continue).performClick();
        RegisterSecondActivity second = TestApp.open(TestApp.nextStarted(first));

        Spinner country = (Spinner) second.findViewById(R.id.text_country);
        // The test chooses the adapter's item 1.
        assertEquals("Argentina", country.getAdapter().getItem(1));
        // The spinner hands its chosen row to the screen once it lays out again.
        country.setSelection(1, false);
        TestApp.waitFor(() -> country.getSelectedView() != null
                && "Argentina".equals(((TextView) country.getSelectedView()).getText().toString()));
        ((EditText) second.findViewById(R.id.city)).setText("Rosario");
        // With the city and the country chosen, continue creates the account and opens the login.
        second.findViewById(R.id.register_continue).performClick();

        LoginActivity login = TestApp.open(TestApp.nextStarted(second));
        assertEquals(email, text(login, R.id.email_text));
        assertEquals("secreto2", text(login, R.id.password));
        assertEquals("Cuenta creada. Ya puede iniciar sesión.", notification(login));
    }

    @Test
    public void signUpFormChecksEachFieldAndTheServiceKeepsOneAccountPerEmail() throws Exception {
        String email = newEmail();
        RegisterFirstActivity first = signUpForm(email, "secreto3");

        ((EditText) first.findViewById(R.id.phone)).setText("54");
        first.findViewById(R.id.register_continue).performClick();
        assertEquals(term("err_mandatory"), notification(first));
        ((EditText) first.findViewById(R.id.phone)).setText("");

        ((EditText) first.findViewById(R.id.email_text)).setText("eva.correo.example");
        first.findViewById(R.id.register_continue).performClick();
        assertEquals(term("err_wrong_email"), notification(first));
        ((EditText) first.findViewById(R.id.email_text)).setText(email);

        ((EditText) first.findViewById(R.id.password)).setText("12345");
        first.findViewById(R.id.register_continue).performClick();
        assertEquals(term("err_pass_format"), notification(first));
        ((EditText) first.findViewById(R.id.password)).setText("secreto3");

        first.findViewById(R.id.register_continue).performClick();
        // The first continue creates the account. nextStarted consumes the login intent it starts,
        // so the final check sees only what the second click starts.
        TestApp.nextStarted(first);
        first.findViewById(R.id.register_continue).performClick();
        // The duplicate email is found by the service, so its message arrives later and is waited
        // for.
        TestApp.waitFor(() -> "Ya existe una cuenta con ese email.".equals(notification(first)));
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void loginShowsAnEmptyFieldAndAWrongPasswordAndOpensNoScreen() throws Exception {
        LoginActivity login = signUp(newEmail(), "secreto4");

        ((EditText) login.findViewById(R.id.password)).setText("");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("Complete todos los campos obligatorios.", notification(login));

        ((EditText) login.findViewById(R.id.password)).setText("secreto5");
        login.findViewById(R.id.login_button).performClick();
        TestApp.waitFor(() -> "La contraseña no es correcta.".equals(notification(login)));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Settings.isLoggedIn(context));
    }

    @Test
    public void passwordRecoveryAnswersAKnownEmailOnlyAndReturnsToTheLogin() throws Exception {
        String email = newEmail();
        LoginActivity login = signUp(email, "secreto6");
        login.findViewById(R.id.forgot_password).performClick();
        PasswordRecoveryActivity recovery = TestApp.open(TestApp.nextStarted(login));
        EditText field = (EditText) recovery.findViewById(R.id.email_text_recovery);

        // The prefix turns the email into an address with no account.
        field.setText("nadie." + email);
        recovery.findViewById(R.id.pass_recovery).performClick();
        TestApp.waitFor(() -> "No existe una cuenta con ese email.".equals(notification(recovery)));
        assertNull(shadowOf(recovery).getNextStartedActivity());

        field.setText(email);
        recovery.findViewById(R.id.pass_recovery).performClick();
        // A known email returns to the login screen, filled in with that email and showing a
        // message that names it.
        LoginActivity back = TestApp.open(TestApp.nextStarted(recovery));
        assertEquals(email, text(back, R.id.email_text));
        assertEquals("Le enviamos un correo a " + email + " para recuperar su contraseña.", notification(back));
    }

    @Test
    public void guestEntersAndTheDrawerHeaderOffersTheLogin() throws Exception {
        GuestActivity guest = TestApp.open(TestApp.start());
        // Entering as a guest opens the main screen without an account.
        guest.findViewById(R.id.btGuestEnter).performClick();
        MainActivity main = TestApp.open(TestApp.nextStarted(guest));

        // For a guest, the header opens a dialog whose one action reads as login and leads to the
        // guest screen.
        main.findViewById(R.id.navigation_header).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(term("loginUser"), ((TextView) dialog.findViewById(R.id.tvUserLoginLogout)).getText().toString());
        dialog.findViewById(R.id.tvUserLoginLogout).performClick();
        assertEquals(GuestActivity.class.getName(), TestApp.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawerHeaderForgetsTheUserAndOpensTheGuestScreen() throws Exception {
        // A Facebook profile is set first, so the final check shows that logging out also clears
        // it.
        Profile.setCurrentProfile(new Profile("77", "Ana", null, "Ruiz", "Ana Ruiz", null));
        MainActivity main = TestApp.loggedIn();

        main.findViewById(R.id.navigation_header).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(term("logoutQuestion"), ((TextView) dialog.findViewById(R.id.tvUserLogoutMessage)).getText().toString());
        assertEquals(term("logoutUser"), ((TextView) dialog.findViewById(R.id.tvUserLoginLogout)).getText().toString());
        // Logging out resets the logged-in flag, sets the user id back to "0", clears the profile
        // and opens the guest screen.
        dialog.findViewById(R.id.tvUserLoginLogout).performClick();

        assertEquals(GuestActivity.class.getName(), TestApp.nextStarted(main).getComponent().getClassName());
        assertFalse(Settings.isLoggedIn(context));
        assertEquals("0", Settings.getUserR(context));
        assertNull(Profile.getCurrentProfile());
    }

    @Test
    public void facebookSignInWithAProfileLogsInAndOpensTheMainScreen() throws Exception {
        GuestActivity guest = TestApp.open(TestApp.start());
        // A profile may come without a last name.
        Profile.setCurrentProfile(new Profile("fb" + System.nanoTime(), "Luis", null, null, "Luis", null));

        // With a profile already set, the click signs in through the service and opens the main
        // screen straight away.
        guest.findViewById(R.id.btGuestFacebook).performClick();

        assertEquals(MainActivity.class.getName(), TestApp.nextStarted(guest).getComponent().getClassName());
        assertTrue(Settings.isLoggedIn(context));
        assertNotEquals("0", Settings.getUserR(context));
        assertEquals("Luis", Settings.getName(context));
        // The guest screen finishes, so back from the main screen does not return to it.
        assertTrue(guest.isFinishing());
    }

    @Test
    public void mainScreenShowsTheStoredFacebookPictureInTheDrawerHeader() throws Exception {
        GuestActivity guest = TestApp.open(TestApp.start());
        Profile.setCurrentProfile(new Profile("fb" + System.nanoTime(), "Luis", null, "Paz", "Luis Paz", null));
        guest.findViewById(R.id.btGuestFacebook).performClick();
        MainActivity main = TestApp.open(TestApp.nextStarted(guest));
        // The picture loads in the background, so its width is polled until it changes.
        ImageView picture = (ImageView) main.findViewById(R.id.user_picture);

        // The layout's placeholder is 96 pixels wide, the Facebook picture 200.
        TestApp.waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 200);
    }

    @Test
    public void anAccountScreenSendsTheScreenStatsWhenTheAppGoesToTheBackground() throws Exception {
        // Only the content server and the stored settings are needed; the intent the splash starts
        // is left unopened.
        TestApp.start();
        // A banner impression counted earlier goes out with the screen's own visit.
        String impression = "3|" + System.nanoTime() + "|10|1|2024010112|2";
        // Stored with a trailing newline, one line for each pending impression.
        com.dorberel.settings.Settings.setImpressions(context, impression + "\n");
        ActivityController<LoginActivity> login = TestApp.track(Robolectric.buildActivity(LoginActivity.class)).setup();
        // The prefix of this device's screen-stat rows as the test expects them. The rows already
        // sent are counted first, because the service keeps rows from earlier tests.
        String row = "6|" + Settings.getUserD(context) + "|72003|";
        int sent = count(StatsService.rows("screenstat"), row);

        // An empty list of running processes makes the app treat itself as in the background when
        // the login screen stops.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        login.pause().stop();

        TestApp.waitFor(() -> count(StatsService.rows("screenstat"), row) > sent
                && StatsService.rows("impressions").contains(impression));
        // Going to the background also marks the data to be downloaded again.
        assertTrue((Boolean) MyApplication.getInstance().get("redownloadData"));
    }

    /** From the start to the first sign-up page, filled in for Eva with the email and password. */
    private RegisterFirstActivity signUpForm(String email, String password) throws Exception {
        GuestActivity guest = TestApp.open(TestApp.start());
        guest.findViewById(R.id.btGuestRegister).performClick();
        RegisterFirstActivity first = TestApp.open(TestApp.nextStarted(guest));
        ((EditText) first.findViewById(R.id.email_text)).setText(email);
        ((EditText) first.findViewById(R.id.password)).setText(password);
        ((EditText) first.findViewById(R.id.first_name)).setText("Eva");
        ((EditText) first.findViewById(R.id.last_name)).setText("Sosa");
        return first;
    }

    /** A one-page sign-up: the login screen that it opens. */
    private LoginActivity signUp(String email, String password) throws Exception {
        RegisterFirstActivity first = signUpForm(email, password);
        first.findViewById(R.id.register_continue).performClick();
        return TestApp.open(TestApp.nextStarted(first));
    }

    private static String newEmail() {
        return "eva" + (++lastEmail) + "." + System.nanoTime() + "@correo.example";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the screen's notification bar, or null while it shows none. */
    private static String notification(Activity activity) {
        RelativeLayout bar = (RelativeLayout) activity.findViewById(R.id.rlSplashScreenMessageNotification);
        // Only the first child's text is read; the child count tells whether a message is showing.
        return bar.getChildCount() == 0 ? null : ((TextView) bar.getChildAt(0)).getText().toString();
    }

    private static String term(String key) {
        // The stored terms map is cast without a check. An unknown key gives null, and getTerm
        // then throws, failing the test.
        return ((java.util.LinkedHashMap<String, com.bridelix.pojo.AppTerm>) MyApplication.getInstance().get("appTerms")).get(key).getTerm();
    }

    private static int count(List<String> rows, String prefix) {
        int n = 0;
        for (String row : rows) {
            // Rows are matched by prefix, so the trailing fields of a row may differ.
            if (row.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }
}
