package contentserver;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the predictions game's server (games.php). It keeps its players and their bets in
 * memory and takes the results of the matches from the schedules the content server serves
 * (content/schedule1). The form field "action" says what is asked; each request names the player
 * (user_r) and, when the player has one, the nick name the ranking shows.
 * <ul>
 * <li>1 a bet (SendBetData): match_id, bet (1 home, 2 away, 3 draw), odd, amount. "OK", and the
 * stake leaves the wallet; "Error! Bet exists." when the player has bet on the match already;
 * "Error! Wrong parameters." for a guest (user_r "0"), no match, another pick, an odd that is no
 * positive number, or a stake that is no whole number from 1 up to the wallet and 2000.</li>
 * <li>2 the player's bets (DownloadUserBets). "OK", "wallet|won|void|lost", then one line a
 * bet, newest first: matchId|bet|odd|amount|result|new|dtime|tournamentId|homeName|awayName.
 * result is 0 while the match is not finished, then 1 won (the stake times the odd comes in), 2
 * void (a finished match without a score; the stake comes back) or 3 lost; new is 1 the first
 * time a settled bet is told.</li>
 * <li>3 the ranking (PredictionsFragment). "OK", the asking player's row, then every player with
 * a nick name, best score (the wallet) first, each rank|score|nick|appId; the asking player's row
 * is empty while the player has no place.</li>
 * </ul>
 * Every player starts with a wallet of 2000.
 */
final class GameService {

    private static final String WRONG = "Error! Wrong parameters.";

    private static final class Player {
        String appId, nick = "";
        double wallet = 2000;
        ArrayList<Bet> bets = new ArrayList<>();
    }

    private static final class Bet {
        String matchId, pick, odd;
        int amount;
        String result = "0";
        boolean told;
    }

    private static final Map<String, Player> players = new LinkedHashMap<>();

    private GameService() {
    }

    static void register() {
        ContentServer.register("/esports/service/games.php", GameService::handle);
    }

    private static synchronized String handle(Map<String, String> form) {
        Map<String, Map<String, String>> matches = matches();
        settle(matches);
        String userId = form.getOrDefault("user_r", "");
        String action = form.getOrDefault("action", "");
        if (action.equals("3")) {
            return ranking(userId);
        }
        if (userId.isEmpty() || userId.equals("0")) {
            return WRONG;
        }
        Player player = players.get(userId);
        if (player == null) {
            player = new Player();
            player.appId = form.getOrDefault("app_id", "6");
            players.put(userId, player);
        }
        if (!form.getOrDefault("nick", "").isEmpty()) {
            player.nick = form.get("nick");
        }
        if (action.equals("1")) {
            return bet(player, form);
        } else if (action.equals("2")) {
            return bets(player, matches);
        }
        return WRONG;
    }

    private static String bet(Player player, Map<String, String> form) {
        Bet bet = new Bet();
        bet.matchId = form.getOrDefault("match_id", "");
        bet.pick = form.getOrDefault("bet", "");
        bet.odd = form.getOrDefault("odd", "");
        try {
            bet.amount = Integer.parseInt(form.getOrDefault("amount", ""));
            if (bet.matchId.isEmpty() || !bet.pick.matches("[123]") || !(Double.parseDouble(bet.odd) > 0)
                    || bet.amount < 1 || bet.amount > player.wallet || bet.amount > 2000) {
                return WRONG;
            }
        } catch (NumberFormatException e) {
            return WRONG;
        }
        for (Bet kept : player.bets) {
            if (kept.matchId.equals(bet.matchId)) {
                return "Error! Bet exists.";
            }
        }
        player.wallet -= bet.amount;
        player.bets.add(0, bet);
        return "OK";
    }

    private static String bets(Player player, Map<String, Map<String, String>> matches) {
        int[] count = new int[4];
        StringBuilder lines = new StringBuilder();
        for (Bet bet : player.bets) {
            count[Integer.parseInt(bet.result)]++;
            Map<String, String> match = matches.getOrDefault(bet.matchId, new LinkedHashMap<String, String>());
            boolean tell = !bet.result.equals("0") && !bet.told;
            bet.told |= tell;
            lines.append("\n").append(String.join("|", bet.matchId, bet.pick, bet.odd, String.valueOf(bet.amount), bet.result,
                    tell ? "1" : "0", value(match, "dtime"), value(match, "league"), value(match, "homeName"), value(match, "awayName")));
        }
        return "OK\n" + money(player.wallet) + "|" + count[1] + "|" + count[2] + "|" + count[3] + lines;
    }

    private static String ranking(String userId) {
        ArrayList<Player> ranked = new ArrayList<>();
        for (Player player : players.values()) {
            if (!player.nick.isEmpty()) {
                ranked.add(player);
            }
        }
        // A stable sort: players with the same score keep the order in which they came.
        ranked.sort((a, b) -> Double.compare(b.wallet, a.wallet));
        int place = ranked.indexOf(players.get(userId)) + 1;
        StringBuilder answer = new StringBuilder("OK\n").append(place == 0 ? "|||" : row(ranked.get(place - 1), place));
        for (int i = 0; i < ranked.size(); i++) {
            answer.append("\n").append(row(ranked.get(i), i + 1));
        }
        return answer.toString();
    }

    private static String row(Player player, int rank) {
        return String.join("|", String.valueOf(rank), money(player.wallet), player.nick, player.appId);
    }

    /** Settles every open bet whose match the schedules show as finished (flag 0). */
    private static void settle(Map<String, Map<String, String>> matches) {
        for (Player player : players.values()) {
            for (Bet bet : player.bets) {
                Map<String, String> match = matches.get(bet.matchId);
                if (!bet.result.equals("0") || match == null || !value(match, "flag").equals("0")) {
                    continue;
                }
                if (value(match, "homeScore").isEmpty() || value(match, "awayScore").isEmpty()) {
                    bet.result = "2";
                    player.wallet += bet.amount;
                    continue;
                }
                int home = Integer.parseInt(value(match, "homeScore"));
                int away = Integer.parseInt(value(match, "awayScore"));
                String outcome = home > away ? "1" : home < away ? "2" : "3";
                if (bet.pick.equals(outcome)) {
                    bet.result = "1";
                    player.wallet += bet.amount * Double.parseDouble(bet.odd);
                } else {
                    bet.result = "3";
                }
            }
        }
    }

    /** Every game of the schedules by its matchID: its fields and the id of its league. */
    private static Map<String, Map<String, String>> matches() {
        Map<String, Map<String, String>> matches = new LinkedHashMap<>();
        File[] files = new File(System.getProperty("contentserver.dir", "stubs/content"), "schedule1").listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                NodeList games = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("game");
                for (int i = 0; i < games.getLength(); i++) {
                    Element game = (Element) games.item(i);
                    Map<String, String> match = new LinkedHashMap<>();
                    match.put("league", ((Element) game.getParentNode()).getAttribute("id"));
                    NodeList fields = game.getChildNodes();
                    for (int j = 0; j < fields.getLength(); j++) {
                        if (fields.item(j) instanceof Element) {
                            match.put(fields.item(j).getNodeName(), fields.item(j).getTextContent().trim());
                        }
                    }
                    matches.put(match.get("matchID"), match);
                }
            } catch (Exception e) {
                // Not a schedule; the others still count.
            }
        }
        return matches;
    }

    private static String value(Map<String, String> match, String key) {
        return match.getOrDefault(key, "");
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
