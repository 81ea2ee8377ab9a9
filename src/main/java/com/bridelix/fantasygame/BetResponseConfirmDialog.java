/*
 * Builds the confirmation on the shared message layout. It shows a title, the bet summary from
 * BetResponseNoConfirmDialog.summary followed by an offer line, the inherited real-bet button and
 * a close button.
 */
package com.bridelix.fantasygame;

import android.content.Context;
import android.view.View;

import com.bridelix.R;
import com.bridelix.pojo.Games;

/**
 * Confirms a placed bet while the sponsor's real bets are on, and offers to place it for real
 * at the sponsor.
 */
public class BetResponseConfirmDialog extends BetResponseDialog {
    private Games game;
    private int odd;
    private String betAmount, winAmount;

    public BetResponseConfirmDialog(Context context, Games game, int odd, String betAmount, String winAmount) {
        // No message is passed, because the overridden showDialog builds its own text.
        super(context, null);
        this.game = game;
        this.odd = odd;
        this.betAmount = betAmount;
        this.winAmount = winAmount;
    }

    @Override
    public void showDialog() {
        dialog = messageDialog(context, term("betConfirmationTitle", "¡Apuesta realizada!"),
                BetResponseNoConfirmDialog.summary(game, odd, betAmount, winAmount) + "\n\n"
                        + term("realMoneyPopupText", "¿Quiere hacer esta apuesta en serio?"));
        // realBetButton reads the inherited dialog field, so it must run after messageDialog has
        // set it above.
        realBetButton(R.id.first_button);
        button(dialog, R.id.second_button, term("betClose", "CERRAR"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
            }
        });
        show(context, dialog);
    }
}
