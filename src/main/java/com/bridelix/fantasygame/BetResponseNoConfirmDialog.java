/*
 * Shows the bet summary built by summary, with the server's message as the title and one close
 * button. The dialog is local to showDialog, so only its own button closes it. summary is also
 * used by BetResponseConfirmDialog.
 */
package com.bridelix.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bridelix.R;
import com.bridelix.pojo.Games;

/**
 * Tells the user that the bet was placed, with its match, pick, stake and the amount it can win.
 */
public class BetResponseNoConfirmDialog {
    private Context context;
    private String message;
    private Games game;
    private int odd;
    private String betAmount, winAmount;

    public BetResponseNoConfirmDialog(Context context, String message, Games game, int odd, String betAmount, String winAmount) {
        this.context = context;
        this.message = message;
        this.game = game;
        this.odd = odd;
        this.betAmount = betAmount;
        this.winAmount = winAmount;
    }

    public void showDialog() {
        // message becomes the title, and a null message hides the title row.
        final Dialog dialog = BetResponseDialog.messageDialog(context, message, summary(game, odd, betAmount, winAmount));
        BetResponseDialog.button(dialog, R.id.first_button, BetResponseDialog.term("betClose", "CERRAR"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refers to the final local, since this class keeps no dialog field.
                dialog.dismiss();
            }
        });
        BetResponseDialog.show(context, dialog);
    }

    /** odd is the pick as PlaceBetDialog has it: 1 home, 2 away, 3 draw. */
    static String summary(Games game, int odd, String betAmount, String winAmount) {
        // Any odd other than 1 or 2 reads as a draw: odd 3 shows the betDraw term, or "Empate"
        // when that term is missing.
        String pick = odd == 1 ? game.getHomeName() : odd == 2 ? game.getAwayName() : BetResponseDialog.term("betDraw", "Empate");
        // Builds four lines: the teams joined by the vs term, then the pick, the stake and the
        // possible win, each after its label term.
        return game.getHomeName() + " " + BetResponseDialog.term("betVSTxt", "vs") + " " + game.getAwayName()
                + "\n" + BetResponseDialog.term("betOnTeam", "Apuesta a") + " " + pick
                + "\n" + BetResponseDialog.term("betAmountTxt", "Monto:") + " " + betAmount
                + "\n" + BetResponseDialog.term("toWinTxt", "Para ganar:") + " " + winAmount;
    }
}
