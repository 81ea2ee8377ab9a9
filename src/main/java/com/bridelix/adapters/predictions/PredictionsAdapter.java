/*
 * Binds a row list that the caller builds and hands over by reference, picking one of four layouts
 * from each row's type code. The wallet row reads the balance and counters from Settings, and the
 * header and empty rows show terms. Live and history rows share bindBet, which formats teams,
 * time, pick, stake and result. Every text comes from the shared "appTerms" map through term, with
 * a built-in Spanish text when the map or key is missing.
 */
package com.bridelix.adapters.predictions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.fantasygame.UserBet;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Settings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The user's bets: the wallet header with the won, void and lost counts, the open bets, then the
 * settled ones under their header with the result, or the no-bets row.
 */
public class PredictionsAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    private ArrayList<Item> items;
    /**
     * Read once when the adapter is made; a null map makes every term fall back to its built-in
     * text.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

    public PredictionsAdapter(Context context, ArrayList<Item> items) {
        this.context = context;
        // The list is kept by reference, so a caller that changes it must notify the adapter.
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Live and history rows both fall to the default bet_row layout, since bindBet fills them
        // the same way.
        switch (viewType) {
            case Item.TYPE_WALLET:
                layout = R.layout.bet_wallet_header;
                break;
            case Item.TYPE_HEADER:
                layout = R.layout.header_league_name_matches;
                break;
            case Item.TYPE_NO_BETS:
                layout = R.layout.no_games;
                break;
            default:
                layout = R.layout.bet_row;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View v = holder.itemView;
        // Switches on the same code as onCreateViewHolder, so each case finds the views of the
        // layout chosen there.
        switch (getItemViewType(position)) {
            case Item.TYPE_WALLET:
                // The dollar sign shows only when "allLinks" is present and its dollar flag is
                // "1". For example, 12.5 prints as "$ 12.50", or "12.50" without the flag, with
                // the default locale's decimal separator.
                AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                ((TextView) v.findViewById(R.id.wallet_txt)).setText(term("walletTxt", "Billetera:"));
                ((TextView) v.findViewById(R.id.wallet_ammount)).setText(String.format(allLinks != null && allLinks.getBetGameDollarEnabled().equals("1") ? "$ %.02f" : "%.02f", Settings.getWallet(context)));
                ((TextView) v.findViewById(R.id.bet_won)).setText(term("popInfoWin", "Ganadas:") + " " + count(Settings.getUserWonGames(context)));
                ((TextView) v.findViewById(R.id.bet_draw)).setText(term("popInfoDraw", "Anuladas:") + " " + count(Settings.getUserDrawGames(context)));
                ((TextView) v.findViewById(R.id.bet_lost)).setText(term("popInfoLost", "Perdidas:") + " " + count(Settings.getUserLostGames(context)));
                break;
            case Item.TYPE_HEADER:
                ((TextView) v.findViewById(R.id.header_name)).setText(term("betHistory", "Historial"));
                break;
            case Item.TYPE_NO_BETS:
                ((TextView) v.findViewById(R.id.no_data)).setText(term("noBetsYet", "Todavía no hizo apuestas."));
                break;
            case Item.TYPE_LIVE:
                // The cast holds only if rows reporting TYPE_LIVE are LiveItem objects, and the
                // same goes for HistoryItem below.
                bindBet(v, ((LiveItem) items.get(position)).getUserBet());
                break;
            case Item.TYPE_HISTORY:
                bindBet(v, ((HistoryItem) items.get(position)).getUserBet());
                break;
        }
    }

    /**
     * Match time prints as day/month and 24-hour time in the device's default time zone, then two
     * spaces and the tournament name.
     */
    private void bindBet(View v, UserBet bet) {
        ((TextView) v.findViewById(R.id.bet_match)).setText(bet.getHomeTeamName() + " " + term("betVSTxt", "vs") + " " + bet.getAwayTeamName());
        ((TextView) v.findViewById(R.id.bet_date)).setText(new SimpleDateFormat("dd/MM HH:mm").format(bet.getMatchTime()) + "  " + bet.getTournamentName());
        // The pick as sent to the game server: 1 home, 2 away, 3 draw.
        String pick = bet.getBetValue().equals("1") ? bet.getHomeTeamName() : bet.getBetValue().equals("2") ? bet.getAwayTeamName() : term("betDraw", "Empate");
        ((TextView) v.findViewById(R.id.bet_pick)).setText(term("betOnTeam", "Apuesta a") + " " + pick);
        ((TextView) v.findViewById(R.id.bet_amount)).setText(term("betAmountTxt", "Monto:") + " " + bet.getBetAmount() + "   " + term("oddTxt", "Cuota:") + " " + bet.getBetOdd());
        // Results "1", "2" and "3" show won in green, void in gray and lost in red; any other
        // value shows the pending text in gray.
        TextView result = v.findViewById(R.id.bet_result);
        if (bet.getBetResult().equals("1")) {
            result.setText(term("betWin", "Ganada"));
            result.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
        } else if (bet.getBetResult().equals("2")) {
            result.setText(term("betPush", "Anulada"));
            result.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
        } else if (bet.getBetResult().equals("3")) {
            result.setText(term("betLost", "Perdida"));
            result.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
        } else {
            result.setText(term("betPending", "Pendiente"));
            result.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
        }
    }

    /** The counts are "" until the first download. */
    private static String count(String value) {
        // Only the empty string becomes "0", and a value such as "7" shows as stored; the value
        // must not be null, since equals is called on it.
        return value.equals("") ? "0" : value;
    }

    private String term(String key, String fallback) {
        // Falls back when the map is null or lacks the key; for example, a missing "betWin" shows
        // "Ganada".
        return appTerms != null && appTerms.get(key) != null ? appTerms.get(key).getTerm() : fallback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
