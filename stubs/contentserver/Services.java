package contentserver;

/** Part of the content server stand-in: the services it registers when it starts. */
final class Services {

    private Services() {
    }

    static void registerAll() {
        // Each service class registers its script.
        NewsService.register();
        StatsService.register();
        UserService.register();
        GameService.register();
    }
}
