package contentserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the club's news counter script (news_counter.php): counts the views of each news
 * id in memory and answers "OK" and that id's count, one a line.
 */
final class NewsService {

    private static final Map<String, Integer> views = new ConcurrentHashMap<>();

    private NewsService() {
    }

    static void register() {
        ContentServer.register("/esports/service/news_counter.php", form -> {
            String id = form.get("news_id");
            if (id == null || id.isEmpty()) {
                return "No news id";
            }
            return "OK\n" + views.merge(id, 1, Integer::sum);
        });
    }
}
