/*
 * Sends the game server's action-2 request on a background thread and parses the reply lines on
 * the main thread. The totals line updates Settings. Each bet line becomes a UserBet stored under
 * "userBets", and its match ID goes into "betMatchIds". Bets flagged new are counted by result,
 * and when any exist a BetResponseDialog reports the counts, which requires the context to be an
 * Activity.
 */
package com.bridelix.fantasygame;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.bridelix.pojo.TournamentTerms;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Settings;
import com.bridelix.settings.Util;

import com.esports.service.main.UserAdd;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Downloads the signed-in user's game from the game server (action 2). The answer is "OK", then
 * "wallet|won|void|lost", then one line a bet, newest first:
 * matchId|pick|odd|amount|result|new|dtime|tournamentId|homeName|awayName
 * (result as UserBet has it; new is 1 the first time a settled bet is told). The wallet and the
 * counts go to Settings, the bets to "userBets" and their matches to "betMatchIds", so the bet
 * buttons of those matches show as used; the bets settled since the last download are told in
 * betResultDialog.
 */
public class DownloadUserBets extends AsyncTask<Void, Void, String[]> {

    /**
     * Public so the owner can dismiss it later; it stays null unless a report was shown.
     */
    public BetResponseDialog betResultDialog;
    private Context context;

    public DownloadUserBets(Context context) {
        this.context = context;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        // SendBetData.userForm builds the signed-in user's form with action "2", and the raw reply
        // is split on newlines.
        return UserAdd.post(SendBetData.GAME_SERVER, SendBetData.userForm(context, "2")).split("\n");
    }

    @Override
    protected void onPostExecute(String[] lines) {
        // A first line other than "OK", or a missing totals line, leaves Settings and the stored
        // bets untouched.
        if (!lines[0].equals("OK") || lines.length < 2) {
            return;
        }
        // A limit of -1 keeps trailing empty fields, so "12.5|3|0|" still gives four entries, the
        // last one empty.
        String[] totals = lines[1].split("\\|", -1);
        // Only the wallet is parsed as a number; the three counts are stored as the text received.
        Settings.setWallet(context, Float.parseFloat(totals[0]));
        Settings.setUserWonGames(context, totals[1]);
        Settings.setUserDrawGames(context, totals[2]);
        Settings.setUserLostGames(context, totals[3]);

        LinkedHashMap<String, TournamentTerms> tournamentTerms = (LinkedHashMap<String, TournamentTerms>) MyApplication.getInstance().get("tournamentTermses");
        ArrayList<UserBet> userBets = new ArrayList<>();
        LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<>();
        // The bets settled since the last download, counted by result: 1 won, 2 void, 3 lost.
        int[] settled = new int[4];
        for (int i = 2; i < lines.length; i++) {
            String[] field = lines[i].split("\\|", -1);
            UserBet userBet = new UserBet();
            userBet.setBetValue(field[1]);
            userBet.setBetOdd(field[2]);
            userBet.setBetAmount(field[3]);
            userBet.setBetResult(field[4]);
            // Result "0" means the bet is still open; any other result moves it to history.
            userBet.setIsHistory(field[4].equals("0") ? 0 : 1);
            userBet.setMatchTime(Util.convertDateWithTimezoneToDate(field[6]));
            // The tournament name comes from the main data's terms by id. Before the main data
            // loads, or for an unknown id, it is empty.
            userBet.setTournamentName(tournamentTerms != null && tournamentTerms.get(field[7]) != null ? tournamentTerms.get(field[7]).getTerm() : "");
            userBet.setHomeTeamName(field[8]);
            userBet.setAwayTeamName(field[9]);
            userBets.add(userBet);
            // Used as a set: a match bet on twice appears once, at its first position.
            betMatchIds.put(field[0], field[0]);
            if (field[5].equals("1")) {
                settled[Integer.parseInt(field[4])]++;
            }
        }
        // Counts every bet line, settled or not.
        Settings.setNumberUserBets(context, String.valueOf(userBets.size()));
        MyApplication.getInstance().set("userBets", userBets);
        MyApplication.getInstance().set("betMatchIds", betMatchIds);

        // Shows the report only when some newly settled bet exists and the activity is not
        // finishing; the cast to Activity runs only after the count test passes.
        if (settled[1] + settled[2] + settled[3] > 0 && !((Activity) context).isFinishing()) {
            betResultDialog = new BetResponseDialog(context, BetResponseDialog.term("popInfoTitle", "Resultados de sus apuestas")
                    + "\n\n" + BetResponseDialog.term("popInfoWin", "Ganadas:") + " " + settled[1]
                    + "\n" + BetResponseDialog.term("popInfoDraw", "Anuladas:") + " " + settled[2]
                    + "\n" + BetResponseDialog.term("popInfoLost", "Perdidas:") + " " + settled[3]);
            betResultDialog.showDialog();
        }
    }
}
