/*
 * Turns app-level actions into backend and map-service requests and turns the JSON replies into
 * app objects. Each public method builds a Retrofit proxy with createApi, picks the address by key
 * through resolveEndpoint, and attaches the shared headers from getHeaders and the api_token map
 * from getTokenParams. It then hands the Call to parseResponse. parseResponse runs the call
 * through executeRequest (up to two attempts) and, when asked, decrypts the reply's "data" field
 * before parsing. The endpoint table starts from built-in defaults and can be replaced wholesale
 * by applyConfig. Calls use execute(), so each method blocks its thread. Nearly every method
 * catches all exceptions and reports failure as null, false, an empty value or an unsuccessful
 * ServerResponse.
 */
package ir.syvovel.ren.helper;

import ir.syvovel.ren.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RetrofitProvider;
import unnamed.RouteConstants;
import unnamed.AesCipher;
import unnamed.MapHelper;
import unnamed.SavedRoute;
import unnamed.BillingStore;
import unnamed.PlaceRecord;
import unnamed.Category;
import unnamed.CategoryType;
import unnamed.PointItem;
import unnamed.AdInfo;
import unnamed.Announcement;
import unnamed.ServerResponse;
import unnamed.UpdateInfo;
import unnamed.UiHelper;
import android.support.v4.util.Pair;

/**
 * Holds only static members and shared static state, with no per-instance data.
 */
public final class WebServiceHandler {

    /**
     * Key-to-address table read by resolveEndpoint. The static block sets it to the defaults map,
     * and applyConfig swaps in a new map as a whole rather than editing entries.
     */
    private static HashMap<String, String> endpoints = null;
    /**
     * Built lazily once and never reset. It stays the fallback for any key that a server-supplied
     * table lacks.
     */
    private static HashMap<String, String> defaultEndpoints = null;
    /**
     * Built once on first use and then reused for every request. A request_headers preference
     * written later by applyConfig is not picked up while this cache exists.
     */
    private static Map<String, String> requestHeaders = null;
    private static boolean loaded = false;

    /**
     * Starts with a fixed user-agent, then copies every key of the stored request_headers JSON
     * object as a header. For example, stored {"x-a":"1"} yields user-agent plus x-a. A stored
     * "user-agent" key replaces the default, because keys are compared exactly. If the stored JSON
     * is malformed, copying stops there and the entries already added stay. The returned map is
     * the shared cache, which is why getNRoute and searchNPlaces copy it before adding Api-Key.
     */
    private static Map<String, String> getHeaders(Context context) {
        if (requestHeaders == null) {
            requestHeaders = new HashMap<>();
            requestHeaders.put("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:62.0) Gecko/20100101 Firefox/62.0");

            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                String json = preferences.getString("request_headers", null);

                if (json != null) {
                    JSONObject jsonObject = new JSONObject(json);
                    Iterator<String> keys = jsonObject.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        requestHeaders.put(key, jsonObject.getString(key));
                    }
                }
            } catch (Exception ignored) {

            }
        }
        return requestHeaders;
    }

    /**
     * Four empty, resizable lists in the same layout getPointsByArea returns, for callers that
     * need a placeholder result.
     */
    public static List<ArrayList<PlaceRecord>> emptyResultLists() {
        List<ArrayList<PlaceRecord>> ret = new ArrayList<>(Arrays.asList(
                new ArrayList<PlaceRecord>(),
                new ArrayList<PlaceRecord>(),
                new ArrayList<PlaceRecord>(),
                new ArrayList<PlaceRecord>()
        ));
        return ret;
    }

    private static WebServiceHandler$SepehrApi createApi(Context context) {
        return RetrofitProvider.getRetrofit(context, "http://main.backend.example/", false).create(WebServiceHandler$SepehrApi.class);
    }

    /**
     * Returns a new mutable map each time, so getConfig and getReportHtml can add keys without
     * affecting other requests. A null or empty stored token is sent as an empty api_token, so the
     * parameter is always present.
     */
    private static Map<String, String> getTokenParams(Context context) {
        String token = UiHelper.getUserToken(context);

        if (token == null || token.length() == 0) {
            token = "";
        }

        Map<String, String> params = new HashMap<>();
        params.put("api_token", token);

        return params;
    }

    /**
     * Placeholders such as $key$, $srcLat$ or %d inside these templates are kept as-is. The getter
     * methods below return them unfilled.
     */
    private static HashMap<String, String> buildDefaultEndpoints() {
        if (defaultEndpoints == null) {
            defaultEndpoints = new HashMap<>();
            defaultEndpoints.put("point_search", "http://main.backend.example/api/v8/point_search");
            defaultEndpoints.put("point_by_area", "https://secure.backend.example/api/v8/point_by_area");
            defaultEndpoints.put("search", "https://second.backend.example/api");
            defaultEndpoints.put("route", "https://third.backend.example/route");
            defaultEndpoints.put("cat_changes", "http://main.backend.example/api/v8/cat_changes");
            defaultEndpoints.put("point_detail", "http://main.backend.example/api/v8/point_detail");
            defaultEndpoints.put("point_info", "http://main.backend.example/api/v8/point_info");
            defaultEndpoints.put("search_public_ads", "http://main.backend.example/api/v8/search_public_ads");
            defaultEndpoints.put("search_gresult_ads", "http://main.backend.example/api/v8/search_gresult_ads");
            defaultEndpoints.put("login", "https://secure.backend.example/api/v8/login");
            defaultEndpoints.put("login_with_google", "http://main.backend.example/api/v8/login_with_google");
            defaultEndpoints.put("activation", "https://secure.backend.example/api/v8/activation");
            defaultEndpoints.put("point_comment", "http://main.backend.example/api/v8/put/point_comment");
            defaultEndpoints.put("point_rate", "http://main.backend.example/api/v8/put/point_rate");
            defaultEndpoints.put("report_html", "http://main.backend.example/api/v8/report_html");
            defaultEndpoints.put("picture_rate", "http://main.backend.example/api/v8/put/picture_rate");
            defaultEndpoints.put("view", "http://main.backend.example/api/v8/view");
            defaultEndpoints.put("click", "http://main.backend.example/api/v8/click");
            defaultEndpoints.put("register", "https://secure.backend.example/api/v8/register");
            defaultEndpoints.put("set_name", "https://secure.backend.example/api/v8/set_name");
            defaultEndpoints.put("user_purchases", "http://main.backend.example/api/v8/put/user_purchases");
            defaultEndpoints.put("update", "http://main.backend.example/api/v8/update");
            defaultEndpoints.put("user_location", "http://main.backend.example/api/v8/put/user_location");
            defaultEndpoints.put("point_traffic_add_html", "http://main.backend.example/api/v8/point_traffic_add_html");
            defaultEndpoints.put("point_traffic_info", "http://main.backend.example/api/v8/point_traffic_info");
            defaultEndpoints.put("file_encrypt", "https://secure.backend.example/api/v8/file_encrypt");
            defaultEndpoints.put("file_encrypt_2", "https://secure.backend.example/api/v8/file_encrypt_2");
            defaultEndpoints.put("config", "https://secure.backend.example/api/v8/config");
            defaultEndpoints.put("log_search_web", "https://second.backend.example/log_g/log_search_web");
            defaultEndpoints.put("fcm_token", "http://main.backend.example/api/v8/put/fcm_token");
            defaultEndpoints.put("api_urls", "https://catalog.backend.example/api/v8/api_urls");
            defaultEndpoints.put("tiler_day", "https://maps.tilehosting.com/styles/bright/%d/%d/%d@2x.png?key=$key$");
            defaultEndpoints.put("tiler_night", "https://maps.tilehosting.com/styles/bright/%d/%d/%d@2x.png?key=$key$");
            defaultEndpoints.put("a_route", "https://second.backend.example/route");
            defaultEndpoints.put("n_route", "https://second.backend.example/route?src=$srcLat$,$srcLng$&des=$desLat$,$desLng$$wayPoints$&alternative=$alternatives$");
            defaultEndpoints.put("n_route_short", "https://second.backend.example/route");
            defaultEndpoints.put("n_search", "https://second.backend.example/search?query=$term$&lat=$lat$&lng=$lng$");
            defaultEndpoints.put("n_search_short", "https://second.backend.example/search");
            defaultEndpoints.put("g_route", "https://maps.googleapis.com/maps/api/directions/json?origin=$srcLat$,$srcLng$&destination=$desLat$,$desLng$$wayPoints$&mode=$mode$&alternatives=$alternatives$&departure_time=now&language=fa$key$");
            defaultEndpoints.put("g_route_short", "https://maps.googleapis.com/maps/api/directions/json");
            defaultEndpoints.put("g_detail", "https://maps.googleapis.com/maps/api/place/details/json?placeid=$id$&language=fa&key=$key$");
            defaultEndpoints.put("g_nearby_search", "https://maps.googleapis.com/maps/api/place/nearbysearch/json?keyword=$term$&location=$lat$,$lng$&radius=50000&language=fa$key$");
            defaultEndpoints.put("g_nearby_search_short", "https://maps.googleapis.com/maps/api/place/nearbysearch/json");
            defaultEndpoints.put("g_from_text", "https://maps.googleapis.com/maps/api/place/findplacefromtext/json?input=$term$&inputtype=textquery&locationbias=point:$lat$,$lng$&fields=place_id,types,formatted_address,name,geometry/location&language=fa$key$");
            defaultEndpoints.put("g_text_search", "https://maps.googleapis.com/maps/api/place/textsearch/json?query=$term$&location=$lat$,$lng$&radius=50000&language=fa$key$");
            defaultEndpoints.put("g_html_route", "http://maps.googleapis.com/maps/api/js?&language=fa-IR&key=$key$$googleApiVersion$");
            defaultEndpoints.put("g_html_search", "http://maps.googleapis.com/maps/api/js?libraries=places&language=fa-IR&key=$key$$googleApiVersion$");
            defaultEndpoints.put("log_direction", "https://second.backend.example/log_s/log_direction");
            defaultEndpoints.put("log_search", "https://second.backend.example/log_s/log_search");
            defaultEndpoints.put("log_navigation", "https://second.backend.example/log_s/log_navigation");
            defaultEndpoints.put("log_login", "https://second.backend.example/log_s/log_login");
            defaultEndpoints.put("log_purchase", "https://second.backend.example/log_s/log_purchase");
            defaultEndpoints.put("log_driver", "https://second.backend.example/log_s/log_driver");
            defaultEndpoints.put("log_location", "https://second.backend.example/log_s/log_location");
        }

        return defaultEndpoints;
    }

    static {
        // Until applyConfig succeeds, endpoints and defaultEndpoints are the same map, so
        // resolveEndpoint's fallback looks in the same table.
        endpoints = WebServiceHandler.buildDefaultEndpoints();
    }

    /**
     * Looks in the active table first and falls back to the defaults. A key found in neither
     * yields null. The request then cannot be built, and the calling method returns its failure
     * value.
     */
    private static String resolveEndpoint(String used) {
        String ret = endpoints.get(used);

        if (ret == null) {
            ret = buildDefaultEndpoints().get(used);
        }

        return ret;
    }

    /**
     * Treats every top-level key except connection_config as an endpoint name whose value must be
     * a JSON string. A non-string value throws, the outer catch runs, and the current table stays
     * unchanged. Keys left out of a new table still resolve through the defaults.
     */
    public static void applyConfig(Context context, String json) {
        try {

            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            HashMap<String, String> newEndpoints = new HashMap<>();

            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                if (e.getKey().equals("connection_config")) {
                    try {
                        // connection_config holds an object encoded as a string, so it is parsed a
                        // second time. A missing accept_all_cert or header field ends only this
                        // block, and any preference committed before the failure stays saved.
                        JsonObject config = new JsonParser().parse(e.getValue().getAsString()).getAsJsonObject();
                        boolean allowAll = config.get("accept_all_cert").getAsBoolean();
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("allow_all_cert", allowAll);
                        editor.commit();

                        JsonObject headers = config.get("header").getAsJsonObject();
                        preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        editor = preferences.edit();
                        editor.putString("request_headers", headers.toString());
                        editor.commit();

                    } catch (Exception ex1) {

                    }
                    // Keeps connection_config out of the new endpoint table.
                    continue;
                }

                newEndpoints.put(e.getKey(), e.getValue().getAsString());
            }

            // a valid url list has more than a couple of entries
            if (newEndpoints.size() > 2) {
                // For example, a reply with "config" and "search" only gives 2 entries and is
                // ignored. Three or more entries replace the whole table.
                endpoints = newEndpoints;
            }

        } catch (Exception e) {

        }
    }

    /**
     * Returns the raw template with its $...$ placeholders still in place. The same holds for the
     * other URL getters below.
     */
    public static String getFromTextUrl() {
        return resolveEndpoint("g_from_text");
    }

    public static String getPlaceDetailUrl() {
        return resolveEndpoint("g_detail");
    }

    public static String getHtmlSearchUrl() {
        return resolveEndpoint("g_html_search");
    }

    public static String getHtmlRouteUrl() {
        return resolveEndpoint("g_html_route");
    }

    public static String getTilerDayUrl() {
        return resolveEndpoint("tiler_day");
    }

    /**
     * Orders the point list as source, waypoints, destination, so wayPoints must not be null. A
     * null list throws, and the method returns null. routeType 2 selects "foot" and any other
     * value "car". alternatives=true sends algorithm "alternative_route" with ch.disable=true, and
     * false sends an empty algorithm with ch.disable=false. hasSecondaryKey is passed on so the
     * reply is decrypted when true.
     */
    public static JsonObject getRoute(Context context, int routeType, LatLng src, LatLng des, ArrayList<LatLng> wayPoints,
                                      boolean alternatives, boolean hasSecondaryKey) {
        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            List<String> points = new ArrayList<>();
            points.add(src.latitude + "," + src.longitude);

            for (LatLng wayPoint : wayPoints) {
                points.add(wayPoint.latitude + "," + wayPoint.longitude);
            }

            points.add(des.latitude + "," + des.longitude);

            String vehicle = (routeType == 2) ? "foot" : "car";
            String algorithm = (alternatives) ? "alternative_route" : "";
            Call<String> cal = api.getDirection(resolveEndpoint("route"), getHeaders(context), getTokenParams(context), vehicle, points, "fa-IR", algorithm, alternatives);
            JsonObject result = parseResponse(cal, hasSecondaryKey);
            return result;

        } catch (Exception ignored) {

        }

        return null;
    }

    /**
     * routeType 2 maps to "walking" and anything else to "driving". Each waypoint adds a
     * "via:lat,lng%7C" entry after an "&waypoints=" prefix. For example, one waypoint at (1,2)
     * gives "&waypoints=via:1.0,2.0%7C". The reply is read unencrypted, and no api_token is sent.
     */
    public static JsonObject getGoogleRoute(Context context, int routeType, LatLng src, LatLng des, ArrayList<LatLng> wayPoints,
                                            boolean alternatives, String googleKey) {
        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            String vehicle = (routeType == 2) ? "walking" : "driving";
            String wayPointString = "";

            if (wayPoints != null && wayPoints.size() > 0) {
                wayPointString = "&waypoints=";

                for (LatLng location : wayPoints) {
                    wayPointString += "via:" + location.latitude + "," + location.longitude + "%7C";
                }
            }

            Call<String> cal = api.getGoogleDirection(resolveEndpoint("g_route_short"), getHeaders(context), vehicle, src.latitude + "," + src.longitude, des.latitude + "," + des.longitude, wayPointString, alternatives, "now", "fa_IR", googleKey);
            JsonObject result = parseResponse(cal, false);
            return result;

        } catch (Exception ignored) {

        }

        return null;
    }

    /**
     * Copies the shared headers before adding Api-Key, so the key never enters the cached map used
     * by other requests. The overload is chosen by whether any waypoint exists. The reply is read
     * unencrypted.
     */
    public static JsonObject getNRoute(Context context, LatLng src, LatLng des, ArrayList<LatLng> wayPoints,
                                       boolean alternatives, String googleKey) {
        try {
            String apiKeyHeader = "Api-Key " + googleKey;
            Map<String, String> headers = new HashMap<>(getHeaders(context));
            headers.put("Api-Key", googleKey);

            Call<String> cal = null;

            if (wayPoints != null && wayPoints.size() > 0) {
                String wayPointString = "";

                if (wayPoints != null && wayPoints.size() > 0) {
                    wayPointString = "&waypoints=";

                    for (LatLng location : wayPoints) {
                        wayPointString += "via:" + location.latitude + "," + location.longitude + "%7C";
                    }
                }

                cal = createApi(context).getNDirection(resolveEndpoint("n_route_short"), headers, getTokenParams(context), src.latitude + "," + src.longitude, des.latitude + "," + des.longitude, wayPointString, alternatives);
            } else {
                cal = createApi(context).getNDirection(resolveEndpoint("n_route_short"), headers, getTokenParams(context), src.latitude + "," + src.longitude, des.latitude + "," + des.longitude, alternatives);
            }

            JsonObject result = parseResponse(cal, false);
            return result;

        } catch (Exception ignored) {

        }

        return null;
    }

    public static JsonObject searchPlaces(Context context, LatLng location, String term, boolean hasSecondaryKey) {
        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            // Passes an empty parameter map instead of getTokenParams, so this search carries no
            // api_token.
            Call<String> cal = api.getSearch(resolveEndpoint("search"), getHeaders(context), new HashMap<String, String>(), location.latitude, location.longitude, term);
            JsonObject result = parseResponse(cal, hasSecondaryKey);
            return result;

        } catch (Exception ignored) {

        }

        return null;
    }

    /**
     * Like getNRoute, adds Api-Key to a copied header map and reads the reply unencrypted.
     */
    public static JsonObject searchNPlaces(Context context, LatLng location, String term, String googleKey) {
        try {
            Map<String, String> headers = new HashMap<>(getHeaders(context));
            headers.put("Api-Key", googleKey);

            Call<String> cal = createApi(context).getNSearch(resolveEndpoint("n_search_short"), headers, getTokenParams(context), location.latitude, location.longitude, term);
            JsonObject result = parseResponse(cal, false);
            return result;

        } catch (Exception ignored) {

        }

        return null;
    }

    public static JsonObject searchGooglePlaces(Context context, LatLng location, String term, String googleKey) {
        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            Call<String> cal;

            if (googleKey != null && googleKey.length() > 0) {
                // Sends the centre as one "lat,lng" string with a fixed radius of 50000 and
                // language "fa".
                cal = api.getGoogleSearch(resolveEndpoint("g_nearby_search_short"), getHeaders(context), getTokenParams(context), location.latitude + "," + location.longitude, term, 50000, "fa", googleKey);
            } else {
                cal = api.getGoogleSearch(resolveEndpoint("g_nearby_search_short"), getHeaders(context), getTokenParams(context), location.latitude + "," + location.longitude, term, 50000, "fa", googleKey);
            }

            JsonObject result = parseResponse(cal, false);
            return result;

        } catch (Exception ex) {

        }

        return null;
    }

    /**
     * Always expects an encrypted reply. Success requires a status equal to "success" ignoring
     * case. A reply without status throws inside the try, and the method returns null.
     */
    public static String getTrafficAddHtml(Context context) {
        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            Call<String> cal = api.getAddTrafficHtml(resolveEndpoint("point_traffic_add_html"), getHeaders(context), getTokenParams(context));
            JsonObject result = parseResponse(cal, true);

            if (result == null || !result.get("status").getAsString().toLowerCase().equals("success")) {
                return null;
            } else {
                return result.get("html").getAsString();
            }

        } catch (Exception ex) {

        }

        return null;
    }

    /**
     * Same status check and decryption as getTrafficAddHtml, for one traffic point near the given
     * location.
     */
    public static String getTrafficPointHtml(Context context, String pointId, LatLng location) {
        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            Call<String> cal = api.getTrafficPointInfoHtml(resolveEndpoint("point_traffic_info"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, pointId);
            JsonObject result = parseResponse(cal, true);

            if (result == null || !result.get("status").getAsString().toLowerCase().equals("success")) {
                return null;
            } else {
                return result.get("html").getAsString();
            }

        } catch (Exception ex) {

        }

        return null;
    }

    /**
     * Starts from (null, empty list), which is returned on any early failure. After a successful
     * status the pair is rebuilt with the reply's html. If a later record fails to parse, the
     * records added before it are still returned.
     */
    public static Pair<String, ArrayList<PlaceRecord>> searchPointsNear(Context context, LatLng location, long catId, int appVersion, String query) {
        Pair<String, ArrayList<PlaceRecord>> ret = new Pair<>(null, new ArrayList<PlaceRecord>());

        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            Call<String> cal = api.search(resolveEndpoint("point_search"), getHeaders(context), getTokenParams(context), String.valueOf(catId), String.valueOf(location.latitude), String.valueOf(location.longitude), String.valueOf(appVersion), query);
            JsonObject obj = parseResponse(cal, true);

            if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                return ret;
            }

            JsonArray records = obj.getAsJsonArray("points");
            ret = new Pair<>(obj.get("html").getAsString(), new ArrayList<PlaceRecord>());

            for (int i = 0; i < records.size(); i++) {
                JsonObject jo = (JsonObject) records.get(i);
                // Field defaults applied to every point record in this class: a JSON-null name
                // becomes "", a missing or null type_id -1, azimuth -1 and speed 0. The address
                // slot is "" here.
                PlaceRecord r = new PlaceRecord(jo.get("id").getAsString(),
                        (jo.get("name") instanceof JsonNull)
                                ? ""
                                : jo.get("name").getAsString(),
                        jo.get("lat").getAsDouble(),
                        jo.get("lng").getAsDouble(),
                        "",
                        jo.get("cat_id").getAsLong(),
                        (jo.has("type_id") && !(jo.get("type_id") instanceof JsonNull))
                                ? jo.get("type_id").getAsLong()
                                : -1,
                        false,
                        parseExpireDate(jo),
                        (jo.has("azimuth") && !(jo.get("azimuth") instanceof JsonNull))
                                ? jo.get("azimuth").getAsFloat()
                                : -1,
                        (jo.has("speed") && !(jo.get("speed") instanceof JsonNull))
                                ? jo.get("speed").getAsInt()
                                : 0);
                ret.second.add(r);

            }
        } catch (Exception ex) {

        }

        return ret;
    }

        // falls back to two days from now when the server sends no expiry
        private static Date parseExpireDate(JsonObject jo) {
            // A missing, null, zero or negative expire_date counts as absent. The fallback adds
            // 1000*3600*48 = 172,800,000 ms to the current epoch time. This fits in an int,
            // because it stays below about 2.147e9.
            return new Date((jo.has("expire_date") && !(jo.get("expire_date") instanceof JsonNull)
                    && jo.get("expire_date").getAsLong() > 0)
                    ? jo.get("expire_date").getAsLong()
                    : System.currentTimeMillis() + 1000 * 3600 * 48);
        }

        /**
         * Builds the base record like searchPointsNear, with the address included. It then stores
         * extra reply fields in existing PlaceRecord slots: rate_count in zoomLevel, rate in
         * latitudeOffset (-1 when null), user_rate in longitudeOffset, html in sourceKey and logo
         * in sourceName. phone goes into name, replacing the name set by the constructor. A null
         * rate_count throws, and the method returns null.
         */
        public static PlaceRecord fetchPoint (Context context, String pointId){
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.getPointInfo(resolveEndpoint("point_info"), getHeaders(context), getTokenParams(context), pointId);
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return null;
                }

                JsonObject poi = (JsonObject) obj.get("point");
                PlaceRecord pr = new PlaceRecord(poi.get("id").getAsString(),
                        (poi.get("name") instanceof JsonNull)
                                ? ""
                                : poi.get("name").getAsString(),
                        poi.get("lat").getAsDouble(),
                        poi.get("lng").getAsDouble(),
                        (poi.get("address") instanceof JsonNull)
                                ? ""
                                : poi.get("address").getAsString(),
                        poi.get("cat_id").getAsLong(),
                        (poi.has("type_id") && !(poi.get("type_id") instanceof JsonNull))
                                ? poi.get("type_id").getAsLong()
                                : -1,
                        false,
                        parseExpireDate(poi),
                        (poi.has("azimuth") && !(poi.get("azimuth") instanceof JsonNull))
                                ? poi.get("azimuth").getAsFloat()
                                : -1,
                        (poi.has("speed") && !(poi.get("speed") instanceof JsonNull))
                                ? poi.get("speed").getAsInt()
                                : 0);

                pr.zoomLevel = poi.get("rate_count").getAsInt();
                pr.latitudeOffset = (poi.get("rate") instanceof JsonNull) ? -1 : poi.get("rate").getAsFloat();
                pr.longitudeOffset = (poi.get("user_rate") instanceof JsonNull) ? -1 : poi.get("user_rate").getAsInt();
                pr.sourceKey = (poi.get("html") instanceof JsonNull) ? "" : poi.get("html").getAsString();
                pr.sourceName = (poi.get("logo") instanceof JsonNull) ? "" : poi.get("logo").getAsString();
                pr.name = (poi.get("phone") instanceof JsonNull) ? "" : poi.get("phone").getAsString();

                ArrayList<SavedRoute> routes = new ArrayList<>();
                // A reply without "pics" leaves the saved-routes list empty rather than null.
                JsonArray pics = poi.getAsJsonArray("pics");

                if (pics != null) {
                    for (int i = 0; i < pics.size(); i++) {
                        SavedRoute route = new SavedRoute();
                        // Each picture is stored in a SavedRoute: id in startTime, url in name,
                        // s_url in startLabel, like_count in endTime and dislike_count in
                        // duration.
                        route.startTime = pics.get(i).getAsJsonObject().get("id").getAsLong();
                        route.name = pics.get(i).getAsJsonObject().get("url").getAsString();
                        route.startLabel = pics.get(i).getAsJsonObject().get("s_url").getAsString();
                        route.endTime = pics.get(i).getAsJsonObject().get("like_count").getAsInt();
                        route.duration = pics.get(i).getAsJsonObject().get("dislike_count").getAsInt();

                        // a rate of 5 is a like, 1 a dislike
                        if (!(pics.get(i).getAsJsonObject().get("user_rate") instanceof JsonNull)) {
                            // A null user_rate, or a value other than 5 or 1, leaves both flags
                            // false.
                            if (pics.get(i).getAsJsonObject().get("user_rate").getAsInt() == 5) {
                                route.isPublic = true;
                            } else if (pics.get(i).getAsJsonObject().get("user_rate").getAsInt() == 1) {
                                route.isActive = true;
                            }
                        }

                        // From the creator object, name goes into description and time_str into
                        // endLabel.
                        JsonObject creator = pics.get(i).getAsJsonObject().get("creator").getAsJsonObject();
                        route.description = creator.get("name").getAsString();
                        String creatorAvatar = creator.get("avatar_url").getAsString();
                        route.endLabel = creator.get("time_str").getAsString();
                        routes.add(route);

                    }
                }

                pr.savedRoutes = routes;

                return pr;

            } catch (Exception ex) {

            }

            return null;
        }

        /**
         * Returns the decrypted reply's html only on a "success" status, and null otherwise.
         */
        public static String getPointDetailHtml (Context context, String pointId){
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.getPointDetail(resolveEndpoint("point_detail"), getHeaders(context), getTokenParams(context), pointId);
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return null;
                }

                return obj.get("html").getAsString();

            } catch (Exception ex) {

            }

            return null;
        }

        /**
         * Returns "" both on a failed status and on any exception, so an empty result cannot be
         * told apart from a missing key. Surrounding whitespace of the data value is trimmed.
         */
        public static String getGoogleKeys (Context context){
            String ret = "";

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.getGKeys(resolveEndpoint("file_encrypt"), getHeaders(context), getTokenParams(context));
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return "";
                }

                ret = obj.get("data").getAsString().trim();

            } catch (Exception ex) {

            }

            return ret;
        }

        /**
         * On success, notices holds the pair (n_keys, mt_keys) as raw JSON arrays. Any missing
         * field leaves success false.
         */
        public static ServerResponse getSecondaryKeys (Context context){
            ServerResponse ret = new ServerResponse(false, 0, "");

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.getNKeys(resolveEndpoint("file_encrypt_2"), getHeaders(context), getTokenParams(context));
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return ret;
                }

                JsonObject temp = obj.get("data").getAsJsonObject();
                JsonArray nArr = temp.get("n_keys").getAsJsonArray();
                JsonArray mtArr = temp.get("mt_keys").getAsJsonArray();
                ret.notices = new Pair<>(nArr, mtArr);
                ret.success = true;

            } catch (Exception ex) {

            }

            return ret;
        }

        /**
         * Adds market and appversion to this call's own token map. values holds, in order:
         * direction provider, search provider, tile provider, direction encrypt, search encrypt
         * and log_user_location (defaulting to "false" when absent). A missing required field
         * throws before success is set.
         */
        public static ServerResponse getConfig (Context context){
            ServerResponse ret = new ServerResponse(false, 0, "");

            try {
                Map<String, String> params = getTokenParams(context);
                params.put("market", RouteConstants.defaultSource.storeName);
                params.put("appversion", "" + MapHelper.getVersionCode(context));

                Call<String> cal = createApi(context).getConfigs(resolveEndpoint("config"), getHeaders(context), params);
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return ret;
                }

                ret.values = new String[]{
                        obj.get("direction_provider").getAsString(),
                        obj.get("search_provider").getAsString(),
                        obj.get("tile_provider").getAsString(),
                        obj.get("direction_encrypt").getAsString(),
                        obj.get("search_encrypt").getAsString(),
                        (obj.has("log_user_location"))
                                ? obj.get("log_user_location").getAsString() : "false"
                };

                ret.success = true;
                ret.message = "success";

            } catch (Exception ex) {

            }

            return ret;
        }

        /**
         * Re-serialises the reply's "urls" object to text. Returns "" on failure.
         */
        public static String getApiUrls (Context context){
            String ret = "";

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.getUrls(resolveEndpoint("api_urls"), getHeaders(context), getTokenParams(context));
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return ret;
                }

                JsonObject temp = obj.get("urls").getAsJsonObject();
                ret = temp.toString();

            } catch (Exception ex) {

            }

            return ret;
        }

        // lists: 0 visible points, 1 warning points, 2 notify points (null when the server sends none), 3 promoted points
        public static List<ArrayList<PlaceRecord>> getPointsByArea (Context context, float zoom, LatLng center,
                LatLng areaStart, LatLng areaEnd, List<Category> visibleCats, List<Integer> warningCats,
                List<Category> notifyCats, LatLng lastNotify, long lastPromoteTime, LatLng promoteCenter){
            // All four lists start empty, so a failed request still returns four non-null empty
            // lists.
            List<ArrayList<PlaceRecord>> lists = new ArrayList<>(Arrays.asList(
                    new ArrayList<PlaceRecord>(),
                    new ArrayList<PlaceRecord>(),
                    new ArrayList<PlaceRecord>(),
                    new ArrayList<PlaceRecord>()
            ));

            try {
                // Ids are joined into a bracketed list. For example, categories 3 and 7 give
                // "[3,7]" and an empty list gives "[]". The length check adds a comma only after
                // the opening bracket has been followed by an id.
                String visible = "[";

                for (Category category : visibleCats) {
                    visible = visible + (visible.length() > 1 ? "," : "") + category.pointId;
                }

                visible = visible + "]";

                String warning = "[";

                for (Integer catId : warningCats) {
                    warning = warning + (warning.length() > 1 ? "," : "") + catId;
                }

                warning = warning + "]";

                String notify = "[";

                for (Category category : notifyCats) {
                    notify = notify + (notify.length() > 1 ? "," : "") + category.pointId;
                }

                notify = notify + "]";

                // center, lastNotify and promoteCenter must be non-null, because their fields are
                // read here. A null throws, and the empty lists are returned.
                Call<String> cal = createApi(context).pointByArea(resolveEndpoint("point_by_area"), getHeaders(context), getTokenParams(context), center.latitude, center.longitude, zoom, String.valueOf(areaStart.latitude), String.valueOf(areaStart.longitude), String.valueOf(areaEnd.latitude), String.valueOf(areaEnd.longitude), visible, warning, notify, lastNotify.latitude, lastNotify.longitude, lastPromoteTime, promoteCenter.latitude, promoteCenter.longitude);
                JsonObject obj = parseResponse(cal, true);

                if (obj != null && obj.get("status").getAsString().toLowerCase().equals("success")) {
                    JsonArray points = obj.getAsJsonArray("points");

                    for (int i = 0; i < points.size(); i++) {
                        JsonObject jo = (JsonObject) points.get(i);
                        lists.get(0).add(new PlaceRecord(jo.get("id").getAsString(),
                                (jo.get("name") instanceof JsonNull) ? "" : jo.get("name").getAsString(),
                                jo.get("lat").getAsDouble(),
                                jo.get("lng").getAsDouble(),
                                "",
                                jo.get("cat_id").getAsLong(),
                                (jo.has("type_id") && !(jo.get("type_id") instanceof JsonNull)) ? jo.get("type_id").getAsLong() : -1,
                                false,
                                parseExpireDate(jo),
                                (jo.has("azimuth") && !(jo.get("azimuth") instanceof JsonNull)) ? jo.get("azimuth").getAsFloat() : -1,
                                (jo.has("speed") && !(jo.get("speed") instanceof JsonNull)) ? jo.get("speed").getAsInt() : 0));
                    }

                    // "points" and "warning_points" must be present arrays. If either is missing,
                    // parsing stops and the lists filled so far are returned.
                    JsonArray warningPoints = obj.getAsJsonArray("warning_points");

                    for (int i = 0; i < warningPoints.size(); i++) {
                        JsonObject jo = (JsonObject) warningPoints.get(i);
                        lists.get(1).add(new PlaceRecord(jo.get("id").getAsString(),
                                (jo.get("name") instanceof JsonNull) ? "" : jo.get("name").getAsString(),
                                jo.get("lat").getAsDouble(),
                                jo.get("lng").getAsDouble(),
                                "",
                                jo.get("cat_id").getAsLong(),
                                (jo.has("type_id") && !(jo.get("type_id") instanceof JsonNull)) ? jo.get("type_id").getAsLong() : -1,
                                false,
                                parseExpireDate(jo),
                                (jo.has("azimuth") && !(jo.get("azimuth") instanceof JsonNull)) ? jo.get("azimuth").getAsFloat() : -1,
                                (jo.has("speed") && !(jo.get("speed") instanceof JsonNull)) ? jo.get("speed").getAsInt() : 0));
                    }

                    // Only an explicit JSON null sets slot 2 to null. An absent key goes to the
                    // else branch, where the missing array throws and ends parsing with slot 2
                    // still empty.
                    if (obj.get("notify_points") instanceof JsonNull) {
                        lists.set(2, null);
                    } else {
                        JsonArray notifyPoints = obj.getAsJsonArray("notify_points");

                        for (int i = 0; i < notifyPoints.size(); i++) {
                            JsonObject jo = (JsonObject) notifyPoints.get(i);
                            lists.get(2).add(new PlaceRecord(jo.get("id").getAsString(),
                                    (jo.get("name") instanceof JsonNull) ? "" : jo.get("name").getAsString(),
                                    jo.get("lat").getAsDouble(),
                                    jo.get("lng").getAsDouble(),
                                    "",
                                    jo.get("cat_id").getAsLong(),
                                    (jo.has("type_id") && !(jo.get("type_id") instanceof JsonNull)) ? jo.get("type_id").getAsLong() : -1,
                                    false,
                                    parseExpireDate(jo),
                                    (jo.has("azimuth") && !(jo.get("azimuth") instanceof JsonNull)) ? jo.get("azimuth").getAsFloat() : -1,
                                    (jo.has("speed") && !(jo.get("speed") instanceof JsonNull)) ? jo.get("speed").getAsInt() : 0));
                        }
                    }

                    // Promoted points are optional. Each one is flagged promoted and, when a logo
                    // is present, stores it in sourceName.
                    if (obj.has("promoted_points") && !(obj.get("promoted_points") instanceof JsonNull)) {
                        JsonArray promotedPoints = obj.getAsJsonArray("promoted_points");

                        for (int i = 0; i < promotedPoints.size(); i++) {
                            JsonObject jo = (JsonObject) promotedPoints.get(i);
                            PlaceRecord r = new PlaceRecord(jo.get("id").getAsString(),
                                    (jo.get("name") instanceof JsonNull) ? "" : jo.get("name").getAsString(),
                                    jo.get("lat").getAsDouble(),
                                    jo.get("lng").getAsDouble(),
                                    "",
                                    jo.get("cat_id").getAsLong(),
                                    (jo.has("type_id") && !(jo.get("type_id") instanceof JsonNull)) ? jo.get("type_id").getAsLong() : -1,
                                    false,
                                    parseExpireDate(jo),
                                    (jo.has("azimuth") && !(jo.get("azimuth") instanceof JsonNull)) ? jo.get("azimuth").getAsFloat() : -1,
                                    (jo.has("speed") && !(jo.get("speed") instanceof JsonNull)) ? jo.get("speed").getAsInt() : 0);
                            r.promoted = true;

                            if (jo.has("logo") && !(jo.get("logo") instanceof JsonNull)) {
                                r.sourceName = jo.get("logo").getAsString();
                            }

                            lists.get(3).add(r);
                        }
                    }
                }
            } catch (Exception ex) {

            }

            return lists;
        }

        /**
         * Returns (now, categories). An empty or null lastVersion is sent as null, so the
         * parameter is omitted. now is set only after every category parses. A mid-way failure
         * returns the categories added so far with now still "", so the version does not advance.
         */
        public static Pair<String, List<Category>> getCategories (Context context, String lastVersion){
            List<Category> catList = new ArrayList<>();
            String now = "";

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.getCategoryChanges(resolveEndpoint("cat_changes"), getHeaders(context), getTokenParams(context), (lastVersion == null || lastVersion.length() == 0) ? null : lastVersion);
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return new Pair<>(now, catList);
                }

                JsonArray records = obj.getAsJsonArray("cats");

                for (int i = 0; i < records.size(); i++) {

                    JsonObject jo = (JsonObject) records.get(i);

                    // Downloads icons synchronously: four per category and two per type. For
                    // example, 10 categories with 3 types each make 40 + 60 = 100 downloads in
                    // this one call. A JSON-null icon field is passed on as "".
                    byte[] defaultIcon = MapHelper.downloadImageBytes((jo.get("map_icon") instanceof JsonNull) ? "" : jo.get("map_icon").getAsString(), true);
                    byte[] searchIcon = MapHelper.downloadImageBytes((jo.get("search_icon") instanceof JsonNull) ? "" : jo.get("search_icon").getAsString(), true);
                    byte[] dragIcon = MapHelper.downloadImageBytes((jo.get("menu_icon") instanceof JsonNull) ? "" : jo.get("menu_icon").getAsString(), true);
                    byte[] infoIcon = MapHelper.downloadImageBytes((jo.get("info_icon") instanceof JsonNull) ? "" : jo.get("info_icon").getAsString(), true);

                    Category ci = new Category(jo.get("id").getAsLong(),
                            (jo.get("title") instanceof JsonNull) ? "" : jo.get("title").getAsString(),
                            jo.get("priority").getAsInt(),
                            jo.get("quick_priority").getAsInt(),
                            dragIcon,
                            defaultIcon,
                            searchIcon,
                            infoIcon,
                            jo.get("deleted").getAsBoolean(),
                            CategoryType.fromCode(jo.get("type").getAsInt()));

                    JsonArray items = jo.get("types").getAsJsonArray();

                    for (int j = 0; j < items.size(); j++) {
                        JsonObject item = (JsonObject) items.get(j);

                        byte[] defaultItemIcon = MapHelper.downloadImageBytes((item.get("map_icon") instanceof JsonNull) ? "" : item.get("map_icon").getAsString(), true);
                        byte[] infoItemIcon = MapHelper.downloadImageBytes((item.get("info_icon") instanceof JsonNull) ? "" : item.get("info_icon").getAsString(), true);

                        PointItem pt = new PointItem(item.get("id").getAsLong(),
                                (item.get("title") instanceof JsonNull) ? "" : item.get("title").getAsString(),
                                defaultItemIcon,
                                infoItemIcon,
                                ci.pointId,
                                item.get("deleted").getAsBoolean());

                        ci.subItems.add(pt);

                    }

                    catList.add(ci);
                }

                now = obj.get("now").getAsString();

            } catch (Exception ex) {

            }

            return new Pair<>(now, catList);
        }

        /**
         * email takes priority when both are given. With both null, the request goes out with an
         * empty username and type "email". The reply is read unencrypted.
         */
        public static Boolean login (Context context, String email, String phone){
            Boolean ret = false;
            try {
                String type = "email";
                String username = "";

                if (email != null) {
                    username = email;
                } else if (phone != null) {
                    type = "phone";
                    username = phone;
                }

                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.postLoginRequest(resolveEndpoint("login"), getHeaders(context), getTokenParams(context), username, type);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return ret;
                } else {
                    ret = true;
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        /**
         * Three outcomes: (false, "") when there is no reply, (false, the default token string
         * resource) on a non-success status, and (true, api_token) on success.
         */
        public static Pair<Boolean, String> loginWithGoogle (Context context, String token){
            Boolean ret = false;
            String apiToken = "";
            try {

                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.postGoogleLoginToken(resolveEndpoint("login_with_google"), getHeaders(context), getTokenParams(context), token);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null) {

                } else if (!obj.get("status").getAsString().toLowerCase().equals("success")) {
                    apiToken = context.getString(R.string.api_token_default);
                } else {
                    ret = true;
                    apiToken = obj.get("api_token").getAsString();
                }

            } catch (Exception ex) {

            }

            return new Pair<>(ret, apiToken);
        }

        public static ServerResponse sendFcmToken (Context context, String token){
            ServerResponse ret = new ServerResponse(false, 0, "");

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.postFCMToken(resolveEndpoint("fcm_token"), getHeaders(context), getTokenParams(context), token);
                JsonObject obj = parseResponse(cal, true);

                // Only success and message change, and only on a "success" status. Otherwise the
                // initial (false, 0, "") comes back.
                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {

                } else {
                    ret.success = true;
                    ret.message = "success";
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        public static ServerResponse register (Context context, String brand, String model, String os,
                Integer osVersion, Integer appVersion){

            ServerResponse ret = new ServerResponse(false, 0, "");

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.postRegisterRequest(resolveEndpoint("register"), getHeaders(context), getTokenParams(context), brand, model, os, osVersion, appVersion);
                JsonObject obj = parseResponse(cal, true);

                // values[0] is set before the purchases are parsed. If parsePurchases throws,
                // values stays set while success remains false.
                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {

                } else {
                    ret.values = new String[]{obj.get("api_token").getAsString()};
                    ret.notices = parsePurchases(obj.get("purchases").getAsJsonArray());
                    ret.success = true;
                    ret.message = "success";
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        /**
         * Each item needs product_id, date (epoch milliseconds) and price. A JSON-null
         * purchase_token becomes "". A malformed item throws to the caller.
         */
        private static ArrayList<Announcement> parsePurchases (JsonArray items){
            ArrayList<Announcement> purchases = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                JsonElement token = item.get("purchase_token");
                Announcement purchase = new Announcement(item.get("product_id").getAsString(),
                        (token instanceof JsonNull) ? "" : token.getAsString(),
                        new Date(item.get("date").getAsLong()),
                        item.get("price").getAsLong());
                purchases.add(purchase);
            }

            return purchases;
        }

        public static ServerResponse activate (Context context, String code, String phone){

            ServerResponse ret = new ServerResponse(false, 0, "");

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.postActivationCode(resolveEndpoint("activation"), getHeaders(context), getTokenParams(context), code, phone);
                JsonObject obj = parseResponse(cal, true);

                // No reply leaves an empty message. A non-success status sets the message to the
                // default token string resource. On success, values is [api_token, name or null]
                // and notices holds the parsed purchases.
                if (obj == null) {

                } else if (!obj.get("status").getAsString().toLowerCase().equals("success")) {
                    ret.message = context.getString(R.string.api_token_default);
                } else {
                    ret.success = true;
                    ret.message = "success";
                    ret.values = new String[]{
                            obj.get("api_token").getAsString(),
                            (obj.get("name") instanceof JsonNull) ? null : obj.get("name").getAsString()
                    };
                    ret.notices = parsePurchases(obj.get("purchases").getAsJsonArray());
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        /**
         * Failure returns (false, -1, "unhandled exception") both for a non-success status and for
         * an exception.
         */
        public static ServerResponse ratePoint (Context context, String pointId,
                LatLng userLocation, float rate){

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.postPointRate(resolveEndpoint("point_rate"), getHeaders(context), getTokenParams(context), pointId, rate, userLocation.latitude, userLocation.longitude);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {

                } else {
                    ServerResponse ret = new ServerResponse(true, 0, "");
                    return ret;
                }
            } catch (Exception ex) {

            }

            return new ServerResponse(false, -1, "unhandled exception");
        }

        /**
         * Reports an ad view. The reply is decrypted, and true means the status was "success".
         */
        public static Boolean sendAdsView (Context context, String clickId, LatLng location){
            Boolean ret = false;
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.postAdsView(resolveEndpoint("view"), getHeaders(context), getTokenParams(context), clickId, location.latitude, location.longitude);
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return ret;
                } else {
                    ret = true;
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        /**
         * Reports an ad click. Same decryption and status check as the view report.
         */
        public static Boolean sendAdsClick (Context context, String clickId, LatLng location){
            Boolean ret = false;
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.postAdsClick(resolveEndpoint("click"), getHeaders(context), getTokenParams(context), clickId, location.latitude, location.longitude);
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return ret;
                } else {
                    ret = true;
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        public static Boolean logGoogleSearchResult (Context context, PlaceRecord result, String data){
            Boolean ret = false;
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                // Sends the record's titleText as place_id, its JSON as data, and the caller's
                // data string as status. The record's json must be non-null, or the method returns
                // false.
                Call<String> cal = api.postGoogleSearchResult(resolveEndpoint("log_search_web"), getHeaders(context), getTokenParams(context), result.titleText, result.json.toString(), data);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return ret;
                } else {
                    ret = true;
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        public static Pair<Long, Long> ratePicture (Context context, long pictureId, LatLng location,
                float accuracy, boolean like){
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                String id = String.valueOf(pictureId);
                // Maps like to 5.0 and dislike to 1.0. On success returns the server's updated
                // (like_count, dislike_count), and null otherwise.
                Call<String> cal = api.postPicureRate(resolveEndpoint("picture_rate"), getHeaders(context), getTokenParams(context), id, (like) ? 5.0 : 1.0, location.latitude, location.longitude, accuracy);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return null;
                } else {
                    long like_count = obj.get("like_count").getAsLong();
                    long dislike_count = obj.get("dislike_count").getAsLong();
                    return new Pair<>(like_count, dislike_count);
                }
            } catch (Exception ignored) {

            }

            return null;
        }

        /**
         * Sets the user's display name. The reply is decrypted, and true means success.
         */
        public static Boolean setUserName (Context context, String name){
            Boolean ret = false;
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.postUserName(resolveEndpoint("set_name"), getHeaders(context), getTokenParams(context), name);
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return ret;
                } else {
                    ret = true;
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        public static ServerResponse sendPurchases (Context context, List<AdInfo> purchases){

            try {
                JsonArray temp = new JsonArray();

                // Maps each AdInfo as key → purchase_token, createdAt → price and description →
                // product_id. Every entry gets the same market and the current send time as date,
                // not the purchase time.
                for (AdInfo p : purchases) {
                    JsonObject purchase = new JsonObject();
                    purchase.addProperty("purchase_token", p.key);
                    purchase.addProperty("price", Long.valueOf(p.createdAt));
                    purchase.addProperty("product_id", p.description);
                    purchase.addProperty("market", RouteConstants.defaultSource.packageName);
                    purchase.addProperty("date", Long.valueOf(System.currentTimeMillis()));
                    temp.add(purchase);
                }

                JsonObject obj = new JsonObject();
                obj.add("purchases", temp);

                // The {"purchases":[...]} text is encrypted and hex-encoded before sending. If
                // encryption fails, an empty data value is sent.
                Call<String> cal = createApi(context).postUserPurchaces(resolveEndpoint("user_purchases"), getHeaders(context), getTokenParams(context), encrypt(obj.toString()));
                JsonObject result = parseResponse(cal, true);

                if (result == null || !result.get("status").getAsString().toLowerCase().equals("success")) {

                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ex) {

            }

            return new ServerResponse(false, -1, "");
        }

        public static String getSearchPublicAdsHtml (Context context, LatLng location, LatLng center){
            String ret = "";
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                // Null location or centre values are passed as null Doubles, so those parameters
                // are left out. Returns "" on failure.
                Call<String> cal = api.getSearchPublicAds(resolveEndpoint("search_public_ads"), getHeaders(context), getTokenParams(context), (location == null) ? null : location.latitude, (location == null) ? null : location.longitude, (center == null) ? null : center.latitude, (center == null) ? null : center.longitude);
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {

                } else {
                    ret = obj.get("html").getAsString();
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        /**
         * Returns (image, url) in that order: (null, null) on failure, and url "" when the reply's
         * url is JSON null.
         */
        public static Pair<String, String> getGResultAds2 (Context context, LatLng location,
                LatLng center, String query){
            String url = null;
            String image = null;

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.getGResultAds(resolveEndpoint("search_gresult_ads"), getHeaders(context), getTokenParams(context), (location == null) ? null : location.latitude, (location == null) ? null : location.longitude, (center == null) ? null : center.latitude, (center == null) ? null : center.longitude, query);
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {

                } else {
                    image = obj.get("image").getAsString();
                    url = ((obj.get("url") instanceof JsonNull) ? "" : obj.get("url").getAsString());
                }
            } catch (Exception ex) {

            }

            return new Pair<>(image, url);
        }

        /**
         * Makes no request and only builds a URL string. The map always has six entries, so "?" is
         * always added. Pairs come out in HashMap order, with values inserted unencoded and a
         * trailing "&". An example is "...?id=5&type=x&...&api_token=abc&".
         */
        public static String getReportHtml (Context context, LatLng location, float accuracy,
                String id, String type){

            Map<String, String> params = getTokenParams(context);
            params.put("id", id);
            params.put("type", type);
            params.put("lat", String.valueOf(location.latitude));
            params.put("lng", String.valueOf(location.longitude));
            params.put("accuracy", String.valueOf(accuracy));

            String ret = resolveEndpoint("report_html");

            if (params.size() > 0) {
                ret += "?";
            }

            for (String s : params.keySet()) {
                ret += s + "=" + params.get(s) + "&";
            }

            return ret;
        }

        /**
         * The log methods below read the reply unencrypted and return (true, 0, "") on success.
         * Any other case returns (false, -1, "").
         */
        public static ServerResponse logPurchase (Context context, LatLng location, String callMethod)
        {
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                Call<String> cal = api.logPurchaseInfo(resolveEndpoint("log_purchase"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, callMethod);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        /**
         * Logs a search call with the current location and callMethod.
         */
        public static ServerResponse logSearch2(Context context, LatLng location, String callMethod)
        {
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                Call<String> cal = api.logSearch(resolveEndpoint("log_search"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, callMethod);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        /**
         * location, src and des must all be non-null. A null throws and yields the failure
         * response.
         */
        public static ServerResponse logDirection2(Context context, LatLng location, LatLng src,
                LatLng des, String callMethod){
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                Call<String> cal = api.logDirection(resolveEndpoint("log_direction"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, src.latitude, src.longitude, des.latitude, des.longitude, callMethod);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        /**
         * Same fields as logDirection2 plus the checkpoint number.
         */
        public static ServerResponse logNavigation2(Context context, LatLng location, LatLng src,
                LatLng des, String callMethod, int checkPoint){
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                Call<String> cal = api.logNavigation(resolveEndpoint("log_navigation"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, src.latitude, src.longitude, des.latitude, des.longitude, callMethod, checkPoint);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        /**
         * Each fix always has lat, lng, time and provider. alt, speed, bearing and acc are added
         * only when the fix reports them. n_time needs API 17, and the three accuracy fields need
         * API 26. The whole batch goes out as one "locations" value.
         */
        public static ServerResponse logUserLocation2(Context context, ArrayList<Location> locations){
            try {
                JsonArray ja = new JsonArray();

                for (Location l : locations) {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("lat", Double.valueOf(l.getLatitude()));
                    obj.addProperty("lng", Double.valueOf(l.getLongitude()));

                    if (l.hasAltitude()) {
                        obj.addProperty("alt", Double.valueOf(l.getAltitude()));
                    }

                    if (l.hasSpeed()) {
                        obj.addProperty("speed", Float.valueOf(l.getSpeed()));
                    }

                    if (l.hasBearing()) {
                        obj.addProperty("bearing", Float.valueOf(l.getBearing()));
                    }

                    obj.addProperty("time", Long.valueOf(l.getTime()));
                    obj.addProperty("provider", l.getProvider());

                    if (l.hasAccuracy()) {
                        obj.addProperty("acc", Float.valueOf(l.getAccuracy()));
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        obj.addProperty("n_time", Long.valueOf(l.getElapsedRealtimeNanos()));

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (l.hasVerticalAccuracy()) {
                                obj.addProperty("v_acc", Float.valueOf(l.getVerticalAccuracyMeters()));
                            }

                            if (l.hasBearingAccuracy()) {
                                obj.addProperty("b_acc", Float.valueOf(l.getBearingAccuracyDegrees()));
                            }

                            if (l.hasSpeedAccuracy()) {
                                obj.addProperty("s_acc", Float.valueOf(l.getSpeedAccuracyMetersPerSecond()));
                            }
                        }
                    }

                    ja.add(obj);
                }

                Call<String> cal = createApi(context).logUserLocation(resolveEndpoint("log_location"), getHeaders(context), getTokenParams(context), ja.toString());
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        /**
         * Sends callMethod as the "type" field with new_api fixed to true.
         */
        public static ServerResponse logDriver(Context context, LatLng location, String callMethod)
        {
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                Call<String> cal = api.logDriverUser(resolveEndpoint("log_driver"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, callMethod, true);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        public static ServerResponse logLogin2(Context context, LatLng location, String callMethod)
        {
            try {
                JsonObject ret = new JsonObject();

                // Logs a login with the current location and callMethod.
                Call<String> cal = createApi(context).logLogin(resolveEndpoint("log_login"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, callMethod);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        /**
         * Sends one fix with primitive speed, bearing and accuracy. The reply is decrypted.
         */
        public static Boolean sendUserLocation(Context context, double latitude, double longitude,
                float speed, float bearing, float accuracy)
        {
            Boolean ret = false;
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                Call<String> cal = api.postUserLocation(resolveEndpoint("user_location"), getHeaders(context), getTokenParams(context), latitude, longitude, speed, bearing, accuracy);
                JsonObject obj = parseResponse(cal, true);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {
                    return ret;
                } else {
                    ret = true;
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        /**
         * Returns null on failure. A JSON-null data yields an UpdateInfo with nulls, not required,
         * and version 0. Otherwise the update is required only when type equals "required". The
         * last field is the installed version code, not the version argument.
         */
        public static UpdateInfo checkUpdate (Context context, BillingStore bs, int version){

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                Call<String> cal = api.getUpdateInfo(resolveEndpoint("update"), getHeaders(context), getTokenParams(context), context.getPackageName(), bs.packageName, version);
                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {

                } else {
                    if (obj.get("data") instanceof JsonNull) {
                        return new UpdateInfo(null, null, null, false, 0);
                    }

                    JsonObject data = obj.get("data").getAsJsonObject();
                    UpdateInfo ui = new UpdateInfo(data.get("text").getAsString(),
                            data.get("link_url").getAsString(),
                            (data.get("link_package") instanceof JsonNull) ? "" : data.get("link_package").getAsString(),
                            data.get("type").getAsString().equals("required"),
                            MapHelper.getVersionCode(context));

                    return ui;
                }
            } catch (Exception ex) {
            }

            return null;
        }

        /**
         * Each bitmap is JPEG-compressed at quality 70 and sent as part "images[i]" with file name
         * "image_i.jpg". The multipart overload is used only when at least one part exists.
         * Returns true only on a "success" status.
         */
        public static Boolean postComment2
        (Context context, String id, Location location, String text, List<Bitmap > images){
            try {
                Call<String> cal;
                List<MultipartBody.Part> files = new ArrayList<>();

                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        // For example, i = 2 gives the part name "images[2]".
                        String key = "images[%s]".replace("%s", "" + i);

                        Bitmap bitmap = images.get(i);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                        byte[] ba = baos.toByteArray();

                        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/*");
                        MultipartBody.Part body = MultipartBody.Part.createFormData(key, "image_" + i + ".jpg", RequestBody.create(MEDIA_TYPE_JPG, ba));

                        files.add(body);
                    }
                }

                if (files.size() > 0) {
                    // The location's float accuracy is widened to the double parameter.
                    cal = createApi(context).postComment(resolveEndpoint("point_comment"), getHeaders(context), getTokenParams(context), id, location.getLatitude(), location.getLongitude(), location.getAccuracy(), text, files);
                } else {
                    cal = createApi(context).postComment(resolveEndpoint("point_comment"), getHeaders(context), getTokenParams(context), String.valueOf(id), location.getLatitude(), location.getLongitude(), location.getAccuracy(), text);
                }

                JsonObject obj = parseResponse(cal, false);

                if (obj == null || !obj.get("status").getAsString().toLowerCase().equals("success")) {

                } else {
                    return true;
                }
            } catch (Exception ignored) {
            }

            return false;
        }

        // encrypted responses carry their payload in the "data" field
        private static JsonObject parseResponse (Call < String > response,boolean hasSecondaryKey) throws JSONException {
            JsonObject result = null;

            try {
                Pair<Boolean, JsonObject> res = executeRequest(response, 2);

                if (res == null || res.second == null) {
                    return null;
                }

                // An encrypted reply needs a "data" string. An error object from executeRequest
                // has no "data", so this throws and null is returned. An empty decrypt result
                // cannot form a JsonObject either. Unencrypted error objects pass through and then
                // fail the callers' status check, because they have no "status".
                result = (hasSecondaryKey) ? (JsonObject) new JsonParser().parse(decrypt(res.second.get("data").getAsString())) : res.second;
            } catch (Exception ignored) {
            }

            return result;
        }

        // tries the call at most twice; an empty body is returned as an "error" object
        private static Pair<Boolean, JsonObject> executeRequest (Call < String > try_url,int max_try){
            int i = 0;

            while (i < 2) {
                try {
                    String url = try_url.request().url().toString();
                    // A Retrofit Call can run only once, so each attempt executes a clone and the
                    // original stays unused. Only an exception leads to a second attempt. A
                    // successful empty body has no error body, so it throws and is retried. A
                    // non-object JSON body is also retried.
                    Response<String> rawResponse = try_url.clone().execute();
                    String jsonString = rawResponse.body();

                    if (jsonString == null || jsonString.length() == 0) {
                        JsonObject jo = new JsonObject();
                        // Reached for a non-2xx reply with an empty body. The error body text is
                        // kept under "error", and there is no retry.
                        jo.addProperty("error", rawResponse.errorBody().string());
                        return new Pair<Boolean, JsonObject>(false, jo);
                    } else {
                        return new Pair<Boolean, JsonObject>(true, new JsonParser().parse(jsonString).getAsJsonObject());
                    }

                } catch (Exception ex) {

                }

                i++;
            }

            return null;
        }

        // the payload is "cipherText:encryptedKey"; the key is decrypted first
        private static String decrypt (String encrypted){
            // Needs exactly a "cipherText:encryptedKey" layout. Input without a colon fails on
            // parts[1] and yields "". The built-in key material decrypts the second part, and the
            // resulting bytes then serve as the key for the first part.
            try {
                AesCipher firstKey = new AesCipher(NativeStrings.getSecond(), NativeStrings.getFirst());
                String[] parts = encrypted.split(":");
                byte[] opensslKey = firstKey.decrypt(parts[1]);

                AesCipher secondKey = new AesCipher(NativeStrings.getSecond(), opensslKey);

                return new String(secondKey.decrypt(parts[0]), Charset.forName("UTF-8"));
            } catch (Exception ex) {

            }

            return "";
        }

        /**
         * Single-stage counterpart using the built-in key material only. Returns the ciphertext as
         * hex, or "" if anything fails.
         */
        private static String encrypt (String data){
            try {
                AesCipher key = new AesCipher(NativeStrings.getSecond(), NativeStrings.getFirst());
                return AesCipher.toHex(key.encrypt(data.getBytes(Charset.forName("UTF-8"))));
            } catch (Exception ex) {

            }

            return "";
        }
    }
