/*
 * As an AsyncTask, it builds and posts the form in doInBackground, off the main thread, and hands
 * the answer to delegate in onPostExecute, on the main thread. delegate must be assigned before
 * execute, because onPostExecute calls it unconditionally. userForm is static so that other game
 * requests reuse the same leading fields; PredictionsFragment builds its ranking request (action
 * 3) with it.
 */
package com.bridelix.fantasygame;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.main.UserAdd;
import com.esports.service.settings.Settings;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Sends one bet to the game server (action 1): the match, the pick (1 home, 2 away, 3 draw), its
 * odd and the stake, for the signed-in user. The first line of the answer ("OK", "Error! Bet
 * exists.", "Error! Wrong parameters.", or "Error" when the server cannot be reached) goes to the
 * delegate.
 */
public class SendBetData extends AsyncTask<Void, Void, String> {

    /** The game server; every request names its action. */
    public static final String GAME_SERVER = "http://www.vendor.example/esports/service/games.php";

    public AsyncResponse delegate;
    private Context context;
    /**
     * All four values are strings and are sent exactly as the caller gives them.
     */
    private String matchId, bet, odd, amount;

    public SendBetData(Context context, String matchId, String bet, String odd, String amount) {
        this.context = context;
        this.matchId = matchId;
        this.bet = bet;
        this.odd = odd;
        this.amount = amount;
    }

    @Override
    protected String doInBackground(Void... params) {
        ArrayList<BasicNameValuePair> form = userForm(context, "1");
        form.add(new BasicNameValuePair("match_id", matchId));
        form.add(new BasicNameValuePair("bet", bet));
        form.add(new BasicNameValuePair("odd", odd));
        form.add(new BasicNameValuePair("amount", amount));
        // Only the first line of the answer is kept: "OK\nmore" yields "OK", and an answer without
        // a newline is returned whole.
        return UserAdd.post(GAME_SERVER, form).split("\n")[0];
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }

    /**
     * The fields every game request carries: the action, the user and the nick name, so the
     * server's ranking can name its players.
     */
    public static ArrayList<BasicNameValuePair> userForm(Context context, String action) {
        ArrayList<BasicNameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("action", action));
        form.add(new BasicNameValuePair("app_id", "6"));
        form.add(new BasicNameValuePair("user_r", Settings.getUserR(context)));
        form.add(new BasicNameValuePair("nick", Settings.getNickName(context)));
        return form;
    }
}
