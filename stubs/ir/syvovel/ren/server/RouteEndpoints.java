package ir.syvovel.ren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the route services the app asks (GraphHopper-style "route", OSRM-style
 * "n_route_short", Google-style "g_route_short" which the server-chosen provider uses too). Each
 * answer is computed from the points asked: a grid path (along the parallel, then along the
 * meridian) through source, waypoints and destination, one step per straight stretch, with its
 * distance and time at a car's or a walker's speed. With alternatives asked, a second route turns
 * the other corner of each leg. The log calls the route screens make are answered "success".
 */
public final class RouteEndpoints {

    private static final double CAR_SPEED = 40 / 3.6;
    private static final double FOOT_SPEED = 5 / 3.6;

    private RouteEndpoints() {
    }

    public static void register(LocalWebServer web) {
        web.add("route", "", (query, body) -> graphHopper(query));
        web.add("n_route_short", "", (query, body) -> osrm(query));
        web.add("g_route_short", "", (query, body) -> google(query));
        LocalWebServer.Endpoint success = (query, body) -> "{\"status\":\"success\"}";
        web.add("log_direction", "", success);
        web.add("log_navigation", "", success);
        web.add("log_location", "", success);
    }

    /** One straight stretch of a route. */
    static final class Stretch {
        final List<double[]> points = new ArrayList<>();
        int fromIndex;
        int toIndex;
        double metres;
        String turn = "straight";
        boolean arrivesAtVia;
    }

    // --- the geometry ------------------------------------------------------------------------

    static double[] point(String latLng) {
        String[] parts = latLng.trim().split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371009.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The waypoints the app sends as "&waypoints=via:lat,lng%7Cvia:lat,lng%7C". */
    static List<double[]> viaPoints(String value) {
        List<double[]> points = new ArrayList<>();
        if (value == null) {
            return points;
        }
        for (String part : value.replace("&waypoints=", "").split("%7C|\\|")) {
            part = part.replace("via:", "").trim();
            if (part.contains(",")) {
                points.add(point(part));
            }
        }
        return points;
    }

    /**
     * The stretches of a grid path through the points; alternative turns the other corner. Each
     * stretch is cut into pieces of at most 100 m so a follower can be placed along it.
     */
    static List<Stretch> gridPath(List<double[]> stops, boolean alternative) {
        List<double[]> corners = new ArrayList<>();
        List<Boolean> isStop = new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            double[] stop = stops.get(i);
            if (i > 0) {
                double[] prev = stops.get(i - 1);
                double[] corner = alternative ? new double[]{stop[0], prev[1]} : new double[]{prev[0], stop[1]};
                if (metres(corner, prev) > 1 && metres(corner, stop) > 1) {
                    corners.add(corner);
                    isStop.add(false);
                }
            }
            corners.add(stop);
            isStop.add(true);
        }
        List<Stretch> stretches = new ArrayList<>();
        int index = 0;
        for (int i = 1; i < corners.size(); i++) {
            double[] a = corners.get(i - 1);
            double[] b = corners.get(i);
            Stretch stretch = new Stretch();
            stretch.metres = metres(a, b);
            int pieces = Math.max(1, (int) Math.ceil(stretch.metres / 100));
            stretch.fromIndex = index;
            for (int k = 0; k <= pieces; k++) {
                stretch.points.add(new double[]{a[0] + (b[0] - a[0]) * k / pieces, a[1] + (b[1] - a[1]) * k / pieces});
            }
            index += pieces;
            stretch.toIndex = index;
            stretch.arrivesAtVia = isStop.get(i) && i < corners.size() - 1;
            if (!stretches.isEmpty()) {
                double[] p = corners.get(i - 2);
                double cross = (a[1] - p[1]) * (b[0] - a[0]) - (a[0] - p[0]) * (b[1] - a[1]);
                stretch.turn = Math.abs(cross) < 1e-12 ? "straight" : (cross > 0 ? "left" : "right");
            }
            stretches.add(stretch);
        }
        return stretches;
    }

    static List<double[]> allPoints(List<Stretch> stretches) {
        List<double[]> points = new ArrayList<>();
        for (Stretch stretch : stretches) {
            points.addAll(points.isEmpty() ? stretch.points : stretch.points.subList(1, stretch.points.size()));
        }
        return points;
    }

    /** Google's encoded polyline (1e5 precision). */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    static double totalMetres(List<Stretch> stretches) {
        double total = 0;
        for (Stretch stretch : stretches) {
            total += stretch.metres;
        }
        return total;
    }

    static JsonObject textValue(String text, long value) {
        JsonObject object = new JsonObject();
        object.addProperty("text", text);
        object.addProperty("value", value);
        return object;
    }

    static String kmText(double metres) {
        return String.format(java.util.Locale.US, "%.1f km", metres / 1000);
    }

    static String minText(double seconds) {
        return (int) Math.ceil(seconds / 60) + " min";
    }

    static String instruction(Stretch stretch, int index, int count) {
        String text = index == 0 ? "Head out" : ("straight".equals(stretch.turn) ? "Continue" : "Turn " + stretch.turn);
        return text + " for " + Math.round(stretch.metres) + " m";
    }

    static List<List<Stretch>> routes(List<double[]> stops, boolean alternatives) {
        List<List<Stretch>> routes = new ArrayList<>();
        routes.add(gridPath(stops, false));
        if (alternatives && stops.get(0)[0] != stops.get(stops.size() - 1)[0] && stops.get(0)[1] != stops.get(stops.size() - 1)[1]) {
            routes.add(gridPath(stops, true));
        }
        return routes;
    }

    // --- the answers -------------------------------------------------------------------------

    /** GraphHopper-style: point=lat,lng repeated, vehicle=car|foot, algorithm=alternative_route. */
    static String graphHopper(Map<String, String> query) {
        List<double[]> stops = new ArrayList<>();
        for (String p : query.get("point").split("\n")) {
            stops.add(point(p));
        }
        double speed = "foot".equals(query.get("vehicle")) ? FOOT_SPEED : CAR_SPEED;
        JsonArray paths = new JsonArray();
        for (List<Stretch> stretches : routes(stops, "alternative_route".equals(query.get("algorithm")))) {
            List<double[]> points = allPoints(stretches);
            JsonObject path = new JsonObject();
            double total = totalMetres(stretches);
            path.addProperty("time", Math.round(total / speed * 1000));
            path.addProperty("distance", Math.round(total));
            path.addProperty("points", encode(points));
            JsonArray instructions = new JsonArray();
            for (int i = 0; i < stretches.size(); i++) {
                Stretch stretch = stretches.get(i);
                JsonObject instruction = new JsonObject();
                instruction.addProperty("sign", "right".equals(stretch.turn) ? 2 : "left".equals(stretch.turn) ? -2 : 0);
                instruction.addProperty("text", instruction(stretch, i, stretches.size()));
                instruction.addProperty("street_name", "Street " + (i + 1));
                JsonArray interval = new JsonArray();
                interval.add(stretch.fromIndex);
                interval.add(stretch.toIndex);
                instruction.add("interval", interval);
                instruction.addProperty("time", Math.round(stretch.metres / speed * 1000));
                instruction.addProperty("distance", Math.round(stretch.metres));
                instructions.add(instruction);
                if (stretch.arrivesAtVia) {
                    instructions.add(end(5, "Waypoint reached", stretch.toIndex));
                }
            }
            instructions.add(end(4, "You have arrived", points.size() - 1));
            path.add("instructions", instructions);
            paths.add(path);
        }
        JsonObject answer = new JsonObject();
        answer.add("paths", paths);
        return answer.toString();
    }

    private static JsonObject end(int sign, String text, int index) {
        JsonObject instruction = new JsonObject();
        instruction.addProperty("sign", sign);
        instruction.addProperty("text", text);
        instruction.addProperty("street_name", "");
        JsonArray interval = new JsonArray();
        interval.add(index);
        interval.add(index);
        instruction.add("interval", interval);
        instruction.addProperty("time", 0);
        instruction.addProperty("distance", 0);
        return instruction;
    }

    /** OSRM-style: src, des, alternative, waypoints; driving speed. */
    static String osrm(Map<String, String> query) {
        List<double[]> stops = new ArrayList<>();
        stops.add(point(query.get("src")));
        stops.addAll(viaPoints(query.get("waypoints")));
        stops.add(point(query.get("des")));
        JsonArray routes = new JsonArray();
        for (List<Stretch> stretches : routes(stops, "true".equals(query.get("alternative")))) {
            JsonObject leg = new JsonObject();
            double total = totalMetres(stretches);
            leg.addProperty("summary", "Street 1");
            leg.add("duration", textValue(minText(total / CAR_SPEED), Math.round(total / CAR_SPEED)));
            leg.add("distance", textValue(kmText(total), Math.round(total)));
            JsonArray steps = new JsonArray();
            for (int i = 0; i <= stretches.size(); i++) {
                // The last step is the arrival, at the end of the last stretch.
                boolean arrival = i == stretches.size();
                Stretch stretch = stretches.get(arrival ? i - 1 : i);
                JsonObject step = new JsonObject();
                step.addProperty("maneuver", arrival ? "arrive" : i == 0 ? "depart" : stretch.turn);
                step.addProperty("instruction", arrival ? "You have arrived" : instruction(stretch, i, stretches.size()));
                step.addProperty("name", arrival ? "" : "Street " + (i + 1));
                double[] start = arrival ? stretch.points.get(stretch.points.size() - 1) : stretch.points.get(0);
                JsonArray location = new JsonArray();
                location.add(start[1]);
                location.add(start[0]);
                step.add("start_location", location);
                List<double[]> line = arrival ? java.util.Collections.singletonList(start) : stretch.points;
                step.addProperty("polyline", encode(line));
                double metres = arrival ? 0 : stretch.metres;
                step.add("duration", textValue(minText(metres / CAR_SPEED), Math.round(metres / CAR_SPEED)));
                step.add("distance", textValue(kmText(metres), Math.round(metres)));
                steps.add(step);
            }
            leg.add("steps", steps);
            JsonArray legs = new JsonArray();
            legs.add(leg);
            JsonObject route = new JsonObject();
            route.add("legs", legs);
            routes.add(route);
        }
        JsonObject answer = new JsonObject();
        answer.add("routes", routes);
        return answer.toString();
    }

    /** Google-style: origin, destination, waypoints, alternatives, mode=driving|walking. */
    static String google(Map<String, String> query) {
        List<double[]> stops = new ArrayList<>();
        stops.add(point(query.get("origin")));
        stops.addAll(viaPoints(query.get("waypoints")));
        stops.add(point(query.get("destination")));
        double speed = "walking".equals(query.get("mode")) ? FOOT_SPEED : CAR_SPEED;
        JsonArray routes = new JsonArray();
        for (List<Stretch> stretches : routes(stops, "true".equals(query.get("alternatives")))) {
            JsonObject leg = new JsonObject();
            double total = totalMetres(stretches);
            leg.add("duration", textValue(minText(total / speed), Math.round(total / speed)));
            leg.add("distance", textValue(kmText(total), Math.round(total)));
            JsonArray steps = new JsonArray();
            for (int i = 0; i < stretches.size(); i++) {
                Stretch stretch = stretches.get(i);
                JsonObject step = new JsonObject();
                if (i > 0) {
                    step.addProperty("maneuver", "straight".equals(stretch.turn) ? "straight" : "turn-" + stretch.turn);
                }
                step.addProperty("html_instructions", instruction(stretch, i, stretches.size()));
                step.add("start_location", latLng(stretch.points.get(0)));
                step.add("end_location", latLng(stretch.points.get(stretch.points.size() - 1)));
                JsonObject polyline = new JsonObject();
                polyline.addProperty("points", encode(stretch.points));
                step.add("polyline", polyline);
                step.add("duration", textValue(minText(stretch.metres / speed), Math.round(stretch.metres / speed)));
                step.add("distance", textValue(kmText(stretch.metres), Math.round(stretch.metres)));
                steps.add(step);
            }
            leg.add("steps", steps);
            JsonArray legs = new JsonArray();
            legs.add(leg);
            JsonObject route = new JsonObject();
            route.add("legs", legs);
            routes.add(route);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        // The server-chosen provider ("auto") reads the same answer and dispatches on this name.
        answer.addProperty("provider", "wpk");
        answer.add("routes", routes);
        return answer.toString();
    }

    private static JsonObject latLng(double[] p) {
        JsonObject object = new JsonObject();
        object.addProperty("lat", p[0]);
        object.addProperty("lng", p[1]);
        return object;
    }
}
