/*
 * Places a bet for a fresh user directly on the game server, then opens the app twice. The first
 * start downloads the user's bets and finds the match settled. It pays into the wallet, counts the
 * win, marks the bet as history, lists its match id and tells the user in a dialog. The second
 * start must show no new dialog, so a settlement is told only once. started() goes through the
 * splash into MainActivity and waits until its downloadUserBets task has finished, so the
 * assertions see the stored results.
 */
package com.bridelix.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;
import com.bridelix.settings.MyApplication;
import com.esports.service.main.UserAdd;
import com.esports.service.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import contentserver.ContentServer;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadUserBetsTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aBetSettledSinceTheLastDownloadIsPaidAndToldOnce() throws Exception {
        ContentServer.start();
        Settings.setLoggedIn(context, true);
        // A nanoTime-based id gives a user with no earlier bets on the server, so this bet is the
        // only one downloaded.
        Settings.setUserR(context, "d" + System.nanoTime());
        Settings.setNickName(context, "Ana");
        // A bet on a match that the schedules show as finished, 2 : 1 for the home team.
        ArrayList<BasicNameValuePair> bet = SendBetData.userForm(context, "1");
        bet.add(new BasicNameValuePair("match_id", "8001"));
        bet.add(new BasicNameValuePair("bet", "1"));
        bet.add(new BasicNameValuePair("odd", "2.00"));
        bet.add(new BasicNameValuePair("amount", "200"));
        // The server must answer "OK" for the bet to count as placed before the app starts.
        assertEquals("OK", UserAdd.post(SendBetData.GAME_SERVER, bet));

        started();
        Dialog told = ShadowDialog.getLatestDialog();
        // The dialog text must list one won, zero voided and zero lost bets.
        assertEquals("Resultados de sus apuestas\n\nGanadas: 1\nAnuladas: 0\nPerdidas: 0", ((TextView) told.findViewById(R.id.dialog_text)).getText().toString());
        assertEquals(2200f, com.bridelix.settings.Settings.getWallet(context), 0f);
        assertEquals("1", com.bridelix.settings.Settings.getUserWonGames(context));
        assertTrue(((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey("8001"));
        // An isHistory of 1 marks the downloaded bet as settled.
        assertEquals(1, ((ArrayList<UserBet>) MyApplication.getInstance().get("userBets")).get(0).getIsHistory());

        started();
        // assertSame shows that no newer dialog was created, so the already settled bet is not
        // reported again.
        assertSame(told, ShadowDialog.getLatestDialog());
    }

    /** Opens the app, as a user does, and waits for the download of the main screen. */
    private static void started() throws Exception {
        // start() runs the splash and returns its next Intent, which open() turns into a running
        // MainActivity.
        MainActivity main = TestApp.open(TestApp.start());
        TestApp.waitFor(() -> main.downloadUserBets.getStatus() == AsyncTask.Status.FINISHED);
    }
}
