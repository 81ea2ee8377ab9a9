/*
 * Finds the home match in a schedule document by matchID and stores it as "homeMatchOdds", or
 * stores null when it is absent.
 */
package com.bridelix.download.parsers;

import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.Games;
import com.bridelix.settings.MyApplication;

/**
 * Reads the schedule of the home match's tournament (the format of ParseLiveScores) and keeps the
 * game whose matchID is allLinks' homeMatchID as "homeMatchOdds"; null when the file lacks it.
 */
public class ParseHomeMatchOdds {

    public void ParseHomeMatchOdds(StringBuffer data) throws Exception {
        // Needs the "allLinks" that MainXmlDataParser stores, so the main data must be parsed
        // before this runs.
        String homeMatchId = ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID();
        Games homeMatch = null;
        for (Games game : ParseLiveScores.games(MainXmlDataParser.document(data))) {
            // The loop does not stop at a match, so with duplicate IDs the last one wins.
            if (game.getMatchID().equals(homeMatchId)) {
                homeMatch = game;
            }
        }
        MyApplication.getInstance().set("homeMatchOdds", homeMatch);
    }
}
