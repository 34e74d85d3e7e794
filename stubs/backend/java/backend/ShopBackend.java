package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the shop's backend servers, which can't be had: a small local HTTP server (JDK
 * com.sun.net.httpserver) that answers every request from data files. A request for /a/b/c
 * (any method, query ignored) is answered with data/a/b/c.json; a request carrying act=X in its
 * query or form, plain or multipart (the old .ashx/.aspx handlers) is answered with data/a/b/c/X.json when that file
 * exists. No file means HTTP 404. Add an endpoint by adding its data file. A data file's {{name}}
 * is filled with the request's value of name (query or form), so an answer can echo what was
 * sent. The data directory is stubs/backend/data, or the system property shop.backend.data.
 *
 * Tests: System.setProperty("shop.backend", ShopBackend.start()) sends the app's HTTP layer here;
 * answer() overrides one path, takeRequest() returns what the app sent.
 * Command line: java -cp target/test-classes backend.ShopBackend [port]
 */
public class ShopBackend {
    private static String origin;
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    private static final BlockingQueue<Recorded> REQUESTS = new LinkedBlockingQueue<>();

    /** One request as the server got it. */
    public static class Recorded {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;

        Recorded(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) return String.join(", ", entry.getValue());
            }
            return null;
        }
    }

    /** Starts the server once per JVM on a free local port; returns its origin. */
    public static synchronized String start() {
        if (origin == null) {
            origin = start(0);
        }
        return origin;
    }

    public static String start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ShopBackend::handle);
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers path with body instead of its data file, until reset(). */
    public static void answer(String path, String body) {
        ANSWERS.put(path, body);
    }

    /** Drops the answers set by answer() and the recorded requests. */
    public static void reset() {
        ANSWERS.clear();
        REQUESTS.clear();
    }

    /** The next request the server got, waiting up to fifteen seconds (a loaded machine is slow); null if none came. */
    public static Recorded takeRequest() throws InterruptedException {
        return REQUESTS.poll(15, TimeUnit.SECONDS);
    }

    public static void main(String[] args) {
        System.out.println("shop backend stand-in: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String requestBody;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            requestBody = bytes.toString(StandardCharsets.UTF_8);
        }
        REQUESTS.add(new Recorded(exchange.getRequestMethod(), path, query,
                new LinkedHashMap<>(exchange.getRequestHeaders()), requestBody));
        // a picture under the data directory (e.g. /img/a.png) is served as it is
        Path picture = Paths.get(System.getProperty("shop.backend.data", "stubs/backend/data")).resolve(path.replaceAll("^/+", ""));
        if (path.endsWith(".png") && !path.contains("..") && Files.isRegularFile(picture)) {
            byte[] png = Files.readAllBytes(picture);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }

        String body = ANSWERS.get(path);
        if (body == null) {
            String act = param(query, "act");
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (act == null && contentType != null && contentType.contains("x-www-form-urlencoded")) {
                act = param(requestBody, "act");
            }
            if (act == null && contentType != null && contentType.contains("multipart/form-data")) {
                // the part named act: its headers, a blank line, its value
                java.util.regex.Matcher part = java.util.regex.Pattern
                        .compile("name=\"act\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(requestBody);
                if (part.find()) act = part.group(1);
            }
            Path file = dataFile(path, act);
            body = file == null ? null : fill(Files.readString(file), query, requestBody);
        }
        byte[] bytes = (body == null ? "{\"msg\":\"no data file for " + path + "\"}" : body)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Path dataFile(String path, String act) {
        Path dir = Paths.get(System.getProperty("shop.backend.data", "stubs/backend/data"));
        String relative = path.replaceAll("^/+|/+$", "");
        if (relative.isEmpty() || relative.contains("..")) return null;
        if (act != null) {
            Path byAct = dir.resolve(relative).resolve(act + ".json");
            if (Files.isRegularFile(byAct)) return byAct;
        }
        Path file = dir.resolve(relative + ".json");
        return Files.isRegularFile(file) ? file : null;
    }

    /** Replaces each {{name}} of body with the request's value of name, escaped for a JSON string. */
    private static String fill(String body, String query, String form) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\\{(\\w+)}}").matcher(body);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String value = param(query, m.group(1));
            if (value == null) value = param(form, m.group(1));
            value = value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(value));
        }
        return m.appendTail(out).toString();
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
