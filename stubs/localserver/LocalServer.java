/*
 * Stands in for the app's web server, which can't be had here: its content API (frame categories,
 * sticker lists, the background, sticker, font and theme-font stores, poster templates and their
 * components, trending apps, custom ads, reviews) and the files it hosts (frames, editor layers,
 * backgrounds, store items, covers, fonts, theme masks, template images, banners).
 *
 * API requests are form data (POST, or a query string); every reply is {code, data, message} with
 * code 1 on success. The data comes from data/api.json and the files from data/files, beside this
 * class. A parameter that selects (package_name, font_id, theme_id, id, store_id, app_id, action,
 * category_id) selects from that data; an unknown value gets code 0. Replies carry no
 * Cache-Control or Expires header: Volley caches POST replies by URL alone.
 *
 * The app reaches it only through its own settings: Prefs "domain" (no trailing slash) and the
 * ad layer's stored "store_domain" (with a trailing slash).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalServer {

    public static final Path DEFAULT_DATA = Paths.get("stubs", "localserver", "data");

    private final Path files;
    private final JsonObject api;
    private final List<Map<String, String>> reviews = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ExecutorService executor;

    public LocalServer() throws IOException {
        this(DEFAULT_DATA);
    }

    public LocalServer(Path dataDir) throws IOException {
        api = JsonParser.parseString(Files.readString(dataDir.resolve("api.json"))).getAsJsonObject();
        files = dataDir.resolve("files").toAbsolutePath().normalize();
    }

    /** Starts on the loopback address; port 0 takes a free port. Returns the base URL, no trailing slash. */
    public String start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdown();
            server = null;
        }
    }

    /** The reviews received by api/v3/app-review, oldest first. */
    public List<Map<String, String>> reviews() {
        return new ArrayList<>(reviews);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Map<String, String> form = form(exchange);
                JsonElement data = answer(path, form);
                JsonObject reply = new JsonObject();
                reply.addProperty("code", data != null ? 1 : 0);
                reply.add("data", data != null ? data : new JsonArray());
                reply.addProperty("message", data != null ? "success" : "not found");
                send(exchange, 200, "application/json; charset=utf-8",
                        reply.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = files.resolve(path.substring(1)).normalize();
                if (file.startsWith(files) && Files.isRegularFile(file)) {
                    String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                    send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The reply's data for an API path and its form, or null when the path or a selecting value is unknown. */
    private JsonElement answer(String path, Map<String, String> form) {
        boolean ownPackage = api.get("package").getAsString().equals(form.get("package_name"));
        switch (path) {
            case "/api/frame":
                return ownPackage ? api.get("frames") : null;
            case "/api/sticker":
                return ownPackage ? api.get("stickers") : null;
            case "/api/webservice.php":
                return "get_sticker_list".equals(form.get("action")) ? api.get("stickers") : null;
            case "/api/latest-background-store":
                return api.get("backgrounds");
            case "/api/latest-sticker-store":
                return api.get("sticker_store");
            case "/api/latest-font-store":
                return api.get("fonts");
            case "/api/font-file-store":
                return select("font_files", form.get("font_id"));
            case "/api/latest-theme-store":
                return api.get("themes");
            case "/api/text-theme-file-store":
                return select("theme_files", form.get("theme_id"));
            case "/api/get-components":
                return select("components", form.get("id"));
            case "/api/get-templates":
                return templates(form.get("category_id"));
            case "/api/v3/trending_app":
                return store(form.get("store_id"), "trending");
            case "/api/v3/app-adds":
                return store(form.get("store_id"), "adds");
            case "/api/v3/app-review":
                return review(form);
            default:
                return null;
        }
    }

    private JsonElement select(String section, String key) {
        return key == null ? null : api.getAsJsonObject(section).get(key);
    }

    private JsonElement store(String storeId, String part) {
        JsonElement store = select("stores", storeId);
        return store == null ? null : store.getAsJsonObject().get(part);
    }

    /** All categories in the AllCategoryTemplates shape, or only the one category_id names. */
    private JsonElement templates(String categoryId) {
        JsonArray all = api.getAsJsonArray("templates");
        JsonArray chosen = new JsonArray();
        for (JsonElement category : all) {
            if (categoryId == null || category.getAsJsonObject().get("id").getAsString().equals(categoryId)) {
                chosen.add(category);
            }
        }
        return chosen.isEmpty() ? null : chosen;
    }

    /** Keeps a review for a known app and echoes it back. */
    private JsonElement review(Map<String, String> form) {
        String appId = form.get("app_id");
        if (appId == null || !api.getAsJsonArray("apps").contains(new JsonPrimitive(appId))) {
            return null;
        }
        reviews.add(form);
        JsonObject echo = new JsonObject();
        form.forEach(echo::addProperty);
        return echo;
    }

    /** The query string's and the urlencoded body's parameters together. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query != null ? query : "") + "&" + body).split("&")) {
            if (!part.isEmpty()) {
                int eq = part.indexOf('=');
                String name = eq < 0 ? part : part.substring(0, eq);
                String value = eq < 0 ? "" : part.substring(eq + 1);
                form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until the process ends; the port is the system property localserver.port (default 8080). */
    public static void main(String[] args) throws Exception {
        LocalServer localServer = new LocalServer();
        String url = localServer.start(Integer.getInteger("localserver.port", 8080));
        System.out.println("Local server at " + url + "  (Prefs \"domain\" = " + url + ", store_domain = " + url + "/)");
        Thread.currentThread().join();
    }
}
