// Stand-in for the app's vendor web server: answers the app's API from data.json and what earlier requests stored.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ApiServer {
    private static final int PAGE_SIZE = 10;
    private static String base;
    private static JSONObject data;
    private static final Map<String, JSONObject> users = new LinkedHashMap<>();
    private static final Map<String, Map<String, Integer>> ratings = new HashMap<>();
    private static final Map<String, Integer> downloads = new HashMap<>();
    public static final List<JSONObject> comments = new ArrayList<>();
    public static final List<JSONObject> reports = new ArrayList<>();
    public static final List<JSONObject> suggestions = new ArrayList<>();

    public static synchronized String start() {
        if (base != null) return base;
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
            for (JSONObject u : list("users")) users.put(u.getString("id"), u);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ApiServer::handle);
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return base;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json";
        int code = 200;
        byte[] body;
        try {
            JSONObject song = path.startsWith("/audio/") && path.endsWith(".wav") ? find("songs", path.substring(7, path.length() - 4)) : null;
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                type = "image/png";
                body = png(path.substring(5, path.length() - 4));
            } else if (song != null) {
                type = "audio/wav";
                body = wav(song);
            } else if (path.equals("/api")) {
                Map<String, String> q = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                body = api(q, exchange.getRequestBody().readAllBytes()).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject api(Map<String, String> q, byte[] upload) throws JSONException, IOException {
        String id = q.getOrDefault("id", "");
        String email = q.getOrDefault("email", "");
        String userId = q.getOrDefault("user_id", "");
        String rater = userId.isEmpty() ? q.getOrDefault("device_id", "") : userId;
        int page = q.containsKey("page") ? Math.max(1, Integer.parseInt(q.get("page"))) : 1;
        JSONObject song = find("songs", id);
        JSONObject user = users.get(userId);
        switch (q.getOrDefault("method", "")) {
            case "app_details":
                return page("details", Collections.singletonList(data.getJSONObject("details")), 1);
            case "check_license":
                return fail(null, "This copy of the app is not licensed for " + id);
            case "home": {
                List<JSONObject> trending = new ArrayList<>(list("songs"));
                trending.sort((a, b) -> b.optInt("views") - a.optInt("views"));
                JSONObject answer = page("songs", songs(trending), 1);
                answer.put("banners", new JSONArray(objects("banners", x -> true)));
                answer.put("albums", slice(objects("albums", x -> true), 1));
                return answer.put("artists", slice(objects("artists", x -> true), 1));
            }
            case "latest": {
                List<JSONObject> latest = songs(list("songs"));
                Collections.reverse(latest);
                return page("songs", latest, page);
            }
            case "all_songs":
                return page("songs", songs(list("songs")), page);
            case "album_list":
                return page("albums", objects("albums", x -> true), page);
            case "artist_list":
                return page("artists", objects("artists", x -> true), page);
            case "artist_album_list":
                return page("albums", objects("albums", a -> a.optString("artist_id").equals(or(q, "id", "artist_id"))), page);
            case "cat_list":
                return page("categories", objects("categories", x -> true), page);
            case "playlist":
                return page("playlists", objects("playlists", x -> true), page);
            case "song_by_cat":
                return page("songs", songsWhere("cat_id", or(q, "id", "cat_id")), page);
            case "song_by_album":
                return page("songs", songsWhere("album_id", or(q, "id", "album_id")), page);
            case "song_by_artist":
                return page("songs", songsWhere("artist_id", or(q, "id", "artist_id")), page);
            case "song_by_banner":
                return page("songs", songsOf("banners", id), page);
            case "song_by_playlist":
                return page("songs", songsOf("playlists", id), page);
            case "song_search":
                return search(URLDecoder.decode(q.getOrDefault("search_text", ""), StandardCharsets.UTF_8).toLowerCase(), q.getOrDefault("type", ""), page);
            case "user_login": {
                JSONObject found = userByEmail(email);
                if (found == null || !found.getString("password").equals(q.getOrDefault("password", "")))
                    return fail("users", "Email or password does not match");
                return ok("Login successful", "users", userOut(found));
            }
            case "user_register": {
                if (!validEmail(email)) return fail("users", "Invalid email format");
                if (userByEmail(email) != null) return fail("users", "Email address already used");
                if (q.getOrDefault("name", "").isEmpty() || q.getOrDefault("password", "").isEmpty())
                    return fail("users", "Name and password are required");
                JSONObject added = new JSONObject().put("id", String.valueOf(users.size() + 1)).put("name", q.get("name"))
                        .put("email", email).put("password", q.get("password")).put("phone", q.getOrDefault("phone", ""));
                users.put(added.getString("id"), added);
                return ok("Registered successfully", "users", userOut(added));
            }
            case "forgot_pass":
                return userByEmail(email) == null ? fail(null, "Email address not found")
                        : ok("Your password has been sent to your e-mail", null, null);
            case "user_profile":
                return user == null ? fail("users", "User not found") : ok("Profile", "users", userOut(user));
            case "edit_profile": {
                if (user == null) return fail("users", "User not found");
                if (!validEmail(email)) return fail("users", "Invalid email format");
                JSONObject other = userByEmail(email);
                if (other != null && other != user) return fail("users", "Email address already used");
                user.put("name", q.getOrDefault("name", "")).put("email", email).put("phone", q.getOrDefault("phone", ""));
                if (!q.getOrDefault("password", "").isEmpty()) user.put("password", q.get("password"));
                return ok("Profile updated", "users", userOut(user));
            }
            case "rating": {
                if (song == null) return fail("rate", "Song not found");
                if (rater.isEmpty()) return fail("rate", "User or device id required");
                int rate = q.getOrDefault("rate", "").matches("[1-5]") ? Integer.parseInt(q.get("rate")) : 0;
                if (rate == 0) return fail("rate", "Rating must be 1 to 5");
                Map<String, Integer> songRatings = ratings.computeIfAbsent(id, k -> new HashMap<>());
                if (songRatings.containsKey(rater)) return fail("rate", "You have already rated this song");
                songRatings.put(rater, rate);
                if (!q.getOrDefault("comment", "").isEmpty())
                    comments.add(new JSONObject().put("id", id).put("rater", rater).put("comment", q.get("comment")));
                return ok("Thanks for rating this song", "rate", rateOut(id, rater));
            }
            case "get_rating":
                return song == null ? fail("rate", "Song not found") : ok("Rating", "rate", rateOut(id, rater));
            case "report":
                if (userId.isEmpty()) return fail(null, "Please log in");
                if (q.getOrDefault("message", "").isEmpty()) return fail(null, "Report message is empty");
                if (song == null) return fail(null, "Song not found");
                reports.add(new JSONObject().put("id", id).put("user_id", userId).put("message", q.get("message")));
                return ok("Report sent", null, null);
            case "suggestion": {
                if (userId.isEmpty()) return fail(null, "Please log in");
                if (q.getOrDefault("name", "").isEmpty() || q.getOrDefault("message", "").isEmpty())
                    return fail(null, "Title and message are required");
                Path image = Files.createTempFile("suggestion", ".img");
                Files.write(image, upload);
                suggestions.add(new JSONObject().put("user_id", userId).put("title", q.get("name"))
                        .put("message", q.get("message")).put("image", image.toString()).put("size", upload.length));
                return ok("Suggestion sent", null, null);
            }
            case "download":
                if (song == null) return fail("songs", "Song not found");
                downloads.merge(id, 1, Integer::sum);
                return ok("Download counted", "songs", songOut(song));
            default:
                return fail(null, "Unknown method");
        }
    }

    private static JSONObject search(String text, String type, int page) throws JSONException {
        List<JSONObject> songs = songs(filter(list("songs"), s -> s.getString("title").toLowerCase().contains(text)
                || find("artists", s.getString("artist_id")).getString("name").toLowerCase().contains(text)));
        List<JSONObject> artists = objects("artists", a -> a.getString("name").toLowerCase().contains(text));
        List<JSONObject> albums = objects("albums", a -> a.getString("name").toLowerCase().contains(text)
                || a.getString("artist").toLowerCase().contains(text));
        if (type.equals("artist")) return page("artists", artists, page);
        if (type.equals("album")) return page("albums", albums, page);
        if (type.equals("song")) return page("songs", songs, page);
        return page("songs", songs, 1).put("artists", slice(artists, 1)).put("albums", slice(albums, 1));
    }

    private interface Test {
        boolean test(JSONObject o) throws JSONException;
    }

    private static List<JSONObject> list(String name) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        JSONArray array = data.getJSONArray(name);
        for (int i = 0; i < array.length(); i++) items.add(array.getJSONObject(i));
        return items;
    }

    private static List<JSONObject> filter(List<JSONObject> items, Test test) throws JSONException {
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject o : items) if (test.test(o)) kept.add(o);
        return kept;
    }

    private static JSONObject find(String name, String id) throws JSONException {
        List<JSONObject> found = filter(list(name), o -> o.getString("id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    private static String or(Map<String, String> q, String first, String second) {
        return q.getOrDefault(first, "").isEmpty() ? q.getOrDefault(second, "") : q.get(first);
    }

    private static String img(String name) {
        return base + "img/" + name + ".png";
    }

    private static List<JSONObject> objects(String name, Test test) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(name)) {
            JSONObject item = new JSONObject().put("id", o.getString("id")).put("name", o.getString("name"))
                    .put("image", img(o.getString("image")));
            if (name.equals("albums") || name.equals("playlists")) item.put("thumb", img(o.getString("image") + "_small"));
            if (name.equals("albums")) item.put("artist_id", o.getString("artist_id"))
                    .put("artist", find("artists", o.getString("artist_id")).getString("name"));
            if (name.equals("banners")) item.put("desc", o.getString("desc"))
                    .put("songs", new JSONArray(songsOf("banners", o.getString("id"))));
            if (test.test(item)) out.add(item);
        }
        return out;
    }

    private static List<JSONObject> songsWhere(String field, String value) throws JSONException {
        return songs(filter(list("songs"), s -> s.getString(field).equals(value)));
    }

    private static List<JSONObject> songsOf(String name, String id) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONObject owner = find(name, id);
        JSONArray ids = owner == null ? new JSONArray() : owner.getJSONArray("songs");
        for (int i = 0; i < ids.length(); i++) out.add(songOut(find("songs", ids.getString(i))));
        return out;
    }

    private static List<JSONObject> songs(List<JSONObject> raw) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : raw) out.add(songOut(s));
        return out;
    }

    private static JSONObject songOut(JSONObject s) throws JSONException {
        String id = s.getString("id");
        JSONObject album = find("albums", s.getString("album_id"));
        Map<String, Integer> rates = ratings.getOrDefault(id, Collections.emptyMap());
        double average = rates.values().stream().mapToInt(Integer::intValue).average().orElse(0);
        return new JSONObject().put("id", id).put("cat_id", s.getString("cat_id"))
                .put("cat_name", find("categories", s.getString("cat_id")).getString("name"))
                .put("artist", find("artists", s.getString("artist_id")).getString("name"))
                .put("url", base + "audio/" + id + ".wav").put("image", img(album.getString("image")))
                .put("image_small", img(album.getString("image") + "_small")).put("title", s.getString("title"))
                .put("duration", s.getString("duration")).put("desc", s.getString("desc"))
                .put("total_rate", String.valueOf(rates.size())).put("avg_rate", String.valueOf(Math.round(average * 10) / 10.0))
                .put("views", s.getString("views"))
                .put("downloads", String.valueOf(s.getInt("downloads") + downloads.getOrDefault(id, 0)))
                .put("album_id", s.getString("album_id")).put("artist_id", s.getString("artist_id"));
    }

    private static JSONObject rateOut(String id, String rater) throws JSONException {
        JSONObject song = songOut(find("songs", id));
        return new JSONObject().put("id", id).put("rate", String.valueOf(ratings.getOrDefault(id, Collections.emptyMap()).getOrDefault(rater, 0)))
                .put("total_rate", song.getString("total_rate")).put("avg_rate", song.getString("avg_rate"));
    }

    private static JSONObject userByEmail(String email) throws JSONException {
        for (JSONObject u : users.values()) if (u.getString("email").equalsIgnoreCase(email)) return u;
        return null;
    }

    private static JSONObject userOut(JSONObject u) throws JSONException {
        return new JSONObject().put("id", u.getString("id")).put("name", u.getString("name"))
                .put("email", u.getString("email")).put("phone", u.getString("phone"));
    }

    private static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static JSONArray slice(List<JSONObject> items, int page) {
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        return new JSONArray(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    private static JSONObject page(String key, List<JSONObject> items, int page) throws JSONException {
        return new JSONObject().put("status", "1").put("message", "").put("total", items.size()).put(key, slice(items, page));
    }

    private static JSONObject ok(String message, String key, JSONObject item) throws JSONException {
        JSONObject answer = new JSONObject().put("status", "1").put("message", message).put("total", item == null ? 0 : 1);
        return key == null ? answer : answer.put(key, new JSONArray().put(item));
    }

    private static JSONObject fail(String key, String message) throws JSONException {
        JSONObject answer = new JSONObject().put("status", "0").put("message", message).put("total", 0);
        return key == null ? answer : answer.put(key, new JSONArray());
    }

    private static byte[] png(String name) throws IOException {
        int size = name.endsWith("_small") ? 80 : 200;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.WHITE);
        g.fillOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] wav(JSONObject song) throws JSONException {
        String[] time = song.getString("duration").split(":");
        int rate = 8000, n = rate * (Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]));
        double pitch = 220 * (1 + song.getInt("id") % 4);
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * pitch * i / rate)));
        return b.array();
    }
}
