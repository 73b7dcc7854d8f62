package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the climate station's web API, which can't be reached. It runs on localhost and
 * is used by the README's start and by the tests. Every GET path of ApiInterface is answered from
 * a data folder, read at request time:
 * <ul>
 * <li>cuaca.json, an array of forecast rows, each with "region" (jogja, sleman, bantul,
 * kulonprogo, gunungkidul), "day" (today or tomorrow) and the CuacaModel keys except "tanggal";
 * android/cuaca&lt;region&gt;&lt;day&gt;.php answers {"cuaca": {...}} with "tanggal" set to that
 * day's date on this server's clock;</li>
 * <li>posts.json, an array of posts, each with "kind" (the path's file name without .php),
 * "tanggal" (yyyy-MM-dd), "judul", "content" (HTML) and "gambar" (file names in gambar/); any other
 * android/&lt;kind&gt;.php answers {"data": {...}} for the newest post of that kind, with "gambar"
 * turned into full addresses on this server;</li>
 * <li>gambar/&lt;name&gt;, the image files themselves.</li>
 * </ul>
 * Anything without a match gets a 404.
 */
public class StubApiServer {

    private static final Pattern CUACA = Pattern.compile(
            "/android/cuaca(jogja|sleman|bantul|kulonprogo|gunungkidul)(today|tomorrow)\\.php");
    private static final Pattern POST = Pattern.compile("/android/([A-Za-z0-9_]+)\\.php");
    private static final Pattern GAMBAR = Pattern.compile("/gambar/([A-Za-z0-9_][A-Za-z0-9_.-]*)");

    private final File dataDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private String baseUrl;

    /** @param dataDir the folder holding cuaca.json, posts.json and gambar/ */
    public StubApiServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, ending in "/". */
    public String start() throws IOException {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0 picks a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** Stops serving at once; does nothing if not started. */
    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean get = "GET".equals(exchange.getRequestMethod());
            Matcher m;
            if (get && (m = CUACA.matcher(path)).matches()) {
                sendJson(exchange, "cuaca", cuaca(m.group(1), m.group(2)));
            } else if (get && (m = POST.matcher(path)).matches()) {
                sendJson(exchange, "data", post(m.group(1)));
            } else if (get && (m = GAMBAR.matcher(path)).matches()
                    && new File(dataDir, "gambar/" + m.group(1)).isFile()) {
                File file = new File(dataDir, "gambar/" + m.group(1));
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(exchange, 200, type != null ? type : "application/octet-stream",
                        Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The forecast row for a region and day, dated by this server's clock, or null. */
    private JsonObject cuaca(String region, String day) throws IOException {
        for (JsonElement element : readArray("cuaca.json")) {
            JsonObject row = element.getAsJsonObject();
            if (region.equals(text(row, "region")) && day.equals(text(row, "day"))) {
                JsonObject answer = row.deepCopy();
                answer.remove("region");
                answer.remove("day");
                LocalDate date = LocalDate.now().plusDays("tomorrow".equals(day) ? 1 : 0);
                answer.addProperty("tanggal", date.toString());
                return answer;
            }
        }
        return null;
    }

    /** The newest post of a kind (the first one on equal dates), or null. */
    private JsonObject post(String kind) throws IOException {
        JsonObject newest = null;
        for (JsonElement element : readArray("posts.json")) {
            JsonObject row = element.getAsJsonObject();
            if (kind.equals(text(row, "kind")) && (newest == null
                    || text(row, "tanggal").compareTo(text(newest, "tanggal")) > 0)) {
                newest = row;
            }
        }
        if (newest == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("judul", text(newest, "judul"));
        answer.addProperty("tanggal", text(newest, "tanggal"));
        answer.addProperty("content", text(newest, "content"));
        JsonArray gambar = new JsonArray();
        if (newest.has("gambar")) {
            for (JsonElement name : newest.getAsJsonArray("gambar")) {
                gambar.add(baseUrl + "gambar/"
                        + URLEncoder.encode(name.getAsString(), "UTF-8").replace("+", "%20"));
            }
        }
        answer.add("gambar", gambar);
        return answer;
    }

    private JsonArray readArray(String name) throws IOException {
        File file = new File(dataDir, name);
        if (!file.isFile()) {
            return new JsonArray();
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return gson.fromJson(json, JsonArray.class);
    }

    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void sendJson(HttpExchange exchange, String key, JsonObject body) throws IOException {
        JsonObject reply = new JsonObject();
        reply.add(key, body);
        send(exchange, body == null ? 404 : 200, "application/json; charset=UTF-8",
                (body == null ? "{}" : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Usage: StubApiServer DATA_FOLDER [PORT]; serves until killed. */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: StubApiServer DATA_FOLDER [PORT]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        try {
            System.out.println(new StubApiServer(new File(args[0])).start(port));
        } catch (IOException e) {
            System.err.println("cannot start: " + e);
            System.exit(1);
        }
    }
}
