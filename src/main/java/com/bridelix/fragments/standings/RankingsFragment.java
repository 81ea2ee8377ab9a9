/*
 * Shows a league table for one tournament. onCreateView reads the league name and Tournament from
 * the arguments, adds a header row whose column labels use the shared "bariol" typeface, and hands
 * the tournament's standings to RankingsAdapter. Each onResume reports a usage event through
 * Util.collectUserStats.
 */
package com.bridelix.fragments.standings;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridelix.R;
import com.bridelix.adapters.RankingsAdapter;
import com.bridelix.pojo.Standing;
import com.bridelix.pojo.Tournament;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;

public class RankingsFragment extends Fragment {

    private Tournament tournament;
    /**
     * Captured in onCreateView, which runs before onResume, so onResume can use it.
     */
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myView = inflater.inflate(R.layout.fragment_rankings, container, false);

        Bundle b = getArguments();
        mContext = myView.getContext();

        // A missing "league_name" shows an empty header rather than failing; "tournament" has no
        // fallback and must be present.
        String league_name = b.getString("league_name", "");
        tournament = (Tournament) b.getSerializable("tournament");

        TextView miniHeader = (TextView) myView.findViewById(R.id.header_name);
        miniHeader.setText(league_name);


        final ArrayList<Standing> standings = tournament.getStandings();
        ListView rankings = (ListView) myView.findViewById(R.id.rankings_list);

        View header = inflater.inflate(R.layout.rankings_header, null);

        ((TextView) header.findViewById(R.id.hash)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) header.findViewById(R.id.team)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) header.findViewById(R.id.lost)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) header.findViewById(R.id.draw)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) header.findViewById(R.id.wins)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) header.findViewById(R.id.games_played)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) header.findViewById(R.id.last)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // The header is added before setAdapter because older ListView versions reject headers
        // added after an adapter is set. The header also occupies list position 0 ahead of the
        // standings.
        rankings.addHeaderView(header);

        FragmentManager fragmentManager = getFragmentManager();
        rankings.setAdapter(new RankingsAdapter(standings, myView.getContext(), fragmentManager));

        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same event codes in both branches; only the user identifier differs, chosen by login
        // state. TeamRankingScoreFragment uses the same call with "74002" in place of "74001".
        if (Settings.isLoggedIn(mContext)) {
            Util.collectUserStats(mContext, "6", Settings.getUserR(mContext), "74001");
        } else {
            Util.collectUserStats(mContext, "6", Settings.getUserD(mContext), "74001");
        }
    }


}
