/*
 * The helpers share one flow. open stores a signed-in user in Settings, starts MainActivity, waits
 * for its downloadUserBets task and opens the predictions menu entry "620". row finds a pick by
 * club name, stake types an amount and returns the first banner message, and bet chains both and
 * returns the next dialog. gamePosts counts POST requests to games.php in the content server's
 * log, so a test can prove whether a bet was sent. The wallet is read through
 * com.bridelix.settings.Settings, while the login fields go through
 * com.esports.service.settings.Settings.
 */
package com.bridelix.fragments.predicitions;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.GuestActivity;
import com.bridelix.activities.MainActivity;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.BetUsers;
import com.bridelix.settings.MyApplication;
import com.esports.service.main.UserAdd;
import com.esports.service.settings.Settings;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import contentserver.ContentServer;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The predictions game as a user plays it: the menu's predictions entry, its tabs (Robolectric's
 * TabHost keeps no tab views, so a tab is chosen as its tap does, by setCurrentTab), the bet
 * buttons of the picks and the bet dialogs. The game server keeps each player for the whole run,
 * so every test plays as a new user. A tall screen shows every pick at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PredictionsFragmentTest {

    @After
    public void closeScreens() throws Exception {
        // Runs after every test so that the next test starts with no screens open.
        TestApp.close();
    }

    /**
     * Tab indexes in the TabHost's order, passed to setCurrentTab.
     */
    private static final int PICKS = 0, BETS = 1, RANKING = 2;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * System.nanoTime makes a new user id for each test instance, so wallets and bets never carry
     * over between tests.
     */
    private final String user = "p" + System.nanoTime();
    private MainActivity main;

    @Test
    public void theTabsShowThePicksTheUsersBetsAndTheRanking() throws Exception {
        open("Ana");

        assertTrue(texts(main.findViewById(R.id.matches_list)).containsAll(Arrays.asList("PARTIDOS EN VIVO", "Liga Ejemplo", "Club Ejemplo", "Real Oeste")));
        tab(BETS);
        // A new player starts with 2000.00 in the wallet and no bets.
        assertTrue(texts(main.findViewById(R.id.bets_list)).containsAll(Arrays.asList("Billetera:", "2000.00", "Todavía no hizo apuestas.")));
        tab(RANKING);
        RecyclerView ranking = main.findViewById(R.id.ranking_list);
        TestApp.waitFor(() -> ranking.getAdapter() != null);
        // The user's rank is 1-based, so their row sits at adapter position rank - 1.
        int rank = Integer.parseInt(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank());
        ranking.scrollToPosition(rank - 1);
        TestApp.waitFor(() -> ranking.findViewHolderForAdapterPosition(rank - 1) != null);
        TextView name = ranking.findViewHolderForAdapterPosition(rank - 1).itemView.findViewById(R.id.name);
        assertEquals("Ana", name.getText().toString());
        // The signed-in user's own name is drawn in main_color_red.
        assertEquals(ContextCompat.getColor(context, R.color.main_color_red), name.getCurrentTextColor());
    }

    @Test
    public void aBetOf100LowersTheWalletIsConfirmedListedAndDimsItsMatch() throws Exception {
        TestApp.behindUtc();
        open("Ana");
        // The match is at 2030-03-16 20:00 UTC.
        assertEquals("16 / 03 09:00", TestApp.text(row("Club Ejemplo"), R.id.play_date) + " " + TestApp.text(row("Club Ejemplo"), R.id.play_time));
        row("Club Ejemplo").findViewById(R.id.home_odd_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("16/03 09:00", text(dialog, R.id.game_date) + " " + text(dialog, R.id.game_time));

        stake(dialog, "100");
        // The game server's answer opens a new dialog, so the test waits until the latest dialog
        // is no longer the bet dialog.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog placed = ShadowDialog.getLatestDialog();

        assertEquals("¡Su apuesta fue realizada!", text(placed, R.id.dialog_title));
        assertFalse((Boolean) MyApplication.getInstance().get("gameShowed"));
        // The 2000 start less the 100 stake leaves 1900.
        assertEquals(1900f, com.bridelix.settings.Settings.getWallet(context), 0f);
        tab(BETS);
        assertTrue(texts(main.findViewById(R.id.bets_list)).containsAll(Arrays.asList("1900.00", "Club Ejemplo vs Real Oeste", "16/03 09:00  Liga Ejemplo", "Pendiente")));
        // The picks reload when their tab is shown again, as their 20 s poll does.
        tab(PICKS);
        View row = row("Club Ejemplo");
        for (int odd : new int[]{R.id.odd_home, R.id.odd_x, R.id.odd_away}) {
            // Once bet on, all three odds of the match are dimmed to 0.3.
            assertEquals(0.3f, row.findViewById(odd).getAlpha(), 0f);
        }
    }

    @Test
    public void picksWithATeamOrAMatchStateMissingFromTheTermsStillShow() throws Exception {
        open("Ana");
        ((AllLinks) MyApplication.getInstance().get("allLinks")).setClubIcons("2");
        ((LinkedHashMap<?, ?>) MyApplication.getInstance().get("teamTermses")).remove("105");
        ((LinkedHashMap<?, ?>) MyApplication.getInstance().get("appTerms")).remove("secondHalf");

        // Leaving and coming back to the picks reloads them with the altered links and terms.
        tab(BETS);
        tab(PICKS);

        assertTrue(texts(main.findViewById(R.id.matches_list)).containsAll(Arrays.asList("PARTIDOS EN VIVO", "1 : 0", "Club Ejemplo", "Real Oeste")));
    }

    @Test
    public void theGameServersRefusalsAndTheDimmedButtonsLeaveTheWallet() throws Exception {
        open("Ana");
        // This first bet succeeds and takes the wallet to 1900.
        bet("Club Ejemplo", R.id.home_odd_button, "100");

        // A second bet on the same pick is refused by the server.
        assertEquals("¡Ya hizo su apuesta!", text(bet("Club Ejemplo", R.id.home_odd_button, "100"), R.id.dialog_text));
        // A stake of "0" gets the generic error.
        assertEquals("Ocurrió un error. Intente nuevamente.", text(bet("Olympique Mar", R.id.x_odd_button, "0"), R.id.dialog_text));
        // Neither refusal changed the wallet.
        assertEquals(1900f, com.bridelix.settings.Settings.getWallet(context), 0f);

        tab(BETS);
        tab(PICKS);
        Dialog last = ShadowDialog.getLatestDialog();
        row("Club Ejemplo").findViewById(R.id.home_odd_button).performClick();
        // After the reload the pick is dimmed, so a tap opens no dialog and the refusal message
        // shows in the activity's notification instead.
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("¡Ya hizo su apuesta!"), texts(main.notification));
    }

    @Test
    public void theStakeRulesRefuseWithoutSendingAndLetTheCapThrough() throws Exception {
        open("Ana");
        // Counts the posts made so far, so that only this test's sends are measured.
        int posts = gamePosts();
        row("Club Ejemplo").findViewById(R.id.home_odd_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // 2500 is more than the 2000 in the wallet.
        assertEquals("¡El monto no puede superar su billetera!", stake(dialog, "2500"));
        assertEquals("¡El monto no puede superar su billetera!", text(dialog, R.id.win_ammount));
        com.bridelix.settings.Settings.setWallet(context, 3000);
        // With the wallet raised to 3000, the same stake hits the 2000 cap instead, and the
        // message text has two spaces before the number.
        assertEquals("¡El monto no puede superar  2000!", stake(dialog, "2500"));
        assertEquals("¡El monto no puede superar  2000!", text(dialog, R.id.win_ammount));
        assertEquals("¡Ingrese un monto!", stake(dialog, ""));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Without a network, a no-connection dialog opens instead of a send.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        stake(dialog, "100");
        assertEquals("SIN CONEXIÓN A INTERNET", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // A stake equal to the cap is accepted.
        stake(dialog, "2000");
        TestApp.waitFor(() -> !dialog.isShowing());
        // Exactly one post shows that every refusal above was decided in the app, and 3000 less
        // 2000 leaves 1000.
        assertEquals(posts + 1, gamePosts());
        assertEquals(1000f, com.bridelix.settings.Settings.getWallet(context), 0f);
    }

    @Test
    public void aGuestIsSentToLogInToBet() throws Exception {
        // Enters as a guest from GuestActivity and follows it to the MainActivity it starts.
        GuestActivity guest = TestApp.open(TestApp.start());
        guest.findViewById(R.id.btGuestEnter).performClick();
        main = TestApp.open(TestApp.nextStarted(guest));
        showPredictions();
        int posts = gamePosts();

        row("Club Ejemplo").findViewById(R.id.home_odd_button).performClick();
        stake(ShadowDialog.getLatestDialog(), "100");
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("Ingrese con su cuenta para jugar a los pronósticos.", text(login, R.id.dialog_text));
        // The dialog's first button sends the user back to GuestActivity.
        login.findViewById(R.id.first_button).performClick();

        assertEquals(GuestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The guest's attempt never reached the game server.
        assertEquals(posts, gamePosts());
    }

    @Test
    public void aUserWithoutANickNameConfirmsTheAgeAndChoosesOneBeforeTheBet() throws Exception {
        String email = user + "@correo.example";
        // Registers (action 3) and then logs in (action 4), and the second line of the login
        // answer is used as the user id.
        UserAdd.post(form("action", "3", "email", email, "password", "clave1"));
        String[] login = UserAdd.post(form("action", "4", "email", email, "password", "clave1")).split("\n");
        // An empty nickname makes the bet tap ask for the age check first.
        open("", login[1]);

        row("Club Ejemplo").findViewById(R.id.home_odd_button).performClick();
        Dialog verification = ShadowDialog.getLatestDialog();
        assertEquals("Verificación de edad", text(verification, R.id.verification_title));
        ((CheckBox) verification.findViewById(R.id.age_check)).setChecked(true);
        ((EditText) verification.findViewById(R.id.nick_name)).setText("Guest");
        verification.findViewById(R.id.confirm_button).performClick();
        assertEquals("Ese apodo está reservado.", text(verification, R.id.nick_info));
        // A reserved nickname keeps the same dialog open with an error.
        assertSame(verification, ShadowDialog.getLatestDialog());

        ((EditText) verification.findViewById(R.id.nick_name)).setText("Pronos_1");
        verification.findViewById(R.id.confirm_button).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != verification);
        // Once the nickname is taken, the bet dialog with its stake field follows.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edit_text));
        assertEquals("Pronos_1", Settings.getNickName(context));
        // The next login answer ends with the new nickname, so it was saved on the server as well.
        assertEquals("OK\n" + login[1] + "\n\nPronos_1", UserAdd.post(form("action", "4", "email", email, "password", "clave1")));
    }

    @Test
    public void placeBetChoosesTheGameOrTheSponsorDialogFromTheRealBetSettings() throws Exception {
        open("Ana");
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // With droidRealBet at "1" and no start date, only the popup setting and the user's bet
        // count decide the dialog.
        allLinks.setDroidRealBet("1");
        allLinks.setActiveRealBetFromDate("");

        // Popup "0" keeps the game dialog, "1" always gives the sponsor's, and "2" gives it at 3
        // bets but not at 2.
        assertEquals(false, sponsorDialogFor("0", "1"));
        assertEquals(true, sponsorDialogFor("1", "0"));
        assertEquals(true, sponsorDialogFor("2", "3"));
        assertEquals(false, sponsorDialogFor("2", "2"));
        // A start date in the future turns the sponsor dialog off, and one in the past turns it
        // on.
        allLinks.setActiveRealBetFromDate("2999-01-01");
        assertEquals(false, sponsorDialogFor("1", "1"));
        allLinks.setActiveRealBetFromDate("2000-01-01");
        assertEquals(true, sponsorDialogFor("1", "1"));

        // The sponsor dialog's first button goes on to the game's bet dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.first_button).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edit_text));
    }

    /** Whether a tap on a pick opens the sponsor's dialog (GameBetDialog) rather than PlaceBetDialog. */
    private Boolean sponsorDialogFor(String betPopup, String userBets) throws Exception {
        ((AllLinks) MyApplication.getInstance().get("allLinks")).setDroidBetPopup(betPopup);
        // Sets how many bets the user counts as having made.
        com.bridelix.settings.Settings.setNumberUserBets(context, userBets);
        row("Club Ejemplo").findViewById(R.id.home_odd_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the sponsor dialog lacks the stake field and carries this title.
        return dialog.findViewById(R.id.edit_text) == null && text(dialog, R.id.dialog_title).equals("¿Cómo quiere apostar?");
    }

    private void open(String nick) throws Exception {
        open(nick, user);
    }

    /** Starts the app for a signed-in user and opens the predictions from the menu. */
    private void open(String nick, String userR) throws Exception {
        Settings.setLoggedIn(context, true);
        Settings.setUserR(context, userR);
        Settings.setName(context, "Ana");
        Settings.setNickName(context, nick);
        main = TestApp.open(TestApp.start());
        // The picks are opened only after the user's bets have finished downloading.
        TestApp.waitFor(() -> main.downloadUserBets.getStatus() == AsyncTask.Status.FINISHED);
        showPredictions();
    }

    private void showPredictions() throws Exception {
        // Opens the entry as the menu would, with fresh views for the other arguments.
        main.openFragment("620", new View(main), new AVLoadingIndicatorView(main), new ImageView(main));
        // row returns null until the picks list shows the club's upcoming game.
        TestApp.waitFor(() -> row("Club Ejemplo") != null);
    }

    private void tab(int index) throws Exception {
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(index);
        // Only the picks tab is waited on, because the tests read its rows right after.
        TestApp.waitFor(() -> index != PICKS || row("Club Ejemplo") != null);
    }

    /** Places a bet from the picks and gives the dialog that the game server's answer opens. */
    private Dialog bet(String club, int button, String amount) throws Exception {
        row(club).findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        stake(dialog, amount);
        // Waits for the server's answer to replace the bet dialog as the latest one.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the stake, confirms and gives the last message of the bet dialog's banner. */
    private static String stake(Dialog dialog, String amount) {
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(amount);
        dialog.findViewById(R.id.confirm_button).performClick();
        // Returns null when no message was shown, for a stake that was accepted or sent on.
        ArrayList<String> told = texts(dialog.findViewById(R.id.rlSplashScreenMessageNotification));
        return told.isEmpty() ? null : told.get(0);
    }

    /** The upcoming-game row of the picks that shows the club, or null. */
    private View row(String club) {
        View list = main.findViewById(R.id.matches_list);
        ArrayList<View> found = new ArrayList<>();
        if (list != null) {
            // FIND_VIEWS_WITH_TEXT finds every view whose text contains the club name, in any row.
            list.findViewsWithText(found, club, View.FIND_VIEWS_WITH_TEXT);
        }
        for (View view : found) {
            // Walks up from each match until the ancestor that holds a home odds button; finished
            // and live rows never have one, and the walk ends at the first parent that is not a
            // View.
            for (View parent = view; parent instanceof View; parent = (View) parent.getParent()) {
                if (parent.findViewById(R.id.home_odd_button) != null) {
                    return parent;
                }
            }
        }
        return null;
    }

    private int gamePosts() {
        int posts = 0;
        for (String request : ContentServer.requests()) {
            // Only posts to games.php count, which is where the tests expect bets to be sent.
            posts += request.startsWith("POST /esports/service/games.php") ? 1 : 0;
        }
        return posts;
    }

    private static ArrayList<BasicNameValuePair> form(String... pairs) {
        ArrayList<BasicNameValuePair> form = new ArrayList<>();
        // The arguments come as name, value pairs in order.
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        }
        return form;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Collects texts depth first, each view before its children, and returns an empty list for
     * null.
     */
    private static ArrayList<String> texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof check in the loop condition makes the loop skip views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
