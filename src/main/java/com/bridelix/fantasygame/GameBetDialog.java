package com.bridelix.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bridelix.R;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.Games;
import com.bridelix.pojo.TeamTerms;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;

import java.util.LinkedHashMap;

/**
 * While the sponsor's real bets are on, asks first how to bet on the pick: in the game, which
 * opens PlaceBetDialog on the same pick, or for real at the sponsor.
 */
public class GameBetDialog implements BetDialogsView {
    private Context context;
    private Games game;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private int odd;
    private String leagueName, leagueId;
    private Dialog dialog;

    public GameBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int odd, String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.odd = odd;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
    }

    @Override
    public void showDialog() {
        dialog = BetResponseDialog.messageDialog(context, BetResponseDialog.term("betDlgTitle", "¿Cómo quiere apostar?"),
                BetResponseDialog.term("betDlgText", "Juegue con su billetera del juego o apueste en serio con nuestro patrocinador."));
        BetResponseDialog.button(dialog, R.id.first_button, BetResponseDialog.term("betDlgBtnGame", "JUEGO"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
                new PlaceBetDialog(context, game, teamTerms, odd, leagueName, leagueId).showDialog();
            }
        });
        BetResponseDialog.button(dialog, R.id.second_button, BetResponseDialog.term("betDlgBtnReal", "APOSTAR EN SERIO"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isNetworkConnected(context)) {
                    SponsorIntegrationClickListener.sponsorIntegrationClick(context, (AllLinks) MyApplication.getInstance().get("allLinks"),
                            (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification), GameBetDialog.this);
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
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
