/*
 * Turns schedule XML into Games objects. games flattens every league element, and leagueGames
 * fills one Games per game element through MainXmlDataParser.fill. ParseScores stores the flat
 * list, and ParseHomeMatchOdds and ParsePredictionMatches reuse the two static methods.
 */
package com.bridelix.download.parsers;

import com.bridelix.pojo.Games;
import com.bridelix.settings.MyApplication;

import org.w3c.dom.Element;

import java.util.ArrayList;

/**
 * Reads a tournament's schedule, schedule_(tourUID):
 * <pre>
 * &lt;schedule&gt;&lt;league id="tournament id"&gt;
 *   &lt;game&gt;&lt;matchID/&gt; ... one element per Games field; &lt;dtime&gt;yyyy-MM-dd HH:mm:ss in UTC&lt;/dtime&gt;
 *   &lt;flag&gt;0 finished, 1 live, 2 upcoming&lt;/flag&gt;&lt;/game&gt; ...
 * &lt;/league&gt;&lt;/schedule&gt;
 * </pre>
 * into "livescoreGames", every game of the file in file order.
 */
public class ParseLiveScores {

    /**
     * Replaces "livescoreGames" as a whole, so an empty schedule stores an empty list.
     */
    public void ParseScores(StringBuffer data) throws Exception {
        MyApplication.getInstance().set("livescoreGames", games(MainXmlDataParser.document(data)));
    }

    /**
     * schedule is the root element, and league elements nested any deeper are not read. The league
     * id is not copied into the games here.
     */
    static ArrayList<Games> games(Element schedule) {
        ArrayList<Games> games = new ArrayList<>();
        for (Element league : MainXmlDataParser.children(schedule, "league")) {
            games.addAll(leagueGames(league));
        }
        return games;
    }

    /** The games of one league element. */
    static ArrayList<Games> leagueGames(Element league) {
        ArrayList<Games> games = new ArrayList<>();
        // Only game elements directly under the league are read, and each is filled independently,
        // so a bad field affects only that game.
        for (Element element : MainXmlDataParser.children(league, "game")) {
            games.add(MainXmlDataParser.fill(new Games(), element));
        }
        return games;
    }
}
