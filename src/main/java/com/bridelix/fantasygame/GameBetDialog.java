/*
 * Keeps everything PlaceBetDialog needs to build the in-game bet and passes it on unchanged when
 * the game button is chosen. The dialog field, the context and removeDialog come from
 * BetResponseDialog, and realBetButton wires the second button to the sponsor path there.
 */
package com.bridelix.fantasygame;

import android.content.Context;
import android.view.View;

import com.bridelix.R;
import com.bridelix.pojo.Games;
import com.bridelix.pojo.TeamTerms;

import java.util.LinkedHashMap;

/**
 * While the sponsor's real bets are on, asks first how to bet on the pick: in the game, which
 * opens PlaceBetDialog on the same pick, or for real at the sponsor.
 */
public class GameBetDialog extends BetResponseDialog {
    private Games game;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private int odd;
    private String leagueName, leagueId;

    public GameBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int odd, String leagueName, String leagueId) {
        super(context, null);
        this.game = game;
        this.teamTerms = teamTerms;
        this.odd = odd;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
    }

    @Override
    public void showDialog() {
        // This sets the inherited dialog field. realBetButton is given only a button id, so it
        // must work on this field, which has to be set before that call.
        dialog = messageDialog(context, term("betDlgTitle", "¿Cómo quiere apostar?"),
                term("betDlgText", "Juegue con su billetera del juego o apueste en serio con nuestro patrocinador."));
        button(dialog, R.id.first_button, term("betDlgBtnGame", "JUEGO"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question dialog goes away before the bet dialog opens, so only one of the
                // two is on screen.
                removeDialog();
                new PlaceBetDialog(context, game, teamTerms, odd, leagueName, leagueId).showDialog();
            }
        });
        realBetButton(R.id.second_button);
        show(context, dialog);
    }
}
