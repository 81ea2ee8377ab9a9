package contentserver;

/** The user services of the content server, registered when it starts. */
final class Services {

    private Services() {
    }

    static void registerAll() {
        // Each service class registers itself here, e.g. UserLogin.register();
        NewsService.register();
        StatsService.register();
        UserService.register();
        GameService.register();
    }
}
