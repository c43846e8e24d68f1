// Stand-in for the servers the app talks to (maker's panel, report host, licence server, the user's Xtream-style
// server with its streams, M3U and EPG, TMDb, YouTube, the speed-test file): one small HTTP server on 127.0.0.1,
// computing each reply from its data files (stubs/standin/*.json) and the request. The licence server always refuses.
// Hard-coded hosts reach it through app.http.HostRedirect (header X-Original-Host); users type its URL directly.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StandInServer {

    private static StandInServer running;

    public final String base;
    public final List<String> reports = new ArrayList<>();
    private final HttpServer server;
    private final JsonObject panel;
    private final JsonObject xtream;

    private StandInServer(int port, Path dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        panel = load(dataDir.resolve("panel.json"));
        xtream = load(dataDir.resolve("xtream.json"));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server once per JVM (port 0 = any free port) and points the app's hard-coded hosts at it. */
    public static synchronized StandInServer start(int port) throws IOException {
        if (running == null) {
            Path dir = Paths.get(System.getProperty("standin.data", "stubs/standin"));
            running = new StandInServer(port, dir);
            System.setProperty("melvenor.standin", running.base);
            redirectHttps(running.base);
        }
        return running;
    }

    /** java.net's https (the speed test's hard-coded host) goes to this server too; nothing else is reachable here. */
    private static void redirectHttps(String base) {
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    URLConnection c = new URL(base + u.getFile()).openConnection();
                    c.setRequestProperty("X-Original-Host", u.getHost());
                    return c;
                }
            });
        } catch (Error alreadySet) {
            // a factory is set once per JVM
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server on " + s.base);
        Thread.currentThread().join();
    }

    private JsonObject load(Path file) throws IOException {
        // "{base}" in the data names this server, so that URLs in replies point back at it.
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", base);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("X-Original-Host");
            if (host == null) host = "";
            Map<String, String> form = params(ex);
            String path = ex.getRequestURI().getPath();
            if (host.startsWith("panel.") || host.startsWith("update-server.")) {
                panel(ex, form);
            } else if (host.startsWith("api.licensing.")) {
                JsonObject refusal = new JsonObject();
                refusal.addProperty("success", "0");
                refusal.addProperty("MSG", panel.get("licence_msg").getAsString());
                send(ex, 200, "application/json", wrap("nemosofts", array(refusal)).toString().getBytes(StandardCharsets.UTF_8));
            } else if (host.startsWith("download.")) {
                // The download body is all zero bytes of the configured length and comes over the
                // loopback link, so a speed test measures that link and not a remote network.
                send(ex, 200, "text/plain", new byte[panel.get("speed_test_bytes").getAsInt()]);
            } else if (host.contains("themoviedb") || host.contains("tmdb")) {
                tmdb(ex, path, form);
            } else if (host.contains("youtube")) {
                youtube(ex, form.get("v"));
            } else if (path.startsWith("/trailers/")) {
                send(ex, 200, "video/mp4", new byte[xtream.get("media_bytes").getAsInt()]);
            } else if (path.startsWith("/images/")) {
                // Only .png images exist; like some panels, the others are answered with an HTML page and 200.
                if (path.endsWith(".png")) send(ex, 200, "image/png", png(path));
                else send(ex, 200, "text/html", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                xtream(ex, path, form);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- maker's panel and report host --------------------------------------------------------------------------

    private void panel(HttpExchange ex, Map<String, String> form) throws IOException {
        JsonObject req = dataField(form);
        String action = str(req, "helper_name");
        JsonElement reply;
        switch (action) {
            case "app_details": {
                JsonObject o = new JsonObject();
                JsonArray details = new JsonArray();
                details.add(panel.get("details"));
                o.add("details", details);
                for (String k : new String[]{"xui_dns", "stream_dns", "xui_dns_block", "popup_ads", "notification_data"}) {
                    o.add(k, panel.get(k));
                }
                reply = o;
                break;
            }
            case "get_interstitial":
                reply = panel.get("interstitial");
                break;
            case "get_device_user": {
                String device = str(req, "device_id");
                JsonArray users = new JsonArray();
                JsonElement list = panel.getAsJsonObject("devices").get(device);
                if (list != null) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        JsonObject u = e.getAsJsonObject().deepCopy();
                        u.addProperty("device_id", device);
                        users.add(u);
                    }
                }
                reply = users;
                break;
            }
            case "get_slider":
                reply = panel.get("slider");
                break;
            case "post_report": {
                String text = str(req, "report_msg");
                JsonObject r = new JsonObject();
                if (text.trim().isEmpty()) {
                    r.addProperty("success", "0");
                    r.addProperty("MSG", "Report text is empty");
                } else {
                    synchronized (reports) {
                        reports.add(str(req, "report_title") + ": " + text);
                    }
                    r.addProperty("success", "1");
                    r.addProperty("MSG", "Report sent, thank you");
                }
                reply = array(r);
                break;
            }
            default: {
                JsonObject r = new JsonObject();
                r.addProperty("success", "0");
                r.addProperty("MSG", "Unknown request");
                reply = array(r);
            }
        }
        send(ex, 200, "application/json", wrap("NEMOSOFTS_APP", reply).toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- the user's Xtream-style server ------------------------------------------------------------------------

    private void xtream(HttpExchange ex, String path, Map<String, String> form) throws IOException {
        if (path.endsWith("/player_api.php") || path.equals("/player_api.php")) {
            if (!form.containsKey("username") && form.containsKey("data")) {
                JsonObject req = dataField(form);
                for (String k : req.keySet()) form.put(k, str(req, k));
                if (!form.containsKey("action")) form.put("action", str(req, "helper_name"));
            }
            JsonObject user = user(form.get("username"), form.get("password"));
            String action = form.getOrDefault("action", "");
            if (user == null) {
                JsonObject info = new JsonObject();
                info.addProperty("auth", 0);
                send(ex, action.isEmpty() ? 200 : 401, "application/json", wrap("user_info", info).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendJson(ex, playerApi(user, action, form));
        } else if (path.endsWith("/get.php")) {
            JsonObject user = user(form.get("username"), form.get("password"));
            if (user == null) {
                send(ex, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "audio/x-mpegurl", m3u(user).getBytes(StandardCharsets.UTF_8));
        } else {
            stream(ex, path);
        }
    }

    private JsonElement playerApi(JsonObject user, String action, Map<String, String> form) {
        String category = form.get("category_id");
        switch (action) {
            case "":
                return login(user);
            case "get_live_categories":
                return xtream.get("live_categories");
            case "get_vod_categories":
                return xtream.get("vod_categories");
            case "get_series_categories":
                return xtream.get("series_categories");
            case "get_live_streams":
                return listing("live", category, s -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", str(s, "name"));
                    o.addProperty("stream_type", s.has("stream_type") ? str(s, "stream_type") : "live");
                    o.addProperty("stream_id", str(s, "stream_id"));
                    o.addProperty("stream_icon", base + "/images/live" + str(s, "stream_id") + ".png");
                    o.addProperty("epg_channel_id", str(s, "epg_channel_id"));
                    o.addProperty("added", "1764547200");
                    o.add("tv_archive", s.get("tv_archive"));
                    o.add("tv_archive_duration", s.get("tv_archive_duration"));
                    return o;
                });
            case "get_vod_streams":
                return listing("vod", category, s -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", str(s, "name"));
                    o.addProperty("stream_type", "movie");
                    o.addProperty("stream_id", str(s, "stream_id"));
                    o.addProperty("stream_icon", base + "/images/" + (s.has("poster") ? str(s, "poster") : "vod" + str(s, "stream_id") + ".png"));
                    o.addProperty("rating", str(s, "rating"));
                    o.addProperty("rating_5based", Double.parseDouble(str(s, "rating")) / 2);
                    o.addProperty("added", str(s, "added"));
                    o.addProperty("container_extension", str(s, "container_extension"));
                    return o;
                });
            case "get_series":
                return listing("series", category, s -> {
                    JsonObject o = seriesInfo(s);
                    o.addProperty("series_id", str(s, "series_id"));
                    o.addProperty("last_modified", "1764547200");
                    return o;
                });
            case "get_series_info": {
                JsonObject s = find("series", "series_id", form.get("series_id"));
                if (s == null) return new JsonArray();
                JsonObject o = new JsonObject();
                o.add("info", seriesInfo(s));
                JsonArray seasons = new JsonArray();
                JsonObject episodes = new JsonObject();
                for (JsonElement se : s.getAsJsonArray("seasons")) {
                    JsonObject season = se.getAsJsonObject();
                    JsonObject sn = new JsonObject();
                    sn.addProperty("name", str(season, "name"));
                    sn.addProperty("season_number", str(season, "season_number"));
                    seasons.add(sn);
                    JsonArray eps = new JsonArray();
                    for (JsonElement ee : season.getAsJsonArray("episodes")) {
                        JsonObject ep = ee.getAsJsonObject();
                        JsonObject e = new JsonObject();
                        e.addProperty("id", str(ep, "id"));
                        e.addProperty("title", str(ep, "title"));
                        e.addProperty("container_extension", str(ep, "container_extension"));
                        e.addProperty("season", str(season, "season_number"));
                        JsonObject info = new JsonObject();
                        info.addProperty("plot", str(ep, "plot"));
                        info.addProperty("duration", str(ep, "duration"));
                        info.addProperty("movie_image", base + "/images/ep" + str(ep, "id") + ".png");
                        info.addProperty("rating", str(s, "rating"));
                        e.add("info", info);
                        eps.add(e);
                    }
                    episodes.add(str(season, "season_number"), eps);
                }
                o.add("seasons", seasons);
                o.add("episodes", episodes);
                return o;
            }
            case "get_vod_info": {
                JsonObject s = find("vod", "stream_id", form.get("vod_id"));
                if (s == null) return new JsonArray();
                JsonObject info = new JsonObject();
                for (String k : new String[]{"tmdb_id", "name", "release_date", "episode_run_time", "youtube_trailer",
                        "director", "cast", "plot", "genre", "rating"}) {
                    info.addProperty(k, str(s, k));
                }
                info.addProperty("movie_image", base + "/images/vod" + str(s, "stream_id") + ".png");
                JsonObject data = new JsonObject();
                data.addProperty("stream_id", str(s, "stream_id"));
                data.addProperty("name", str(s, "name"));
                data.addProperty("container_extension", str(s, "container_extension"));
                JsonObject o = new JsonObject();
                o.add("info", info);
                o.add("movie_data", data);
                return o;
            }
            case "get_simple_data_table": {
                JsonArray listings = new JsonArray();
                JsonElement list = xtream.getAsJsonObject("epg").get(String.valueOf(form.get("stream_id")));
                long now = System.currentTimeMillis() / 1000 / 60 * 60;
                if (list != null) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        JsonObject p = e.getAsJsonObject();
                        long start = now + p.get("offset_min").getAsLong() * 60;
                        long stop = start + p.get("length_min").getAsLong() * 60;
                        JsonObject l = new JsonObject();
                        // Xtream panels send start and end as date-time text and also send a
                        // Base64 description. Here start and end repeat the epoch seconds of the
                        // timestamps, and no description is sent.
                        l.addProperty("title", Base64.getEncoder().encodeToString(str(p, "title").getBytes(StandardCharsets.UTF_8)));
                        l.addProperty("start", String.valueOf(start));
                        l.addProperty("end", String.valueOf(stop));
                        l.addProperty("start_timestamp", String.valueOf(start));
                        l.addProperty("stop_timestamp", String.valueOf(stop));
                        listings.add(l);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("epg_listings", listings);
                return o;
            }
            default:
                return new JsonArray();
        }
    }

    /** One of the catalogue lists as the Xtream API gives it: numbered in data order, filtered by category. */
    private JsonArray listing(String list, String category, java.util.function.Function<JsonObject, JsonObject> item) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : xtream.getAsJsonArray(list)) {
            JsonObject s = e.getAsJsonObject();
            num++;
            if (category != null && !category.equals(str(s, "category_id"))) continue;
            JsonObject o = item.apply(s);
            o.addProperty("num", num);
            o.addProperty("category_id", str(s, "category_id"));
            out.add(o);
        }
        return out;
    }

    private JsonObject login(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("username", str(user, "username"));
        info.addProperty("password", str(user, "password"));
        info.addProperty("message", "Welcome");
        info.addProperty("auth", 1);
        for (String k : new String[]{"status", "exp_date", "is_trial", "active_cons", "created_at", "max_connections"}) {
            info.addProperty(k, str(user, k));
        }
        info.add("allowed_output_formats", user.get("allowed_output_formats"));
        JsonObject server = new JsonObject();
        String port = base.substring(base.lastIndexOf(':') + 1);
        server.addProperty("url", "127.0.0.1");
        server.addProperty("port", port);
        server.addProperty("https_port", "");
        server.addProperty("server_protocol", "http");
        server.addProperty("rtmp_port", "");
        server.addProperty("timezone", "UTC");
        server.addProperty("timestamp_now", System.currentTimeMillis() / 1000);
        server.addProperty("time_now", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        server.addProperty("process", true);
        JsonObject o = new JsonObject();
        o.add("user_info", info);
        o.add("server_info", server);
        return o;
    }

    private JsonObject seriesInfo(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"name", "plot", "cast", "director", "genre", "releaseDate", "rating", "youtube_trailer"}) {
            o.addProperty(k, str(s, k));
        }
        o.addProperty("cover", base + "/images/series" + str(s, "series_id") + ".png");
        o.addProperty("rating_5based", Double.parseDouble(str(s, "rating")) / 2);
        return o;
    }

    private String m3u(JsonObject user) {
        String u = str(user, "username"), p = str(user, "password");
        // The type and output parameters of get.php are ignored: live entries always end in .ts
        // and no series entries are written, while an Xtream panel shapes the list by those
        // parameters.
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        Map<String, String> groups = new HashMap<>();
        for (JsonElement c : xtream.getAsJsonArray("live_categories")) groups.put(str(c.getAsJsonObject(), "category_id"), str(c.getAsJsonObject(), "category_name"));
        for (JsonElement c : xtream.getAsJsonArray("vod_categories")) groups.put(str(c.getAsJsonObject(), "category_id"), str(c.getAsJsonObject(), "category_name"));
        for (JsonElement e : xtream.getAsJsonArray("live")) {
            JsonObject s = e.getAsJsonObject();
            sb.append("#EXTINF:-1 tvg-name=\"").append(str(s, "name")).append("\" tvg-logo=\"").append(base).append("/images/live")
                    .append(str(s, "stream_id")).append(".png\" group-title=\"").append(groups.get(str(s, "category_id"))).append("\",")
                    .append(str(s, "name")).append('\n').append(base).append("/live/").append(u).append('/').append(p).append('/')
                    .append(str(s, "stream_id")).append(".ts\n");
        }
        for (JsonElement e : xtream.getAsJsonArray("vod")) {
            JsonObject s = e.getAsJsonObject();
            sb.append("#EXTINF:-1 tvg-name=\"").append(str(s, "name")).append("\" tvg-logo=\"").append(base).append("/images/vod")
                    .append(str(s, "stream_id")).append(".png\" group-title=\"").append(groups.get(str(s, "category_id"))).append("\",")
                    .append(str(s, "name")).append('\n').append(base).append("/movie/").append(u).append('/').append(p).append('/')
                    .append(str(s, "stream_id")).append('.').append(str(s, "container_extension")).append('\n');
        }
        return sb.toString();
    }

    /** /live|movie|series/user/pass/id.ext, or /user/pass/id.m3u8 (radio): a short body when the id exists. */
    private void stream(HttpExchange ex, String path) throws IOException {
        String[] parts = path.substring(1).split("/");
        String kind = parts.length == 4 ? parts[0] : parts.length == 3 ? "live" : "";
        int off = parts.length - 3;
        if (kind.isEmpty() || off < 0 || user(parts[off], parts[off + 1]) == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String file = parts[off + 2];
        String id = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
        boolean known;
        switch (kind) {
            case "live": known = find("live", "stream_id", id) != null; break;
            case "movie": known = find("vod", "stream_id", id) != null; break;
            case "series": known = episodeExists(id); break;
            default: known = false;
        }
        if (!known) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else if (file.endsWith(".m3u8")) {
            // Always one 10-second segment at the same path with .ts in place of .m3u8; a live HLS
            // server adds new segments on each reload.
            String list = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n" + base + path.replace(".m3u8", ".ts") + "\n";
            send(ex, 200, "application/vnd.apple.mpegurl", list.getBytes(StandardCharsets.UTF_8));
        } else {
            // Only the 0x47 sync byte of each 188-byte MPEG-TS packet is set and the rest stays
            // zero; the body has a fixed length, while a live Xtream stream keeps sending real
            // packets.
            byte[] body = new byte[xtream.get("media_bytes").getAsInt()];
            for (int i = 0; i < body.length; i += 188) body[i] = 0x47; // MPEG-TS sync bytes
            send(ex, 200, file.endsWith(".ts") ? "video/mp2t" : "video/mp4", body);
        }
    }

    private boolean episodeExists(String id) {
        for (JsonElement s : xtream.getAsJsonArray("series")) {
            for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (id.equals(str(ep.getAsJsonObject(), "id"))) return true;
                }
            }
        }
        return false;
    }

    // ---- TMDb and YouTube --------------------------------------------------------------------------------------

    private void tmdb(HttpExchange ex, String path, Map<String, String> form) throws IOException {
        // TMDb's image host serves the stored picture at the size named in the path; here any
        // /t/p/ path gets a generated 16x16 PNG, whatever size or file it names.
        if (path.startsWith("/t/p/")) {
            send(ex, 200, "image/png", png(path));
            return;
        }
        String[] parts = path.split("/");
        // Whatever endpoint the path names, its fourth segment is taken as the id, e.g.
        // /3/movie/550/credits gives parts[3] = "550". Real TMDb answers each endpoint
        // differently, and its credits reply also carries a crew list.
        JsonElement cast = parts.length > 3 ? xtream.getAsJsonObject("cast").get(parts[3]) : null;
        if (!panel.getAsJsonObject("details").get("tmdb_key").getAsString().equals(form.get("api_key"))) {
            // The error bodies keep TMDb's status codes 7 and 34 but use shorter status_message
            // texts than TMDb sends.
            send(ex, 401, "application/json", "{\"status_code\":7,\"status_message\":\"Invalid API key\"}".getBytes(StandardCharsets.UTF_8));
        } else if (cast == null) {
            send(ex, 404, "application/json", "{\"status_code\":34,\"status_message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(parts[3]));
            o.add("cast", cast);
            sendJson(ex, o);
        }
    }

    private void youtube(HttpExchange ex, String videoId) throws IOException {
        String title = null;
        for (String kind : new String[]{"vod", "series"}) {
            for (JsonElement e : xtream.getAsJsonArray(kind)) {
                JsonObject s = e.getAsJsonObject();
                if (videoId != null && !videoId.isEmpty() && videoId.equals(str(s, "youtube_trailer"))) title = str(s, "name");
            }
        }
        if (title == null) {
            send(ex, 404, "application/json", "{\"error\":\"Video unavailable\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // A real YouTube watch request returns an HTML page, not JSON. This reply gives one fixed
        // 360-pixel mp4 format whose URL points back at this server's /trailers/ path.
        JsonObject format = new JsonObject();
        format.addProperty("itag", 18);
        format.addProperty("ext", "mp4");
        format.addProperty("height", 360);
        format.addProperty("url", base + "/trailers/" + videoId + ".mp4");
        JsonObject o = new JsonObject();
        o.addProperty("videoId", videoId);
        o.addProperty("title", title + " - Trailer");
        o.add("formats", array(format));
        sendJson(ex, o);
    }

    // ---- helpers -----------------------------------------------------------------------------------------------

    private JsonObject user(String name, String pass) {
        for (JsonElement e : xtream.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "username").equals(name) && str(u, "password").equals(pass)) return u;
        }
        return null;
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonElement e : xtream.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The maker-style `data` field: Base64 JSON with line breaks; plain form fields stand in when it is absent. */
    private static JsonObject dataField(Map<String, String> form) {
        String data = form.get("data");
        if (data != null) {
            try {
                String json = new String(Base64.getDecoder().decode(data.replaceAll("\\s", "")), StandardCharsets.UTF_8);
                return JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not Base64 JSON: fall back to the plain fields
            }
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : form.entrySet()) o.addProperty(e.getKey(), e.getValue());
        if (!o.has("helper_name") && o.has("action")) o.addProperty("helper_name", form.get("action"));
        return o;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new HashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), out);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) return out;
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) continue;
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                out.put(key, value);
            }
        } else {
            parseQuery(text, out);
        }
        return out;
    }

    private static void parseQuery(String q, Map<String, String> out) {
        if (q == null) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject wrap(String key, JsonElement e) {
        JsonObject o = new JsonObject();
        o.add(key, e);
        return o;
    }

    private static void sendJson(HttpExchange ex, JsonElement e) throws IOException {
        send(ex, 200, "application/json", new Gson().toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 PNG in one colour taken from the path, so each image shows and differs from its neighbours. */
    private static byte[] png(String path) throws IOException {
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[4096];
        int len = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, len));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
