/*
 * Builds a message dialog with a title, a message and one close button. It keeps only the context
 * it is shown in, and each showDialog call builds a new dialog from BetResponseDialog's static
 * helpers.
 */
package com.bridelix.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bridelix.R;

/**
 * Tells the user that a bet or the sponsor's page needs a connection.
 */
public class NoInternetConnectionDialog {
    private Context context;

    public NoInternetConnectionDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        final Dialog dialog = BetResponseDialog.messageDialog(context,
                BetResponseDialog.term("noInternet1", "SIN CONEXIÓN A INTERNET"),
                BetResponseDialog.term("noInternet2", "No es posible conectarse a internet."));
        BetResponseDialog.button(dialog, R.id.first_button, BetResponseDialog.term("betClose", "CERRAR"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BetResponseDialog.show(context, dialog);
    }
}
