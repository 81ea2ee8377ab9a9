package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the club's content and user servers: a small HTTP server on 127.0.0.1 that
 * the app reaches through its own ".example" URLs, which are left as they are.
 * <ul>
 * <li>GET /esports/content/&lt;rest&gt; serves the data files under stubs/content (or the
 * folder in the system property contentserver.dir). A ".gz" path is served from the plain
 * ".xml" file of the same name, gzipped on the way out, since the app reads it through a
 * GZIPInputStream. Any other path is served as the file itself (pictures, videos).</li>
 * <li>GET /esports/service/sportsradar.php answers a tiny page naming the widget (wn) and
 * the match; the app only shows it in a WebView.</li>
 * <li>/esports/service/&lt;name&gt; is answered by the {@link Service} registered for that
 * path, with the form body merged with the query, as plain UTF-8 text.</li>
 * </ul>
 * Run it alone with main(), or call start() before the app's code runs.
 */
public final class ContentServer {

    /** One of the user services; the answer is the plain text body the app reads. */
    public interface Service {
        String handle(Map<String, String> form);
    }

    private static final String CONTENT = "/esports/content/";
    private static final String SERVICE = "/esports/service/";
    // The port lives in a system property, not only in a field: Robolectric loads this class
    // once per sandbox, but the URL factory can be set once per JVM, so the factory that was
    // set first sends every request to the server that was started (or asked for) last.
    private static final String PORT = "contentserver.port";

    private static final Map<String, Service> services = new ConcurrentHashMap<>();
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private static HttpServer server;
    // Made before the factory is set, so they keep the JDK's own handlers.
    private static URL httpContext, httpsContext;

    private ContentServer() {
    }

    public static synchronized int start() {
        try {
            if (server == null) {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                s.createContext("/", ContentServer::serve);
                // Several threads: the app loads images and data side by side.
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "content-server");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                server = s;
                installUrlHandlers();
                NewsService.register();
                StatsService.register();
                UserService.register();
                GameService.register();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int port = server.getAddress().getPort();
        System.setProperty(PORT, String.valueOf(port));
        return port;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.sleep(Long.MAX_VALUE);
    }

    public static void register(String path, Service s) {
        services.put(path, s);
    }

    /** What the server received, oldest first, each as "METHOD path?query". */
    public static List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private static void installUrlHandlers() throws MalformedURLException {
        httpContext = new URL("http://localhost/");
        httpsContext = new URL("https://localhost/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new Redirect(httpContext)
                    : "https".equals(protocol) ? new Redirect(httpsContext) : null);
        } catch (Error alreadySet) {
            // Set by this class in another Robolectric sandbox; it reads the port from PORT.
        }
    }

    /** Opens ".example" hosts against the server and every other host with the JDK's handler. */
    private static final class Redirect extends URLStreamHandler {
        private final URL sameProtocol;

        Redirect(URL sameProtocol) {
            this.sameProtocol = sameProtocol;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return u.getHost().endsWith(".example") ? local(u).openConnection(Proxy.NO_PROXY)
                    : new URL(sameProtocol, u.toString()).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            return u.getHost().endsWith(".example") ? local(u).openConnection(Proxy.NO_PROXY)
                    : new URL(sameProtocol, u.toString()).openConnection(p);
        }

        // new URL(context, spec) takes the context's handler when the protocols match.
        private static URL local(URL u) throws MalformedURLException {
            return new URL(httpContext, "http://127.0.0.1:" + System.getProperty(PORT) + u.getFile());
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(CONTENT)) {
                content(ex, path.substring(CONTENT.length()));
            } else if (path.equals(SERVICE + "sportsradar.php")) {
                Map<String, String> q = parse(ex.getRequestURI().getRawQuery(), new LinkedHashMap<String, String>());
                send(ex, 200, "text/html; charset=utf-8", "<html><body><p>Widget " + q.get("wn")
                        + " of match " + q.get("match") + "</p></body></html>");
            } else if (services.containsKey(path)) {
                Map<String, String> form = parse(ex.getRequestURI().getRawQuery(), new LinkedHashMap<String, String>());
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
                send(ex, 200, "text/plain; charset=utf-8", services.get(path).handle(form));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found");
            }
        } finally {
            ex.close();
        }
    }

    private static void content(HttpExchange ex, String rest) throws IOException {
        File dir = new File(System.getProperty("contentserver.dir", "stubs/content"));
        boolean gz = rest.endsWith(".gz");
        File file = new File(dir, gz ? rest.substring(0, rest.length() - 3) + ".xml" : rest);
        if (!file.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found");
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        if (gz) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
                zip.write(data);
            }
            data = out.toByteArray();
        }
        send(ex, 200, gz ? "application/gzip" : type(file.getName()), data);
    }

    private static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            case "xml": return "text/xml; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** Adds the pairs of an application/x-www-form-urlencoded text to the map. */
    private static Map<String, String> parse(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null) {
            return into;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return into;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
