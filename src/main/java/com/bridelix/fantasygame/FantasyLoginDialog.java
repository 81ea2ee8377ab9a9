/*
 * Builds the guest's sign-in prompt from BetResponseDialog's static helpers: a message dialog with
 * no title, two buttons wired by their layout ids, then shown through the same helper. Only the
 * activity it was made with is kept, and each showDialog call builds a new dialog.
 */
package com.bridelix.fantasygame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bridelix.R;
import com.bridelix.activities.GuestActivity;
import com.bridelix.activities.MainActivity;

/**
 * Shown to a guest who tries to bet: only a signed-in user plays, so its button leads to the
 * sign-in screen, as the menu's log-in does.
 */
public class FantasyLoginDialog {
    private MainActivity activity;

    public FantasyLoginDialog(MainActivity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        final Dialog dialog = BetResponseDialog.messageDialog(activity, null,
                BetResponseDialog.term("fantasyRegTxt", "Ingrese con su cuenta para jugar a los pronósticos."));
        BetResponseDialog.button(dialog, R.id.first_button, BetResponseDialog.term("buttonLogin", "INGRESAR"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is not left attached to an activity that is
                // about to finish.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, GuestActivity.class));
                // MainActivity finishes once the sign-in screen starts, so it does not stay behind
                // that screen.
                activity.finish();
            }
        });
        BetResponseDialog.button(dialog, R.id.second_button, BetResponseDialog.term("betCancel", "CANCELAR"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BetResponseDialog.show(activity, dialog);
    }
}
