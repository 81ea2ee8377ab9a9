package com.bridelix.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bridelix.R;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.Games;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;

/**
 * Confirms a placed bet while the sponsor's real bets are on, and offers to place it for real
 * at the sponsor.
 */
public class BetResponseConfirmDialog implements BetDialogsView {
    private Context context;
    private Games game;
    private int odd;
    private String betAmount, winAmount;
    private Dialog dialog;

    public BetResponseConfirmDialog(Context context, Games game, int odd, String betAmount, String winAmount) {
        this.context = context;
        this.game = game;
        this.odd = odd;
        this.betAmount = betAmount;
        this.winAmount = winAmount;
    }

    @Override
    public void showDialog() {
        dialog = BetResponseDialog.messageDialog(context, BetResponseDialog.term("betConfirmationTitle", "¡Apuesta realizada!"),
                BetResponseNoConfirmDialog.summary(game, odd, betAmount, winAmount) + "\n\n"
                        + BetResponseDialog.term("realMoneyPopupText", "¿Quiere hacer esta apuesta en serio?"));
        BetResponseDialog.button(dialog, R.id.first_button, BetResponseDialog.term("betDlgBtnReal", "APOSTAR EN SERIO"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isNetworkConnected(context)) {
                    SponsorIntegrationClickListener.sponsorIntegrationClick(context, (AllLinks) MyApplication.getInstance().get("allLinks"),
                            (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification), BetResponseConfirmDialog.this);
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });
        BetResponseDialog.button(dialog, R.id.second_button, BetResponseDialog.term("betClose", "CERRAR"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
            }
        });
        BetResponseDialog.show(context, dialog);
    }

    @Override
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        dialog.findViewById(R.id.animation).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        dialog.findViewById(R.id.animation).setVisibility(View.GONE);
    }
}
