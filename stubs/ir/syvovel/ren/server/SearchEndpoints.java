package ir.syvovel.ren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the search part of the app's web service: place search by text (the app's own
 * providers and the Google-style ones), category search with paging, point info and detail,
 * category changes, ratings, comments, the sponsored search header, nearby points of an area and
 * the search logs. Every answer is computed from places.json (shipped beside this class) and the
 * ratings and comments posted while the server runs.
 */
public final class SearchEndpoints {

    /** Rows per page of a category search; the next page starts after the last id sent. */
    static final int PAGE_SIZE = 5;

    private final JsonObject data;
    private final String base;
    /** Ratings given by a user (api token) to a point, and to a picture. */
    private final Map<String, Integer> userRates = new HashMap<>();
    /** Logged calls, by endpoint name, in arrival order. */
    public final Map<String, List<Map<String, String>>> logs = new HashMap<>();

    /** Icons and pictures are binary: a second small server, shared by every run, serves them. */
    private static HttpServer images;

    private final String webBase;

    private SearchEndpoints(String webBase) throws Exception {
        this.webBase = webBase;
        this.base = imageServer();
        this.data = load();
    }

    private static JsonObject load() {
        return JsonParser.parseReader(new InputStreamReader(
                SearchEndpoints.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static synchronized String imageServer() throws Exception {
        if (images == null) {
            images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            images.createContext("/icon/", exchange -> {
                byte[] png;
                try {
                    png = icon(exchange.getRequestURI().getPath());
                    exchange.getResponseHeaders().add("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, png.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(png);
                    }
                } catch (Exception e) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                }
            });
            images.start();
        }
        return "http://127.0.0.1:" + images.getAddress().getPort();
    }

    public static SearchEndpoints register(LocalWebServer web) throws Exception {
        final SearchEndpoints s = new SearchEndpoints(web.baseUrl());
        web.add("n_search_short", "", (q, b) -> s.nSearch(q));
        web.add("search", "", (q, b) -> s.photonSearch(q));
        web.add("g_nearby_search_short", "", (q, b) -> s.googleNearby(q));
        web.add("g_from_text", "?input=$term$&lat=$lat$&lng=$lng$$key$", (q, b) -> s.googleFromText(q));
        web.add("g_detail", "?placeid=$id$&key=$key$", (q, b) -> s.googleDetail(q));
        web.add("point_search", "", (q, b) -> LocalWebServer.envelope(s.pointSearch(q)));
        web.add("point_info", "", (q, b) -> LocalWebServer.envelope(s.pointInfo(q)));
        web.add("point_detail", "", (q, b) -> LocalWebServer.envelope(s.pointDetail(q)));
        web.add("point_traffic_info", "", (q, b) -> LocalWebServer.envelope(s.pointDetail(q)));
        web.add("search_public_ads", "", (q, b) -> LocalWebServer.envelope(s.publicAds(q)));
        web.add("cat_changes", "", (q, b) -> LocalWebServer.envelope(s.categoryChanges(q)));
        web.add("point_by_area", "", (q, b) -> LocalWebServer.envelope(s.pointsByArea(q)));
        web.add("search_gresult_ads", "", (q, b) -> LocalWebServer.envelope(s.searchAds(q)));
        web.add("point_rate", "", (q, b) -> s.ratePoint(q));
        web.add("picture_rate", "", (q, b) -> s.ratePicture(q));
        web.add("point_comment", "", (q, b) -> s.comment(q, b));
        web.add("file_encrypt", "", (q, b) -> LocalWebServer.envelope(keys(false)));
        web.add("file_encrypt_2", "", (q, b) -> LocalWebServer.envelope(keys(true)));
        for (String log : new String[] {"log_search", "log_search_web"}) {
            web.add(log, "", (q, b) -> s.log(log, q));
        }
        for (String log : new String[] {"view", "click"}) {
            web.add(log, "", (q, b) -> LocalWebServer.envelope(s.log(log, q)));
        }
        return s;
    }

    /**
     * The rotating service keys the app stores: the Google-style ones as one ';'-separated text,
     * the app's own search keys (n_keys) and the map-tile ones (mt_keys) as arrays.
     */
    static String keys(boolean secondary) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        if (secondary) {
            JsonObject data = new JsonObject();
            JsonArray n = new JsonArray();
            n.add("local-n-key-1");
            n.add("local-n-key-2");
            JsonArray mt = new JsonArray();
            mt.add("local-mt-key-1");
            data.add("n_keys", n);
            data.add("mt_keys", mt);
            answer.add("data", data);
        } else {
            answer.addProperty("data", "local-g-key-1;local-g-key-2");
        }
        return answer.toString();
    }

    // --- the app's own text search (provider nws) and the geocoder-style one (sws)

    String nSearch(Map<String, String> q) {
        JsonArray items = new JsonArray();
        for (JsonObject p : matching(q.get("query"), num(q, "lat"), num(q, "lng"))) {
            JsonObject item = new JsonObject();
            item.addProperty("title", str(p, "name"));
            item.addProperty("address", str(p, "address"));
            JsonObject location = new JsonObject();
            location.addProperty("x", p.get("lng").getAsDouble());
            location.addProperty("y", p.get("lat").getAsDouble());
            item.add("location", location);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", items.size());
        answer.add("items", items);
        return answer.toString();
    }

    String photonSearch(Map<String, String> q) {
        JsonArray features = new JsonArray();
        for (JsonObject p : matching(q.get("q"), num(q, "lat"), num(q, "lon"))) {
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            JsonArray coordinates = new JsonArray();
            coordinates.add(p.get("lng").getAsDouble());
            coordinates.add(p.get("lat").getAsDouble());
            geometry.add("coordinates", coordinates);
            JsonObject properties = new JsonObject();
            properties.addProperty("osm_id", p.get("id").getAsString());
            properties.addProperty("name", str(p, "name"));
            properties.addProperty("street", str(p, "address"));
            properties.addProperty("osm_value", category(p).get("title").getAsString().toLowerCase(Locale.ROOT));
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("geometry", geometry);
            feature.add("properties", properties);
            features.add(feature);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "FeatureCollection");
        answer.add("features", features);
        return answer.toString();
    }

    // --- Google-style place search and details

    String googleNearby(Map<String, String> q) {
        String[] location = q.getOrDefault("location", "0,0").split(",");
        JsonArray results = new JsonArray();
        for (JsonObject p : matching(q.get("keyword"), Double.parseDouble(location[0]), Double.parseDouble(location[1]))) {
            JsonObject r = googlePlace(p);
            r.addProperty("vicinity", str(p, "address"));
            results.add(r);
        }
        return googleAnswer(q, "results", results);
    }

    String googleFromText(Map<String, String> q) {
        JsonArray candidates = new JsonArray();
        for (JsonObject p : matching(q.get("input"), num(q, "lat"), num(q, "lng"))) {
            JsonObject r = googlePlace(p);
            r.addProperty("formatted_address", str(p, "address"));
            candidates.add(r);
        }
        return googleAnswer(q, "candidates", candidates);
    }

    String googleDetail(Map<String, String> q) {
        JsonObject answer = new JsonObject();
        JsonObject p = place(q.get("placeid"));
        if (!q.containsKey("key") || q.get("key").isEmpty()) {
            answer.addProperty("status", "REQUEST_DENIED");
        } else if (p == null) {
            answer.addProperty("status", "NOT_FOUND");
        } else {
            JsonObject result = googlePlace(p);
            result.addProperty("formatted_address", str(p, "address"));
            result.add("formatted_phone_number", p.get("phone"));
            answer.addProperty("status", "OK");
            answer.add("result", result);
        }
        return answer.toString();
    }

    private JsonObject googlePlace(JsonObject p) {
        JsonObject r = new JsonObject();
        r.addProperty("place_id", p.get("id").getAsString());
        r.addProperty("name", str(p, "name"));
        JsonObject location = new JsonObject();
        location.addProperty("lat", p.get("lat").getAsDouble());
        location.addProperty("lng", p.get("lng").getAsDouble());
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        r.add("geometry", geometry);
        JsonArray types = new JsonArray();
        types.add(category(p).get("title").getAsString().toLowerCase(Locale.ROOT).replace(' ', '_'));
        types.add("point_of_interest");
        r.add("types", types);
        return r;
    }

    private static String googleAnswer(Map<String, String> q, String name, JsonArray list) {
        JsonObject answer = new JsonObject();
        // A key that is present but empty is refused, as the real service refuses it.
        if (q.containsKey("key") && q.get("key").isEmpty()) {
            answer.addProperty("status", "REQUEST_DENIED");
            list = new JsonArray();
        } else {
            answer.addProperty("status", list.size() > 0 ? "OK" : "ZERO_RESULTS");
        }
        answer.add(name, list);
        return answer.toString();
    }

    // --- own points: category search, info, detail

    String pointSearch(Map<String, String> q) {
        List<Long> cats = new ArrayList<>();
        for (String id : q.getOrDefault("cat_ids", "").replace("[", "").replace("]", "").split(",")) {
            if (!id.trim().isEmpty()) {
                cats.add(Long.parseLong(id.trim()));
            }
        }
        String text = q.getOrDefault("text", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : sorted(num(q, "lat"), num(q, "lng"))) {
            if ((cats.isEmpty() || cats.contains(p.get("cat_id").getAsLong())) && contains(p, text)) {
                found.add(p);
            }
        }
        // page is "0" for the first page, else the id of the last point already shown
        int start = 0;
        String page = q.getOrDefault("page", "0");
        for (int i = 0; i < found.size(); i++) {
            if (found.get(i).get("id").getAsString().equals(page)) {
                start = i + 1;
            }
        }
        List<JsonObject> rows = found.subList(Math.min(start, found.size()), Math.min(start + PAGE_SIZE, found.size()));
        JsonArray points = new JsonArray();
        StringBuilder html = new StringBuilder();
        if (start == 0) {
            html.append("<html><head><script>function showMore(rows){document.getElementById('list').innerHTML+=rows;}</script></head><body><div id='list'>");
        }
        for (JsonObject p : rows) {
            points.add(point(p));
            html.append("<div class='row' onclick=\"JavaScriptInterface.selectPointFromJS('").append(p.get("id").getAsString()).append("')\">")
                    .append(escape(str(p, "name"))).append("<br/><small>").append(escape(str(p, "address")))
                    .append(" - ").append(Math.round(distance(num(q, "lat"), num(q, "lng"), p))).append(" m</small></div>");
        }
        if (start + PAGE_SIZE < found.size() && !rows.isEmpty()) {
            html.append("<a class='more' onclick=\"JavaScriptInterface.getMoreFromJS('").append(rows.get(rows.size() - 1).get("id").getAsString()).append("')\">more</a>");
        }
        if (start == 0) {
            html.append("</div></body></html>");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("html", html.toString());
        answer.add("points", points);
        return answer.toString();
    }

    String pointInfo(Map<String, String> q) {
        JsonObject p = place(q.get("id"));
        JsonObject answer = new JsonObject();
        if (p == null) {
            answer.addProperty("status", "not_found");
            return answer.toString();
        }
        String token = q.getOrDefault("api_token", "");
        JsonObject point = point(p);
        point.addProperty("address", str(p, "address"));
        JsonArray ratings = p.getAsJsonArray("ratings");
        point.addProperty("rate_count", ratings.size());
        if (ratings.size() > 0) {
            float sum = 0;
            for (JsonElement r : ratings) {
                sum += r.getAsInt();
            }
            point.addProperty("rate", sum / ratings.size());
        } else {
            point.add("rate", JsonNull.INSTANCE);
        }
        Integer own = userRates.get(token + "/point/" + p.get("id").getAsString());
        point.addProperty("user_rate", own);
        StringBuilder html = new StringBuilder("<html><body>");
        for (JsonElement c : p.getAsJsonArray("comments")) {
            JsonObject comment = c.getAsJsonObject();
            html.append("<p><b>").append(escape(str(comment, "name"))).append("</b> ").append(escape(str(comment, "time_str")))
                    .append("<br/>").append(escape(str(comment, "text"))).append("</p>");
        }
        point.addProperty("html", html.append("</body></html>").toString());
        point.addProperty("logo", base + "/icon/" + p.get("cat_id").getAsLong());
        point.add("phone", p.get("phone"));
        JsonArray pics = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("pics")) {
            JsonObject pic = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            long id = pic.get("id").getAsLong();
            out.addProperty("id", id);
            out.addProperty("url", base + "/icon/" + p.get("cat_id").getAsLong() + "?picture=" + id);
            out.addProperty("s_url", base + "/icon/" + p.get("cat_id").getAsLong() + "?thumb=" + id);
            out.addProperty("like_count", pic.get("likes").getAsInt());
            out.addProperty("dislike_count", pic.get("dislikes").getAsInt());
            out.addProperty("user_rate", userRates.get(token + "/picture/" + id));
            JsonObject creator = new JsonObject();
            creator.addProperty("name", str(pic, "name"));
            creator.addProperty("avatar_url", "");
            creator.addProperty("time_str", str(pic, "time_str"));
            out.add("creator", creator);
            pics.add(out);
        }
        point.add("pics", pics);
        answer.addProperty("status", "success");
        answer.add("point", point);
        return answer.toString();
    }

    String pointDetail(Map<String, String> q) {
        JsonObject p = place(q.get("id"));
        JsonObject answer = new JsonObject();
        if (p == null) {
            answer.addProperty("status", "not_found");
            return answer.toString();
        }
        answer.addProperty("status", "success");
        answer.addProperty("html", "<html><body><h1>" + escape(str(p, "name")) + "</h1><p>" + escape(str(p, "address"))
                + "</p><p>" + escape(category(p).get("title").getAsString()) + "</p>"
                + (p.get("phone").isJsonNull() ? "" : "<p>" + escape(p.get("phone").getAsString()) + "</p>")
                + "<p>" + p.getAsJsonArray("comments").size() + " comments</p></body></html>");
        return answer.toString();
    }

    String publicAds(Map<String, String> q) {
        StringBuilder html = new StringBuilder("<html><body>");
        List<JsonObject> near = sorted(num(q, "search_lat"), num(q, "search_lng"));
        for (JsonObject ad : list(data, "ads")) {
            JsonObject p = place(ad.get("place_id").getAsString());
            if (near.indexOf(p) < 3) {
                html.append("<p>").append(escape(str(p, "name"))).append("</p>");
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("html", html.append("</body></html>").toString());
        return answer.toString();
    }

    // --- categories

    String categoryChanges(Map<String, String> q) {
        String last = q.get("last_version");
        JsonArray cats = new JsonArray();
        for (JsonObject c : list(data, "categories")) {
            if (last != null && c.get("version").getAsString().compareTo(last) <= 0) {
                continue;
            }
            long id = c.get("id").getAsLong();
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            out.addProperty("title", str(c, "title"));
            out.addProperty("priority", c.get("priority").getAsInt());
            out.addProperty("quick_priority", c.get("quick_priority").getAsInt());
            out.addProperty("type", c.get("type").getAsInt());
            out.addProperty("deleted", false);
            for (String icon : new String[] {"map_icon", "search_icon", "menu_icon", "info_icon"}) {
                out.addProperty(icon, base + "/icon/" + id + "?kind=" + icon);
            }
            JsonArray types = new JsonArray();
            for (JsonObject t : list(c, "types")) {
                JsonObject type = new JsonObject();
                type.addProperty("id", t.get("id").getAsLong());
                type.addProperty("title", str(t, "title"));
                type.addProperty("map_icon", base + "/icon/" + id + "?type=" + t.get("id").getAsLong());
                type.addProperty("info_icon", base + "/icon/" + id + "?type=" + t.get("id").getAsLong());
                type.addProperty("deleted", false);
                types.add(type);
            }
            out.add("types", types);
            cats.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("now", data.get("version").getAsString());
        answer.add("cats", cats);
        return answer.toString();
    }

    /** A small square PNG in the category's colour. */
    static byte[] icon(String path) throws Exception {
        long id = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
        String colour = "#808080";
        for (JsonObject c : list(load(), "categories")) {
            if (c.get("id").getAsLong() == id) {
                colour = c.get("color").getAsString();
            }
        }
        return png(24, 2, Color.decode(colour));
    }

    /** A square PNG of one colour inside a transparent margin. */
    static byte[] png(int size, int margin, Color colour) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        int rgb = colour.getRGB();
        for (int x = margin; x < size - margin; x++) {
            for (int y = margin; y < size - margin; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // --- nearby points of a map area

    String pointsByArea(Map<String, String> q) {
        double lat1 = num(q, "area[0][0]"), lng1 = num(q, "area[0][1]");
        double lat2 = num(q, "area[1][0]"), lng2 = num(q, "area[1][1]");
        List<Long> visible = ids(q.get("visible_cats"));
        List<Long> warning = ids(q.get("warning_cats"));
        List<Long> notify = ids(q.get("notify_cats"));
        JsonArray points = new JsonArray(), warningPoints = new JsonArray(), notifyPoints = new JsonArray();
        for (JsonObject p : list(data, "places")) {
            double lat = p.get("lat").getAsDouble(), lng = p.get("lng").getAsDouble();
            if (lat < Math.min(lat1, lat2) || lat > Math.max(lat1, lat2) || lng < Math.min(lng1, lng2) || lng > Math.max(lng1, lng2)) {
                continue;
            }
            long cat = p.get("cat_id").getAsLong();
            if (visible.contains(cat)) {
                points.add(point(p));
            }
            if (warning.contains(cat)) {
                warningPoints.add(point(p));
            }
            if (notify.contains(cat)) {
                notifyPoints.add(point(p));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("points", points);
        answer.add("warning_points", warningPoints);
        answer.add("notify_points", notifyPoints);
        answer.add("promoted_points", new JsonArray());
        return answer.toString();
    }

    // --- the sponsored header row of a search

    String searchAds(Map<String, String> q) {
        String phrase = q.getOrDefault("phrase", "").toLowerCase(Locale.ROOT);
        JsonObject answer = new JsonObject();
        for (JsonObject ad : list(data, "ads")) {
            if (!phrase.isEmpty() && phrase.contains(ad.get("keyword").getAsString())) {
                answer.addProperty("status", "success");
                answer.addProperty("image", base + ad.get("image").getAsString());
                answer.addProperty("url", webBase + "/point_detail?id=" + ad.get("place_id").getAsString());
                return answer.toString();
            }
        }
        answer.addProperty("status", "empty");
        return answer.toString();
    }

    // --- posts

    synchronized String ratePoint(Map<String, String> q) {
        JsonObject p = place(q.get("id"));
        JsonObject answer = new JsonObject();
        if (p == null || q.getOrDefault("api_token", "").isEmpty()) {
            answer.addProperty("status", p == null ? "not_found" : "login_required");
            return answer.toString();
        }
        int rate = Math.round(Float.parseFloat(q.get("rate")));
        String key = q.get("api_token") + "/point/" + q.get("id");
        JsonArray ratings = p.getAsJsonArray("ratings");
        if (userRates.containsKey(key)) {
            ratings.remove(new com.google.gson.JsonPrimitive(userRates.get(key)));
        }
        ratings.add(rate);
        userRates.put(key, rate);
        answer.addProperty("status", "success");
        return answer.toString();
    }

    synchronized String ratePicture(Map<String, String> q) {
        long id = Long.parseLong(q.get("id"));
        boolean like = Float.parseFloat(q.get("rate")) >= 3;
        String key = q.getOrDefault("api_token", "") + "/picture/" + id;
        for (JsonObject p : list(data, "places")) {
            for (JsonObject pic : list(p, "pics")) {
                if (pic.get("id").getAsLong() != id) {
                    continue;
                }
                Integer before = userRates.put(key, like ? 5 : 1);
                if (before != null) {
                    String undo = before == 5 ? "likes" : "dislikes";
                    pic.addProperty(undo, pic.get(undo).getAsInt() - 1);
                }
                String field = like ? "likes" : "dislikes";
                pic.addProperty(field, pic.get(field).getAsInt() + 1);
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "success");
                answer.addProperty("like_count", pic.get("likes").getAsInt());
                answer.addProperty("dislike_count", pic.get("dislikes").getAsInt());
                return answer.toString();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "not_found");
        return answer.toString();
    }

    synchronized String comment(Map<String, String> q, byte[] body) {
        JsonObject p = place(q.get("id"));
        JsonObject answer = new JsonObject();
        if (p == null) {
            answer.addProperty("status", "not_found");
            return answer.toString();
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("name", "You");
        comment.addProperty("time_str", "now");
        comment.addProperty("text", q.getOrDefault("text", ""));
        p.getAsJsonArray("comments").add(comment);
        // each image part of a multipart body becomes a picture of the place
        String parts = new String(body, StandardCharsets.ISO_8859_1);
        int images = parts.split("name=\"images\\[", -1).length - 1;
        for (int i = 0; i < images; i++) {
            JsonObject pic = new JsonObject();
            pic.addProperty("id", 9900 + p.getAsJsonArray("pics").size() + 100L * i);
            pic.addProperty("name", "You");
            pic.addProperty("time_str", "now");
            pic.addProperty("likes", 0);
            pic.addProperty("dislikes", 0);
            p.getAsJsonArray("pics").add(pic);
        }
        answer.addProperty("status", "success");
        return answer.toString();
    }

    synchronized String log(String name, Map<String, String> q) {
        logs.computeIfAbsent(name, k -> new ArrayList<>()).add(q);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return answer.toString();
    }

    // --- data helpers

    /** Places whose name, address or category holds every word of the text, nearest first. */
    private List<JsonObject> matching(String text, double lat, double lng) {
        List<JsonObject> found = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return found;
        }
        for (JsonObject p : sorted(lat, lng)) {
            if (contains(p, text)) {
                found.add(p);
            }
        }
        return found;
    }

    private boolean contains(JsonObject p, String text) {
        String haystack = (str(p, "name") + " " + str(p, "address") + " " + category(p).get("title").getAsString()
                + " " + typeTitle(p)).toLowerCase(Locale.ROOT);
        for (String word : text.toLowerCase(Locale.ROOT).split("[\\s+]+")) {
            if (!word.isEmpty() && !haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private List<JsonObject> sorted(final double lat, final double lng) {
        List<JsonObject> places = list(data, "places");
        places.sort(Comparator.comparingDouble(p -> distance(lat, lng, p)));
        return places;
    }

    private JsonObject point(JsonObject p) {
        JsonObject out = new JsonObject();
        out.addProperty("id", p.get("id").getAsString());
        out.addProperty("name", str(p, "name"));
        out.addProperty("lat", p.get("lat").getAsDouble());
        out.addProperty("lng", p.get("lng").getAsDouble());
        out.addProperty("cat_id", p.get("cat_id").getAsLong());
        out.addProperty("type_id", p.get("type_id").getAsLong());
        if (p.has("azimuth")) {
            out.addProperty("azimuth", p.get("azimuth").getAsFloat());
        }
        if (p.has("speed")) {
            out.addProperty("speed", p.get("speed").getAsInt());
        }
        return out;
    }

    private JsonObject place(String id) {
        for (JsonObject p : list(data, "places")) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    private JsonObject category(JsonObject p) {
        for (JsonObject c : list(data, "categories")) {
            if (c.get("id").getAsLong() == p.get("cat_id").getAsLong()) {
                return c;
            }
        }
        throw new IllegalStateException("no category " + p.get("cat_id"));
    }

    private String typeTitle(JsonObject p) {
        for (JsonObject t : list(category(p), "types")) {
            if (t.get("id").getAsLong() == p.get("type_id").getAsLong()) {
                return str(t, "title");
            }
        }
        return "";
    }

    private static List<JsonObject> list(JsonObject o, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<Long> ids(String list) {
        List<Long> out = new ArrayList<>();
        if (list != null) {
            for (String id : list.replace("[", "").replace("]", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(Long.parseLong(id.trim()));
                }
            }
        }
        return out;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static double num(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Metres between a point and a place. */
    static double distance(double lat, double lng, JsonObject p) {
        double dLat = Math.toRadians(p.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(p.get("lng").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(p.get("lat").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
