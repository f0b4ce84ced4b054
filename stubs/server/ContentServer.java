/*
 * Replacement for the two servers that the app talks to and that can't be had here, on 127.0.0.1:
 * - the content server under /api/: POST contentReq gives the contents from stubs/contents.csv
 *   whose id is at least the request's from; POST likes adds one to a content's like count;
 *   the placeholder images of the later contents are served from stubs/images/;
 * - the install-report server under /ngage/: POST InstalledAPP keeps and prints each report.
 * Needs only the JDK. Start it from the project folder: java stubs/server/ContentServer.java 8089
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {
    private final HttpServer server;
    private final String base;
    private final TreeMap<Integer, String> files = new TreeMap<>();
    private final TreeMap<Integer, Integer> likes = new TreeMap<>();
    private final List<String> installs = new ArrayList<>();
    private int likesAsked;

    public ContentServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        for (String line : Files.readAllLines(Paths.get("stubs/contents.csv"))) {
            String[] f = line.split(",");
            if (!f[0].matches("\\d+")) continue;
            int id = Integer.parseInt(f[0]);
            // A file with a folder is served here, so its URL is on this server.
            files.put(id, f[1].contains("/") ? base + f[1] : f[1]);
            likes.put(id, Integer.parseInt(f[2]));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/contentReq", ex -> reply(ex, contents(number(body(ex), "from"))));
        server.createContext("/api/likes", ex -> reply(ex, like(number(body(ex), "id"))));
        server.createContext("/ngage/InstalledAPP", ex -> reply(ex, install(body(ex))));
        server.createContext("/images/", this::image);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.out.println("Content and install-report server on " + new ContentServer(port).base);
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized int likeCount(int id) {
        return likes.get(id);
    }

    public synchronized int likesAsked() {
        return likesAsked;
    }

    public synchronized List<String> installs() {
        return new ArrayList<>(installs);
    }

    private synchronized String contents(int from) {
        StringBuilder json = new StringBuilder();
        for (Map.Entry<Integer, String> e : files.tailMap(from).entrySet()) {
            json.append(json.length() == 0 ? "" : ",").append("{\"contentId\":").append(e.getKey())
                    .append(",\"contentFile\":\"").append(e.getValue())
                    .append("\",\"likeCount\":").append(likes.get(e.getKey())).append('}');
        }
        return "{\"statusCode\":0,\"contents\":[" + json + "]}";
    }

    private synchronized String like(int id) {
        likesAsked++;
        if (!likes.containsKey(id)) return "{\"statusCode\":\"01\"}";
        likes.put(id, likes.get(id) + 1);
        return "{\"statusCode\":\"00\"}";
    }

    private synchronized String install(String report) {
        installs.add(report);
        System.out.println("Install reported: " + report);
        return "{\"Status\":\"Success\",\"StatusCode\":\"00\"}";
    }

    private void image(HttpExchange ex) throws IOException {
        Path file = Paths.get("stubs/images", Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, Files.readAllBytes(file));
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The number under key in a JSON body, as a string or a number; -1 when it is missing. */
    private static int number(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(\\d+)").matcher(json);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json");
        send(ex, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, byte[] data) throws IOException {
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
