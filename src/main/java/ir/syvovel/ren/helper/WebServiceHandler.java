package ir.syvovel.ren.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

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
import okhttp3.MultipartBody$Part;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.etc;
import unnamed.bvv;
import unnamed.bvx;
import unnamed.bvy;
import unnamed.bvz;
import unnamed.bwa;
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
import unnamed.eug;
import unnamed.eum;
import unnamed.eun;
import unnamed.euo;
import unnamed.eus;
import unnamed.UiHelper;
import android.support.v4.util.Pair;

public final class WebServiceHandler {

    private static HashMap<String, String> endpoints = null;
    private static HashMap<String, String> defaultEndpoints = null;
    private static Map<String, String> requestHeaders = null;
    private static boolean loaded = false;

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
        eun builder = RetrofitProvider.getRetrofit(context, "http://main.backend.example/", false);
        eus.a(WebServiceHandler$SepehrApi.class);

        // eager validation of the service methods
        if (builder.e) {
            eug mc = eug.a();

            for (Method m : WebServiceHandler$SepehrApi.class.getDeclaredMethods())
                if (!mc.a(m)) builder.a(m);
        }

        WebServiceHandler$SepehrApi ret = (WebServiceHandler$SepehrApi) Proxy.newProxyInstance(WebServiceHandler$SepehrApi.class.getClassLoader(), new Class[]{WebServiceHandler$SepehrApi.class}, new euo(builder, WebServiceHandler$SepehrApi.class));
        return ret;
    }

    private static Map<String, String> getTokenParams(Context context) {
        String token = UiHelper.getApiToken(context);

        if (token == null || token.length() == 0) {
            token = "";
        }

        Map<String, String> params = new HashMap<>();
        params.put("api_token", token);

        return params;
    }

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
        endpoints = WebServiceHandler.buildDefaultEndpoints();
    }

    private static String resolveEndpoint(String used) {
        String ret = endpoints.get(used);

        if (ret == null) {
            ret = buildDefaultEndpoints().get(used);
        }

        return ret;
    }

    public static void applyConfig(Context context, String json) {
        try {

            bvz object = new bwa().a(json).i();
            HashMap<String, String> newEndpoints = new HashMap<>();

            for (Map.Entry<String, bvx> e : object.a.entrySet()) {
                if (e.getKey().equals("connection_config")) {
                    try {
                        bvz config = new bwa().a(e.getValue().c()).i();
                        boolean allowAll = config.b("accept_all_cert").h();
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("allow_all_cert", allowAll);
                        editor.commit();

                        bvz headers = config.b("header").i();
                        preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        editor = preferences.edit();
                        editor.putString("request_headers", headers.toString());
                        editor.commit();

                    } catch (Exception ex1) {

                    }
                    continue;
                }

                newEndpoints.put(e.getKey(), e.getValue().c());
            }

            // a valid url list has more than a couple of entries
            if (newEndpoints.size() > 2) {
                endpoints = newEndpoints;
            }

        } catch (Exception e) {

        }
    }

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

    public static bvz getRoute(Context context, int routeType, LatLng src, LatLng des, ArrayList<LatLng> wayPoints,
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
            etc<String> cal = api.getDirection(resolveEndpoint("route"), getHeaders(context), getTokenParams(context), vehicle, points, "fa-IR", algorithm, alternatives);
            bvz result = parseResponse(cal, hasSecondaryKey);
            return result;

        } catch (Exception ignored) {

        }

        return null;
    }

    public static bvz getGoogleRoute(Context context, int routeType, LatLng src, LatLng des, ArrayList<LatLng> wayPoints,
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

            etc<String> cal = api.getGoogleDirection(resolveEndpoint("g_route_short"), getHeaders(context), vehicle, src.latitude + "," + src.longitude, des.latitude + "," + des.longitude, wayPointString, alternatives, "now", "fa_IR", googleKey);
            bvz result = parseResponse(cal, false);
            return result;

        } catch (Exception ignored) {

        }

        return null;
    }

    public static bvz getNRoute(Context context, LatLng src, LatLng des, ArrayList<LatLng> wayPoints,
                                       boolean alternatives, String googleKey) {
        try {
            String apiKeyHeader = "Api-Key " + googleKey;
            Map<String, String> headers = getHeaders(context);
            headers.put("Api-Key", googleKey);

            etc<String> cal = null;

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

            bvz result = parseResponse(cal, false);
            return result;

        } catch (Exception ignored) {

        }

        return null;
    }

    public static bvz searchPlaces(Context context, LatLng location, String term, boolean hasSecondaryKey) {
        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            etc<String> cal = api.getSearch(resolveEndpoint("search"), getHeaders(context), new HashMap<String, String>(), location.latitude, location.longitude, term);
            bvz result = parseResponse(cal, hasSecondaryKey);
            return result;

        } catch (Exception ignored) {

        }

        return null;
    }

    public static bvz searchNPlaces(Context context, LatLng location, String term, String googleKey) {
        try {
            Map<String, String> headers = getHeaders(context);
            headers.put("Api-Key", googleKey);

            etc<String> cal = createApi(context).getNSearch(resolveEndpoint("n_search_short"), headers, getTokenParams(context), location.latitude, location.longitude, term);
            bvz result = parseResponse(cal, false);
            return result;

        } catch (Exception ignored) {

        }

        return null;
    }

    public static bvz searchGooglePlaces(Context context, LatLng location, String term, String googleKey) {
        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            etc<String> cal;

            if (googleKey != null && googleKey.length() > 0) {
                cal = api.getGoogleSearch(resolveEndpoint("g_nearby_search_short"), getHeaders(context), getTokenParams(context), location.latitude + "," + location.longitude, term, 50000, "fa", googleKey);
            } else {
                cal = api.getGoogleSearch(resolveEndpoint("g_nearby_search_short"), getHeaders(context), getTokenParams(context), location.latitude + "," + location.longitude, term, 50000, "fa", googleKey);
            }

            bvz result = parseResponse(cal, false);
            return result;

        } catch (Exception ex) {

        }

        return null;
    }

    public static String getTrafficAddHtml(Context context) {
        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            etc<String> cal = api.getAddTrafficHtml(resolveEndpoint("point_traffic_add_html"), getHeaders(context), getTokenParams(context));
            bvz result = parseResponse(cal, true);

            if (result == null || !result.b("status").c().toLowerCase().equals("success")) {
                return null;
            } else {
                return result.b("html").c();
            }

        } catch (Exception ex) {

        }

        return null;
    }

    public static String getTrafficPointHtml(Context context, String pointId, LatLng location) {
        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            etc<String> cal = api.getTrafficPointInfoHtml(resolveEndpoint("point_traffic_info"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, pointId);
            bvz result = parseResponse(cal, true);

            if (result == null || !result.b("status").c().toLowerCase().equals("success")) {
                return null;
            } else {
                return result.b("html").c();
            }

        } catch (Exception ex) {

        }

        return null;
    }

    public static Pair<String, ArrayList<PlaceRecord>> searchPointsNear(Context context, LatLng location, long catId, int appVersion, String query) {
        Pair<String, ArrayList<PlaceRecord>> ret = new Pair<>(null, new ArrayList<PlaceRecord>());

        try {
            WebServiceHandler$SepehrApi api = createApi(context);
            etc<String> cal = api.search(resolveEndpoint("point_search"), getHeaders(context), getTokenParams(context), String.valueOf(catId), String.valueOf(location.latitude), String.valueOf(location.longitude), String.valueOf(appVersion), query);
            bvz obj = parseResponse(cal, true);

            if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                return ret;
            }

            bvv records = obj.c("points");
            ret = new Pair<>(obj.b("html").c(), new ArrayList<PlaceRecord>());

            for (int i = 0; i < records.a(); i++) {
                bvz jo = (bvz) records.a(i);
                PlaceRecord r = new PlaceRecord(jo.b("id").c(),
                        (jo.b("name") instanceof bvy)
                                ? ""
                                : jo.b("name").c(),
                        jo.b("lat").d(),
                        jo.b("lng").d(),
                        "",
                        jo.b("cat_id").f(),
                        (jo.a("type_id") && !(jo.b("type_id") instanceof bvy))
                                ? jo.b("type_id").f()
                                : -1,
                        false,
                        parseExpireDate(jo),
                        (jo.a("azimuth") && !(jo.b("azimuth") instanceof bvy))
                                ? jo.b("azimuth").e()
                                : -1,
                        (jo.a("speed") && !(jo.b("speed") instanceof bvy))
                                ? jo.b("speed").g()
                                : 0);
                ret.second.add(r);

            }
        } catch (Exception ex) {

        }

        return ret;
    }

        // falls back to two days from now when the server sends no expiry
        private static Date parseExpireDate(bvz jo) {
            return new Date((jo.a("expire_date") && !(jo.b("expire_date") instanceof bvy)
                    && jo.b("expire_date").f() > 0)
                    ? jo.b("expire_date").f()
                    : System.currentTimeMillis() + 1000 * 3600 * 48);
        }

        public static PlaceRecord fetchPoint (Context context, String pointId){
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.getPointInfo(resolveEndpoint("point_info"), getHeaders(context), getTokenParams(context), pointId);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return null;
                }

                bvz poi = (bvz) obj.a.get("point");
                PlaceRecord pr = new PlaceRecord(poi.b("id").c(),
                        (poi.b("name") instanceof bvy)
                                ? ""
                                : poi.b("name").c(),
                        poi.b("lat").d(),
                        poi.b("lng").d(),
                        (poi.b("address") instanceof bvy)
                                ? ""
                                : poi.b("address").c(),
                        poi.b("cat_id").f(),
                        (poi.a("type_id") && !(poi.b("type_id") instanceof bvy))
                                ? poi.b("type_id").f()
                                : -1,
                        false,
                        parseExpireDate(poi),
                        (poi.a("azimuth") && !(poi.b("azimuth") instanceof bvy))
                                ? poi.b("azimuth").e()
                                : -1,
                        (poi.a("speed") && !(poi.b("speed") instanceof bvy))
                                ? poi.b("speed").g()
                                : 0);

                pr.zoomLevel = poi.b("rate_count").g();
                pr.latitudeOffset = (poi.b("rate") instanceof bvy) ? -1 : poi.b("rate").e();
                pr.longitudeOffset = (poi.b("user_rate") instanceof bvy) ? -1 : poi.b("user_rate").g();
                pr.sourceKey = (poi.b("html") instanceof bvy) ? "" : poi.b("html").c();
                pr.sourceName = (poi.b("logo") instanceof bvy) ? "" : poi.b("logo").c();
                pr.name = (poi.b("phone") instanceof bvy) ? "" : poi.b("phone").c();

                ArrayList<SavedRoute> routes = new ArrayList<>();
                bvv pics = poi.c("pics");

                if (pics != null) {
                    for (int i = 0; i < pics.a(); i++) {
                        SavedRoute route = new SavedRoute();
                        route.startTime = pics.a(i).i().b("id").f();
                        route.name = pics.a(i).i().b("url").c();
                        route.startLabel = pics.a(i).i().b("s_url").c();
                        route.duration = pics.a(i).i().b("like_count").g();
                        route.endTime = pics.a(i).i().b("dislike_count").g();

                        // a rate of 5 is a like, 1 a dislike
                        if (!(pics.a(i).i().b("user_rate") instanceof bvy)) {
                            if (pics.a(i).i().b("user_rate").g() == 5) {
                                route.isPublic = true;
                            } else if (pics.a(i).i().b("user_rate").g() == 1) {
                                route.isActive = true;
                            }
                        }

                        bvz creator = pics.a(i).i().b("creator").i();
                        route.description = creator.b("name").c();
                        String creatorAvatar = creator.b("avatar_url").c();
                        route.endLabel = creator.b("time_str").c();
                        routes.add(route);

                    }
                }

                pr.savedRoutes = routes;

                return pr;

            } catch (Exception ex) {

            }

            return null;
        }

        public static String getPointDetailHtml (Context context, String pointId){
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.getPointDetail(resolveEndpoint("point_detail"), getHeaders(context), getTokenParams(context), pointId);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return null;
                }

                return obj.b("html").c();

            } catch (Exception ex) {

            }

            return null;
        }

        public static String getGoogleKeys (Context context){
            String ret = "";

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.getGKeys(resolveEndpoint("file_encrypt"), getHeaders(context), getTokenParams(context));
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return "";
                }

                ret = obj.b("data").c().trim();

            } catch (Exception ex) {

            }

            return ret;
        }

        public static ServerResponse getSecondaryKeys (Context context){
            ServerResponse ret = new ServerResponse(false, 0, "");

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.getNKeys(resolveEndpoint("file_encrypt_2"), getHeaders(context), getTokenParams(context));
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return ret;
                }

                bvz temp = obj.b("data").i();
                bvv nArr = temp.b("n_keys").j();
                bvv mtArr = temp.b("mt_keys").j();
                ret.notices = new Pair<>(nArr, mtArr);
                ret.success = true;

            } catch (Exception ex) {

            }

            return ret;
        }

        public static ServerResponse getConfig (Context context){
            ServerResponse ret = new ServerResponse(false, 0, "");

            try {
                Map<String, String> params = getTokenParams(context);
                params.put("market", RouteConstants.defaultSource.storeName);
                params.put("appversion", "" + MapHelper.getVersionCode(context));

                etc<String> cal = createApi(context).getConfigs(resolveEndpoint("config"), getHeaders(context), params);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return ret;
                }

                ret.values = new String[]{
                        obj.b("direction_provider").c(),
                        obj.b("search_provider").c(),
                        obj.b("tile_provider").c(),
                        obj.b("direction_encrypt").c(),
                        obj.b("search_encrypt").c(),
                        (obj.a("log_user_location"))
                                ? obj.b("log_user_location").c() : "false"
                };

                ret.success = true;
                ret.message = "success";

            } catch (Exception ex) {

            }

            return ret;
        }

        public static String getApiUrls (Context context){
            String ret = "";

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.getUrls(resolveEndpoint("api_urls"), getHeaders(context), getTokenParams(context));
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return ret;
                }

                bvz temp = obj.b("urls").i();
                ret = temp.toString();

            } catch (Exception ex) {

            }

            return ret;
        }

        // lists: 0 visible points, 1 warning points, 2 notify points (null when the server sends none), 3 promoted points
        public static List<ArrayList<PlaceRecord>> getPointsByArea (Context context, float zoom, LatLng center,
                LatLng areaStart, LatLng areaEnd, List<Category> visibleCats, List<Integer> warningCats,
                List<Category> notifyCats, LatLng lastNotify, long lastPromoteTime, LatLng promoteCenter){
            List<ArrayList<PlaceRecord>> lists = new ArrayList<>(Arrays.asList(
                    new ArrayList<PlaceRecord>(),
                    new ArrayList<PlaceRecord>(),
                    new ArrayList<PlaceRecord>(),
                    new ArrayList<PlaceRecord>()
            ));

            try {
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

                etc<String> cal = createApi(context).pointByArea(resolveEndpoint("point_by_area"), getHeaders(context), getTokenParams(context), center.latitude, center.longitude, zoom, String.valueOf(areaStart.latitude), String.valueOf(areaStart.longitude), String.valueOf(areaEnd.latitude), String.valueOf(areaEnd.longitude), visible, warning, notify, lastNotify.latitude, lastNotify.longitude, lastPromoteTime, promoteCenter.latitude, promoteCenter.longitude);
                bvz obj = parseResponse(cal, true);

                if (obj != null && obj.b("status").c().toLowerCase().equals("success")) {
                    bvv points = obj.c("points");

                    for (int i = 0; i < points.a(); i++) {
                        bvz jo = (bvz) points.a(i);
                        lists.get(0).add(new PlaceRecord(jo.b("id").c(),
                                (jo.b("name") instanceof bvy) ? "" : jo.b("name").c(),
                                jo.b("lat").d(),
                                jo.b("lng").d(),
                                "",
                                jo.b("cat_id").f(),
                                (jo.a("type_id") && !(jo.b("type_id") instanceof bvy)) ? jo.b("type_id").f() : -1,
                                false,
                                parseExpireDate(jo),
                                (jo.a("azimuth") && !(jo.b("azimuth") instanceof bvy)) ? jo.b("azimuth").e() : -1,
                                (jo.a("speed") && !(jo.b("speed") instanceof bvy)) ? jo.b("speed").g() : 0));
                    }

                    bvv warningPoints = obj.c("warning_points");

                    for (int i = 0; i < warningPoints.a(); i++) {
                        bvz jo = (bvz) warningPoints.a(i);
                        lists.get(1).add(new PlaceRecord(jo.b("id").c(),
                                (jo.b("name") instanceof bvy) ? "" : jo.b("name").c(),
                                jo.b("lat").d(),
                                jo.b("lng").d(),
                                "",
                                jo.b("cat_id").f(),
                                (jo.a("type_id") && !(jo.b("type_id") instanceof bvy)) ? jo.b("type_id").f() : -1,
                                false,
                                parseExpireDate(jo),
                                (jo.a("azimuth") && !(jo.b("azimuth") instanceof bvy)) ? jo.b("azimuth").e() : -1,
                                (jo.a("speed") && !(jo.b("speed") instanceof bvy)) ? jo.b("speed").g() : 0));
                    }

                    if (obj.b("notify_points") instanceof bvy) {
                        lists.set(2, null);
                    } else {
                        bvv notifyPoints = obj.c("notify_points");

                        for (int i = 0; i < notifyPoints.a(); i++) {
                            bvz jo = (bvz) notifyPoints.a(i);
                            lists.get(2).add(new PlaceRecord(jo.b("id").c(),
                                    (jo.b("name") instanceof bvy) ? "" : jo.b("name").c(),
                                    jo.b("lat").d(),
                                    jo.b("lng").d(),
                                    "",
                                    jo.b("cat_id").f(),
                                    (jo.a("type_id") && !(jo.b("type_id") instanceof bvy)) ? jo.b("type_id").f() : -1,
                                    false,
                                    parseExpireDate(jo),
                                    (jo.a("azimuth") && !(jo.b("azimuth") instanceof bvy)) ? jo.b("azimuth").e() : -1,
                                    (jo.a("speed") && !(jo.b("speed") instanceof bvy)) ? jo.b("speed").g() : 0));
                        }
                    }

                    if (obj.a("promoted_points") && !(obj.b("promoted_points") instanceof bvy)) {
                        bvv promotedPoints = obj.c("promoted_points");

                        for (int i = 0; i < promotedPoints.a(); i++) {
                            bvz jo = (bvz) promotedPoints.a(i);
                            PlaceRecord r = new PlaceRecord(jo.b("id").c(),
                                    (jo.b("name") instanceof bvy) ? "" : jo.b("name").c(),
                                    jo.b("lat").d(),
                                    jo.b("lng").d(),
                                    "",
                                    jo.b("cat_id").f(),
                                    (jo.a("type_id") && !(jo.b("type_id") instanceof bvy)) ? jo.b("type_id").f() : -1,
                                    false,
                                    parseExpireDate(jo),
                                    (jo.a("azimuth") && !(jo.b("azimuth") instanceof bvy)) ? jo.b("azimuth").e() : -1,
                                    (jo.a("speed") && !(jo.b("speed") instanceof bvy)) ? jo.b("speed").g() : 0);
                            r.promoted = true;

                            if (jo.a("logo") && !(jo.b("logo") instanceof bvy)) {
                                r.sourceName = jo.b("logo").c();
                            }

                            lists.get(3).add(r);
                        }
                    }
                }
            } catch (Exception ex) {

            }

            return lists;
        }

        public static Pair<String, List<Category>> getCategories (Context context, String lastVersion){
            List<Category> catList = new ArrayList<>();
            String now = "";

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.getCategoryChanges(resolveEndpoint("cat_changes"), getHeaders(context), getTokenParams(context), (lastVersion == null || lastVersion.length() == 0) ? null : lastVersion);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return new Pair<>(now, catList);
                }

                bvv records = obj.c("cats");

                for (int i = 0; i < records.a(); i++) {

                    bvz jo = (bvz) records.a(i);

                    byte[] defaultIcon = MapHelper.downloadImageBytes((jo.b("map_icon") instanceof bvy) ? "" : jo.b("map_icon").c(), true);
                    byte[] searchIcon = MapHelper.downloadImageBytes((jo.b("search_icon") instanceof bvy) ? "" : jo.b("search_icon").c(), true);
                    byte[] dragIcon = MapHelper.downloadImageBytes((jo.b("menu_icon") instanceof bvy) ? "" : jo.b("menu_icon").c(), true);
                    byte[] infoIcon = MapHelper.downloadImageBytes((jo.b("info_icon") instanceof bvy) ? "" : jo.b("info_icon").c(), true);

                    Category ci = new Category(jo.b("id").f(),
                            (jo.b("title") instanceof bvy) ? "" : jo.b("title").c(),
                            jo.b("priority").g(),
                            jo.b("quick_priority").g(),
                            dragIcon,
                            defaultIcon,
                            searchIcon,
                            infoIcon,
                            jo.b("deleted").h(),
                            CategoryType.fromCode(jo.b("type").g()));

                    bvv items = jo.b("types").j();

                    for (int j = 0; j < items.a(); j++) {
                        bvz item = (bvz) items.a(j);

                        byte[] defaultItemIcon = MapHelper.downloadImageBytes((item.b("map_icon") instanceof bvy) ? "" : item.b("map_icon").c(), true);
                        byte[] infoItemIcon = MapHelper.downloadImageBytes((item.b("info_icon") instanceof bvy) ? "" : item.b("info_icon").c(), true);

                        PointItem pt = new PointItem(item.b("id").f(),
                                (item.b("title") instanceof bvy) ? "" : item.b("title").c(),
                                defaultItemIcon,
                                infoItemIcon,
                                ci.pointId,
                                item.b("deleted").h());

                        ci.subItems.add(pt);

                    }

                    catList.add(ci);
                }

                now = obj.b("now").c();

            } catch (Exception ex) {

            }

            return new Pair<>(now, catList);
        }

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
                etc<String> cal = api.postLoginRequest(resolveEndpoint("login"), getHeaders(context), getTokenParams(context), username, type);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return ret;
                } else {
                    ret = true;
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        public static Pair<Boolean, String> loginWithGoogle (Context context, String token){
            Boolean ret = false;
            String apiToken = "";
            try {

                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.postGoogleLoginToken(resolveEndpoint("login_with_google"), getHeaders(context), getTokenParams(context), token);
                bvz obj = parseResponse(cal, false);

                if (obj == null) {

                } else if (!obj.b("status").c().toLowerCase().equals("success")) {
                    apiToken = context.getString(2131756623);
                } else {
                    ret = true;
                    apiToken = obj.b("api_token").c();
                }

            } catch (Exception ex) {

            }

            return new Pair<>(ret, apiToken);
        }

        public static ServerResponse sendFcmToken (Context context, String token){
            ServerResponse ret = new ServerResponse(false, 0, "");

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.postFCMToken(resolveEndpoint("fcm_token"), getHeaders(context), getTokenParams(context), token);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {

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
                etc<String> cal = api.postRegisterRequest(resolveEndpoint("register"), getHeaders(context), getTokenParams(context), brand, model, os, osVersion, appVersion);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {

                } else {
                    ret.values = new String[]{obj.b("api_token").c()};
                    ret.notices = parsePurchases(obj.b("purchases").j());
                    ret.success = true;
                    ret.message = "success";
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        private static ArrayList<Announcement> parsePurchases (bvv items){
            ArrayList<Announcement> purchases = new ArrayList<>();

            for (int i = 0; i < items.a(); i++) {
                bvz item = items.a(i).i();
                bvx token = item.b("purchase_token");
                Announcement purchase = new Announcement(item.b("product_id").c(),
                        (token instanceof bvy) ? "" : token.c(),
                        new Date(item.b("date").f()),
                        item.b("price").f());
                purchases.add(purchase);
            }

            return purchases;
        }

        public static ServerResponse activate (Context context, String code, String phone){

            ServerResponse ret = new ServerResponse(false, 0, "");

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.postActivationCode(resolveEndpoint("activation"), getHeaders(context), getTokenParams(context), code, phone);
                bvz obj = parseResponse(cal, true);

                if (obj == null) {

                } else if (!obj.b("status").c().toLowerCase().equals("success")) {
                    ret.message = context.getString(2131756623);
                } else {
                    ret.success = true;
                    ret.message = "success";
                    ret.values = new String[]{
                            obj.b("api_token").c(),
                            (obj.b("name") instanceof bvy) ? null : obj.b("name").c()
                    };
                    ret.notices = parsePurchases(obj.b("purchases").j());
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        public static ServerResponse ratePoint (Context context, String pointId,
                LatLng userLocation, float rate){

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.postPointRate(resolveEndpoint("point_rate"), getHeaders(context), getTokenParams(context), pointId, rate, userLocation.latitude, userLocation.longitude);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {

                } else {
                    ServerResponse ret = new ServerResponse(true, 0, "");
                    return ret;
                }
            } catch (Exception ex) {

            }

            return new ServerResponse(false, -1, "unhandled exception");
        }

        public static Boolean sendAdsView (Context context, String clickId, LatLng location){
            Boolean ret = false;
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.postAdsView(resolveEndpoint("view"), getHeaders(context), getTokenParams(context), clickId, location.latitude, location.longitude);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return ret;
                } else {
                    ret = true;
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        public static Boolean sendAdsClick (Context context, String clickId, LatLng location){
            Boolean ret = false;
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.postAdsClick(resolveEndpoint("click"), getHeaders(context), getTokenParams(context), clickId, location.latitude, location.longitude);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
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
                etc<String> cal = api.postGoogleSearchResult(resolveEndpoint("log_search_web"), getHeaders(context), getTokenParams(context), result.titleText, result.json.toString(), data);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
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
                etc<String> cal = api.postPicureRate(resolveEndpoint("picture_rate"), getHeaders(context), getTokenParams(context), id, (like) ? 5.0 : 1.0, location.latitude, location.longitude, accuracy);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return null;
                } else {
                    long like_count = obj.b("like_count").f();
                    long dislike_count = obj.b("dislike_count").f();
                    return new Pair<>(like_count, dislike_count);
                }
            } catch (Exception ignored) {

            }

            return null;
        }

        public static Boolean setUserName (Context context, String name){
            Boolean ret = false;
            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.postUserName(resolveEndpoint("set_name"), getHeaders(context), getTokenParams(context), name);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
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
                bvv temp = new bvv();

                for (AdInfo p : purchases) {
                    bvz purchase = new bvz();
                    purchase.a("purchase_token", p.key);
                    purchase.a("price", Long.valueOf(p.createdAt));
                    purchase.a("product_id", p.description);
                    purchase.a("market", RouteConstants.defaultSource.packageName);
                    purchase.a("date", Long.valueOf(System.currentTimeMillis()));
                    temp.a(purchase);
                }

                bvz obj = new bvz();
                obj.a("purchases", temp);

                etc<String> cal = createApi(context).postUserPurchaces(resolveEndpoint("user_purchases"), getHeaders(context), getTokenParams(context), encrypt(obj.toString()));
                bvz result = parseResponse(cal, true);

                if (result == null || !result.b("status").c().toLowerCase().equals("success")) {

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
                etc<String> cal = api.getSearchPublicAds(resolveEndpoint("search_public_ads"), getHeaders(context), getTokenParams(context), (location == null) ? null : location.latitude, (location == null) ? null : location.longitude, (center == null) ? null : center.latitude, (center == null) ? null : center.longitude);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {

                } else {
                    ret = obj.b("html").c();
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        public static Pair<String, String> getGResultAds2 (Context context, LatLng location,
                LatLng center, String query){
            String url = null;
            String image = null;

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.getGResultAds(resolveEndpoint("search_gresult_ads"), getHeaders(context), getTokenParams(context), (location == null) ? null : location.latitude, (location == null) ? null : location.longitude, (center == null) ? null : center.latitude, (center == null) ? null : center.longitude, query);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {

                } else {
                    image = obj.b("image").c();
                    url = ((obj.b("url") instanceof bvy) ? "" : obj.b("url").c());
                }
            } catch (Exception ex) {

            }

            return new Pair<>(image, url);
        }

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

        public static ServerResponse logPurchase (Context context, LatLng location, String callMethod)
        {
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                etc<String> cal = api.logPurchaseInfo(resolveEndpoint("log_purchase"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, callMethod);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        public static ServerResponse logSearch2(Context context, LatLng location, String callMethod)
        {
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                etc<String> cal = api.logSearch(resolveEndpoint("log_search"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, callMethod);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        public static ServerResponse logDirection2(Context context, LatLng location, LatLng src,
                LatLng des, String callMethod){
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                etc<String> cal = api.logDirection(resolveEndpoint("log_direction"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, src.latitude, src.longitude, des.latitude, des.longitude, callMethod);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        public static ServerResponse logNavigation2(Context context, LatLng location, LatLng src,
                LatLng des, String callMethod, int checkPoint){
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                etc<String> cal = api.logNavigation(resolveEndpoint("log_navigation"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, src.latitude, src.longitude, des.latitude, des.longitude, callMethod, checkPoint);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        public static ServerResponse logUserLocation2(Context context, ArrayList<Location> locations){
            try {
                bvv ja = new bvv();

                for (Location l : locations) {
                    bvz obj = new bvz();
                    obj.a("lat", Double.valueOf(l.getLatitude()));
                    obj.a("lng", Double.valueOf(l.getLongitude()));

                    if (l.hasAltitude()) {
                        obj.a("alt", Double.valueOf(l.getAltitude()));
                    }

                    if (l.hasSpeed()) {
                        obj.a("speed", Float.valueOf(l.getSpeed()));
                    }

                    if (l.hasBearing()) {
                        obj.a("bearing", Float.valueOf(l.getBearing()));
                    }

                    obj.a("time", Long.valueOf(l.getTime()));
                    obj.a("provider", l.getProvider());

                    if (l.hasAccuracy()) {
                        obj.a("acc", Float.valueOf(l.getAccuracy()));
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        obj.a("n_time", Long.valueOf(l.getElapsedRealtimeNanos()));

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (l.hasVerticalAccuracy()) {
                                obj.a("v_acc", Float.valueOf(l.getVerticalAccuracyMeters()));
                            }

                            if (l.hasBearingAccuracy()) {
                                obj.a("b_acc", Float.valueOf(l.getBearingAccuracyDegrees()));
                            }

                            if (l.hasSpeedAccuracy()) {
                                obj.a("s_acc", Float.valueOf(l.getSpeedAccuracyMetersPerSecond()));
                            }
                        }
                    }

                    ja.a(obj);
                }

                etc<String> cal = createApi(context).logUserLocation(resolveEndpoint("log_location"), getHeaders(context), getTokenParams(context), ja.toString());
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        public static ServerResponse logDriver(Context context, LatLng location, String callMethod)
        {
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                etc<String> cal = api.logDriverUser(resolveEndpoint("log_driver"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, callMethod, true);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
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
                bvz ret = new bvz();

                etc<String> cal = createApi(context).logLogin(resolveEndpoint("log_login"), getHeaders(context), getTokenParams(context), location.latitude, location.longitude, callMethod);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                } else {
                    return new ServerResponse(true, 0, "");
                }
            } catch (Exception ignored) {

            }

            return new ServerResponse(false, -1, "");
        }

        public static Boolean sendUserLocation(Context context, double latitude, double longitude,
                float speed, float bearing, float accuracy)
        {
            Boolean ret = false;
            try {
                WebServiceHandler$SepehrApi api = createApi(context);

                etc<String> cal = api.postUserLocation(resolveEndpoint("user_location"), getHeaders(context), getTokenParams(context), latitude, longitude, speed, bearing, accuracy);
                bvz obj = parseResponse(cal, true);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {
                    return ret;
                } else {
                    ret = true;
                }
            } catch (Exception ex) {

            }

            return ret;
        }

        public static UpdateInfo checkUpdate (Context context, BillingStore bs, int version){

            try {
                WebServiceHandler$SepehrApi api = createApi(context);
                etc<String> cal = api.getUpdateInfo(resolveEndpoint("update"), getHeaders(context), getTokenParams(context), context.getPackageName(), bs.packageName, version);
                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {

                } else {
                    if (obj.b("data") instanceof bvy) {
                        return new UpdateInfo(null, null, null, false, 0);
                    }

                    bvz data = obj.b("data").i();
                    UpdateInfo ui = new UpdateInfo(data.b("text").c(),
                            data.b("link_url").c(),
                            (data.b("link_package") instanceof bvy) ? "" : data.b("link_package").c(),
                            data.b("type").c().equals("required"),
                            MapHelper.getVersionCode(context));

                    return ui;
                }
            } catch (Exception ex) {
            }

            return null;
        }

        public static Boolean postComment2
        (Context context, String id, Location location, String text, List<Bitmap > images){
            try {
                etc<String> cal;
                List<MultipartBody$Part> files = new ArrayList<>();

                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        String key = "images[%s]".replace("%s", "" + i);

                        Bitmap bitmap = images.get(i);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                        byte[] ba = baos.toByteArray();

                        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/*");
                        MultipartBody$Part body = MultipartBody$Part.createFormData(key, "image_" + i + ".jpg", RequestBody.create(MEDIA_TYPE_JPG, ba));

                        files.add(body);
                    }
                }

                if (files.size() > 0) {
                    cal = createApi(context).postComment(resolveEndpoint("point_comment"), getHeaders(context), getTokenParams(context), id, location.getLatitude(), location.getLongitude(), location.getAccuracy(), text, files);
                } else {
                    cal = createApi(context).postComment(resolveEndpoint("point_comment"), getHeaders(context), getTokenParams(context), String.valueOf(id), location.getLatitude(), location.getLongitude(), location.getAccuracy(), text);
                }

                bvz obj = parseResponse(cal, false);

                if (obj == null || !obj.b("status").c().toLowerCase().equals("success")) {

                } else {
                    return true;
                }
            } catch (Exception ignored) {
            }

            return false;
        }

        // encrypted responses carry their payload in the "data" field
        private static bvz parseResponse (etc < String > response,boolean hasSecondaryKey) throws JSONException {
            bvz result = null;

            try {
                Pair<Boolean, bvz> res = executeRequest(response, 2);

                if (res == null || res.second == null) {
                    return null;
                }

                result = (hasSecondaryKey) ? (bvz) new bwa().a(decrypt(res.second.b("data").c())) : res.second;
            } catch (Exception ignored) {
            }

            return result;
        }

        // tries the call at most twice; an empty body is returned as an "error" object
        private static Pair<Boolean, bvz> executeRequest (etc < String > try_url,int max_try){
            int i = 0;

            while (i < 2) {
                try {
                    String url = try_url.c().url().toString();
                    eum<String> rawResponse = try_url.b().a();
                    String jsonString = rawResponse.a;

                    if (jsonString == null || jsonString.length() == 0) {
                        bvz jo = new bvz();
                        jo.a("error", rawResponse.b.string());
                        return new Pair<Boolean, bvz>(false, jo);
                    } else {
                        return new Pair<Boolean, bvz>(true, new bwa().a(jsonString).i());
                    }

                } catch (Exception ex) {

                }

                i++;
            }

            return null;
        }

        // the payload is "cipherText:encryptedKey"; the key is decrypted first
        private static String decrypt (String encrypted){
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

        private static String encrypt (String data){
            try {
                AesCipher key = new AesCipher(NativeStrings.getSecond(), NativeStrings.getFirst());
                return AesCipher.toHex(key.encrypt(data.getBytes(Charset.forName("UTF-8"))));
            } catch (Exception ex) {

            }

            return "";
        }
    }
