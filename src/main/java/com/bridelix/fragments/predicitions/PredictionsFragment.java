/*
 * Hosts three pages in one layout and switches between them by tab tag: a container for a child
 * LiveMatchesFragment, a bets list built from the stored "userBets", and a ranking list filled by
 * a request to the game server. onCreateView finds the views, onViewCreated builds the tabs and
 * shows the first page, and from then on onTabChanged rebuilds the chosen page on every switch.
 * Tab titles come from the downloaded appTerms, looked up by tab tag, with Spanish fallbacks.
 */
package com.bridelix.fragments.predicitions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.adapters.predictions.HeaderItem;
import com.bridelix.adapters.predictions.HistoryItem;
import com.bridelix.adapters.predictions.Item;
import com.bridelix.adapters.predictions.LiveItem;
import com.bridelix.adapters.predictions.NoBetsItem;
import com.bridelix.adapters.predictions.PredictionsAdapter;
import com.bridelix.adapters.predictions.WalletHeaderItem;
import com.bridelix.adapters.prognosticosrankings.PrognosticosrankingAdapter;
import com.bridelix.fantasygame.SendBetData;
import com.bridelix.fantasygame.UserBet;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.BetUsers;
import com.bridelix.settings.MyApplication;

import com.esports.service.main.UserAdd;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The predictions game: a tab bar over the picks (LiveMatchesFragment, which polls the game's
 * schedule while it is shown), the user's bets and the players' ranking. The tab bodies are
 * DummyTabContent's empty views; the page of the current tab is shown below the bar.
 */
public class PredictionsFragment extends Fragment implements TabHost.OnTabChangeListener {

    /**
     * Each tag is both the tab's identity and its appTerms key for the title.
     */
    private static final String PICKS = "menuBetPicks", PREDICTIONS = "menuBetPredictions", RANK = "menuBetRank";

    private Context context;
    private TabHost tabHost;
    private View picks;
    private RecyclerView betsList, rankingList;
    /**
     * Kept across tab switches, so later downloads refresh the existing adapter instead of
     * building a new one.
     */
    private PrognosticosrankingAdapter rankingAdapter;
    /**
     * Read once when the fragment is created; it may be null, and addTab then uses the fallback
     * titles.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_predictions, container, false);
        context = view.getContext();
        picks = view.findViewById(R.id.picks_container);
        betsList = view.findViewById(R.id.bets_list);
        betsList.setLayoutManager(new LinearLayoutManager(context));
        rankingList = view.findViewById(R.id.ranking_list);
        rankingList.setLayoutManager(new LinearLayoutManager(context));
        tabHost = view.findViewById(R.id.tabHost);
        return view;
    }

    /** The tab bar is built once the page is in the screen, where its tab widget is found. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A TabHost found by id has to be set up before any tab is added.
        tabHost.setup();
        addTab(PICKS, "Partidos");
        addTab(PREDICTIONS, "Pronósticos");
        addTab(RANK, "Ranking");
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView title = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            title.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            title.setTextColor(Color.WHITE);
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_selector);
        }
        // Registered after the tabs exist, so adding the first one does not switch pages; the
        // first page is shown here.
        tabHost.setOnTabChangedListener(this);
        onTabChanged(tabHost.getCurrentTabTag());
    }

    private void addTab(String tag, String fallback) {
        TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        // The fallback is used when appTerms is missing or has no entry for the tag; for example,
        // no "menuBetRank" entry gives the title "Ranking".
        spec.setIndicator(appTerms != null && appTerms.get(tag) != null ? appTerms.get(tag).getTerm() : fallback);
        spec.setContent(new DummyTabContent(context));
        tabHost.addTab(spec);
    }

    @Override
    public void onTabChanged(String tag) {
        // Exactly one of the three pages is visible for any of the three tags.
        picks.setVisibility(tag.equals(PICKS) ? View.VISIBLE : View.GONE);
        betsList.setVisibility(tag.equals(PREDICTIONS) ? View.VISIBLE : View.GONE);
        rankingList.setVisibility(tag.equals(RANK) ? View.VISIBLE : View.GONE);

        // The picks page lives only while its tab is shown, so its schedule polling stops with it
        // and it reloads, with the bets placed meanwhile, when the tab comes back.
        Fragment live = getChildFragmentManager().findFragmentById(R.id.picks_container);
        if (tag.equals(PICKS)) {
            // replace rather than add, so coming back to the tab never stacks two copies of the
            // picks page.
            getChildFragmentManager().beginTransaction().replace(R.id.picks_container, new LiveMatchesFragment()).commit();
        } else if (live != null) {
            getChildFragmentManager().beginTransaction().remove(live).commit();
        }

        if (tag.equals(PREDICTIONS)) {
            // A new adapter on every visit, so bets placed since the last visit appear.
            betsList.setAdapter(new PredictionsAdapter(context, betItems()));
        } else if (tag.equals(RANK)) {
            // The ranking is downloaded again on every visit to its tab.
            downloadRanking();
        }
    }

    /** The wallet header, the open bets, then the settled ones under their header. */
    private ArrayList<Item> betItems() {
        ArrayList<Item> items = new ArrayList<>();
        // The wallet header always comes first, even when there are no bets.
        items.add(new WalletHeaderItem());
        ArrayList<UserBet> userBets = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");
        // "userBets" must already be stored when this tab opens. An empty list gives only the
        // wallet header and NoBetsItem.
        if (userBets.isEmpty()) {
            items.add(new NoBetsItem());
            return items;
        }
        ArrayList<Item> history = new ArrayList<>();
        // Each group keeps the stored order: open A, settled B, open C gives wallet, A, C, header,
        // B.
        for (UserBet userBet : userBets) {
            if (userBet.getIsHistory() == 0) {
                items.add(new LiveItem(userBet));
            } else {
                history.add(new HistoryItem(userBet));
            }
        }
        if (!history.isEmpty()) {
            items.add(new HeaderItem());
            items.addAll(history);
        }
        return items;
    }

    /**
     * Asks the game server for the ranking (action 3): "OK", the user's own row, then every
     * player's row, best first, each rank|score|nick|appId. The players go to "betuserslist" and
     * the user's row to "registerBetuser" (its rank is empty when the user has no place yet), then
     * the ranking page shows them.
     */
    private void downloadRanking() {
        new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                return UserAdd.post(SendBetData.GAME_SERVER, SendBetData.userForm(context, "3")).split("\n");
            }

            @Override
            protected void onPostExecute(String[] lines) {
                // The answer must begin with "OK" and include at least the user's own row;
                // otherwise nothing is stored and the list keeps what it showed before.
                if (!lines[0].equals("OK") || lines.length < 2) {
                    return;
                }
                ArrayList<BetUsers> betUsers = new ArrayList<>();
                // Player rows start at index 2, because index 0 is "OK" and index 1 is the user's
                // own row.
                for (int i = 2; i < lines.length; i++) {
                    betUsers.add(betUser(lines[i]));
                }
                // Both stores are written before the adapter is built or refreshed, so the page
                // shows this download.
                MyApplication.getInstance().set("registerBetuser", betUser(lines[1]));
                MyApplication.getInstance().set("betuserslist", betUsers);
                if (rankingAdapter == null) {
                    rankingAdapter = new PrognosticosrankingAdapter(context, betUsers);
                } else {
                    rankingAdapter.refresh();
                }
                rankingList.setAdapter(rankingAdapter);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static BetUsers betUser(String line) {
        // The limit of -1 keeps trailing empty fields. "|120|nick1|a1" gives an empty rank and
        // "120" as the score, and "5|120|nick1|" still gives four fields with an empty appId,
        // where a plain split would drop that last field. Each line needs at least three
        // separators, or the reads below fail.
        String[] field = line.split("\\|", -1);
        BetUsers betUser = new BetUsers();
        betUser.setUserRank(field[0]);
        betUser.setScore(field[1]);
        betUser.setUserNick(field[2]);
        betUser.setAppId(field[3]);
        return betUser;
    }
}
