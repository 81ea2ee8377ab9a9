/*
 * Splits the predictions schedule into live and upcoming games grouped by league id. It reuses
 * ParseLiveScores.leagueGames to read the games and MainXmlDataParser.section to group them. It
 * stores nothing itself; the caller receives the two-level map.
 */
package com.bridelix.download.parsers;

import com.bridelix.pojo.Games;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the predictions game's schedule, schedule_custom_6, written as ParseLiveScores' schedules
 * are: its league elements carry the tournament id, the key into "tournamentTermses". Gives
 * "liveGames" (flag 1) and "upcomingGames" (flag 2), each its games by league id in file order;
 * both are there even when empty, and finished games are left out. Each game keeps its league id.
 */
public class ParsePredictionMatches {

    public LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> parseXml(StringBuffer data) throws Exception {
        LinkedHashMap<String, ArrayList<Games>> live = new LinkedHashMap<>();
        LinkedHashMap<String, ArrayList<Games>> upcoming = new LinkedHashMap<>();
        for (Element league : MainXmlDataParser.children(MainXmlDataParser.document(data), "league")) {
            String leagueId = league.getAttribute("id");
            for (Games game : ParseLiveScores.leagueGames(league)) {
                // Set before sorting, so every kept game carries its league's id whichever group
                // it lands in.
                game.setTournamentId(leagueId);
                // Flag 0 and any other value fall through both tests and are dropped, so a league
                // with only finished games creates no key in either map.
                if (game.getFlag() == 1) {
                    MainXmlDataParser.section(live, leagueId).add(game);
                } else if (game.getFlag() == 2) {
                    MainXmlDataParser.section(upcoming, leagueId).add(game);
                }
            }
        }
        // Always the same two keys, inserted in this order, even when their maps are empty.
        LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> sections = new LinkedHashMap<>();
        sections.put("liveGames", live);
        sections.put("upcomingGames", upcoming);
        return sections;
    }
}
