package contentserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the stats service (user_common.php) that the banner library posts its hourly rows
 * to: p=screenstat brings the screen visits of SendUserStat, p=impressions the banner impressions
 * and clicks of SendUserImpressionsAndClicks, each in val, one row a line. The rows are kept in
 * memory under their p, and the answer is "OK".
 */
public final class StatsService {

    private static final Map<String, List<String>> rows = new ConcurrentHashMap<>();

    private StatsService() {
    }

    static void register() {
        ContentServer.register("/esports/service/user_common.php", form -> {
            String p = form.get("p");
            if (p == null || p.isEmpty()) {
                return "No stat kind";
            }
            List<String> kept = rows.computeIfAbsent(p, k -> Collections.synchronizedList(new ArrayList<String>()));
            for (String row : form.getOrDefault("val", "").split("\n")) {
                if (!row.trim().isEmpty()) {
                    kept.add(row.trim());
                }
            }
            return "OK";
        });
    }

    /** The rows received under p ("screenstat" or "impressions"), oldest first. */
    public static List<String> rows(String p) {
        List<String> kept = rows.getOrDefault(p, Collections.<String>emptyList());
        synchronized (kept) {
            return new ArrayList<>(kept);
        }
    }
}
