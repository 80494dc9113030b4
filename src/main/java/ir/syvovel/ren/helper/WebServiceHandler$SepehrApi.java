/*
 * Declares the Retrofit service that describes each HTTP request the app makes, to its own backend
 * or to public map services, and returns the response body as a Call<String>. Every method takes
 * the full target address through @Url, which replaces the base URL the Retrofit instance was
 * built with. Most methods also take a header map and a query map. WebServiceHandler fills these
 * from its shared headers and its api_token map, then adds named query parameters from the
 * remaining arguments. WebServiceHandler builds the proxy, picks the address from its endpoint
 * table, executes the call and parses the string itself. POST methods here carry their data as
 * query parameters, except the multipart comment upload.
 */
package ir.syvovel.ren.helper;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WebServiceHandler$SepehrApi {

    /**
     * Retrofit sends every argument as text. searchPointsNear passes the app version in the "page"
     * slot and the category id as cat_ids.
     */
    @GET
    Call<String> search(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("cat_ids") String cat_ids,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("page") String page,
            @Query("text") String text
    );

    @GET
    Call<String> getPointInfo(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("id") String id
    );

    /**
     * The List<String> for "point" becomes one repeated point parameter per element, in list
     * order. getRoute fills it as source, then each waypoint, then destination, each as "lat,lng".
     * For example, one waypoint gives three point parameters. Retrofit writes the boolean
     * ch.disable as "true" or "false".
     */
    @GET
    Call<String> getDirection(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params, @Query("vehicle") String vehicle,
                              @Query("point") List<String> points, @Query("locale") String locale,
                              @Query("algorithm") String algorithm, @Query("ch.disable") boolean disableCH);

    /**
     * Latitude and longitude are boxed Doubles, so a null value drops that parameter from the URL
     * instead of failing.
     */
    @GET
    Call<String> getSearch(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params,
                           @Query("lat") Double latitude, @Query("lon") Double longitude, @Query("q") String query);

    @GET
    Call<String> getPointDetail(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("id") String id
    );

    /**
     * Has no parameters of its own: only the shared headers and the api_token map travel with it.
     */
    @GET
    Call<String> getAddTrafficHtml(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params
    );

    /**
     * The pair of boxed coordinates and the point id identify which traffic point's HTML the
     * server should build.
     */
    @GET
    Call<String> getTrafficPointInfoHtml(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("id") String id
    );

    /**
     * appversion is a boxed Integer. checkUpdate passes the installed package name as app and the
     * billing store's package name as market.
     */
    @GET
    Call<String> getUpdateInfo(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("app") String app,
            @Query("market") String market,
            @Query("appversion") Integer version
    );

    /**
     * Primitive zoom and lastPromoteTime are always sent, while a null boxed coordinate is
     * omitted. getPointsByArea fills the four area slots in order with the first corner's latitude
     * and longitude, then the second corner's latitude and longitude. So area[0][*] is one corner
     * and area[1][*] the other, whatever the parameter names say. The three category arguments are
     * bracketed id lists such as "[3,7]".
     */
    @GET
    Call<String> pointByArea(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("zoom") float zoom,
            @Query("area[0][0]") String leftTop,
            @Query("area[0][1]") String rightTop,
            @Query("area[1][0]") String rightBottom,
            @Query("area[1][1]") String leftBottom,
            @Query("visible_cats") String visibleCategory,
            @Query("warning_cats") String warningCategory,
            @Query("notify_cats") String notifyCategory,
            @Query("last_notify_lat") Double notifyLat,
            @Query("last_notify_lng") Double notifyLng,
            @Query("last_promote_time") long lastPromoteTime,
            @Query("promote_center_lat") Double promoteLat,
            @Query("promote_center_lng") Double promoteLng
    );

    /**
     * This overload carries only the box, zoom and visible categories. It sends no centre, notify
     * or promotion fields.
     */
    @GET
    Call<String> pointByArea(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("area[0][0]") String leftTop,
            @Query("area[0][1]") String rightTop,
            @Query("area[1][0]") String rightBottom,
            @Query("area[1][1]") String leftBottom,
            @Query("zoom") float zoom,
            @Query("visible_cats") String visibleCategory
    );

    /**
     * getCategories passes null when it has no stored version. Retrofit then leaves last_version
     * out of the query.
     */
    @GET
    Call<String> getCategoryChanges(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("last_version") String version
    );

    /**
     * Uses "lng" and "query" as parameter names, where getSearch uses "lon" and "q". The two
     * searches are not interchangeable by address alone.
     */
    @GET
    Call<String> getNSearch(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("lat") Double latitude,
            @Query("lng") Double longitude,
            @Query("query") String term
    );

    /**
     * The no-waypoint variant. getNRoute picks it when the waypoint list is null or empty, so no
     * waypoints parameter is sent at all.
     */
    @GET
    Call<String> getNDirection(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params,
                              @Query("src") String src, @Query("des") String des,
                              @Query("alternative") Boolean alternatives);

    /**
     * getNRoute builds the waypoints value itself as one string. Retrofit URL-encodes it like any
     * other query value.
     */
    @GET
    Call<String> getNDirection(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params,
                              @Query("src") String src, @Query("des") String des, @Query("waypoints") String waypoints,
                              @Query("alternative") Boolean alternatives);

    /**
     * login sets username_type to "email" or "phone", depending on which identifier it received.
     */
    @POST
    Call<String> postLoginRequest(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("username") String username,
            @Query("username_type") String username_type
    );

    /**
     * Sends the third-party sign-in token. The reply's api_token becomes the app's own token in
     * loginWithGoogle.
     */
    @POST
    Call<String> postGoogleLoginToken(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("token") String token
    );

    @POST
    Call<String> postActivationCode(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("username") String username,
            @Query("code") String code
    );

    /**
     * rate is a primitive double, so it is always present. The float that ratePoint passes is
     * widened to double.
     */
    @POST
    Call<String> postPointRate(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("id") String id,
            @Query("rate") double rate,
            @Query("lat") Double lat,
            @Query("lng") Double lng
    );

    /**
     * The view and click reports share the same three fields and differ only in the endpoint key
     * that WebServiceHandler resolves.
     */
    @POST
    Call<String> postAdsView(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("click_id") String click_id,
            @Query("lat") Double lat,
            @Query("lng") Double lng
    );

    @POST
    Call<String> postAdsClick(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("click_id") String click_id,
            @Query("lat") Double lat,
            @Query("lng") Double lng
    );

    /**
     * logGoogleSearchResult fills place_id, data and status from a record's title, its JSON text
     * and a caller string, in that order.
     */
    @POST
    Call<String> postGoogleSearchResult(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("place_id") String place_id,
            @Query("data") String data,
            @Query("status") String status
    );

    /**
     * Registers the push-messaging token under the user's api_token.
     */
    @POST
    Call<String> postFCMToken(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("token") String token
    );

    /**
     * All four coordinates are boxed. getSearchPublicAdsHtml passes null for a missing location or
     * centre, so those parameters are omitted.
     */
    @GET
    Call<String> getSearchPublicAds(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("search_lat") Double search_lat,
            @Query("search_lng") Double search_lng
    );

    @GET
    Call<String> getNKeys(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params
    );

    @GET
    Call<String> getGoogleDirection(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Query("mode") String mode,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("waypoints") String wayPoints,
            @Query("alternatives") Boolean alternatives,
            @Query("departure_time") String time,
            @Query("language") String lang,
            @Query("key") String key
    );

    /**
     * The same request as the overload below, but without a key parameter.
     */
    @GET
    Call<String> getGoogleSearch(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params,
                           @Query("location") String location, @Query("keyword") String keyword, @Query("radius") Integer radius,
                           @Query("language") String language);

    @GET
    Call<String> getGoogleSearch(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params,
                           @Query("location") String location, @Query("keyword") String keyword, @Query("radius") Integer radius,
                           @Query("language") String language, @Query("key") String key);

    /**
     * ratePicture sends 5.0 for a like and 1.0 for a dislike. accuracy is a primitive double and
     * is always sent.
     */
    @POST
    Call<String> postPicureRate(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("id") String id,
            @Query("rate") double rate,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("accuracy") double accuracy
    );

    @POST
    Call<String> postUserName(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("name") String name
    );

    /**
     * sendPurchases passes the purchases JSON already encrypted and hex-encoded as the single data
     * value.
     */
    @POST
    Call<String> postUserPurchaces(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("data") String data
    );

    /**
     * Like getSearchPublicAds, plus the search phrase. Missing coordinates are omitted as nulls.
     */
    @GET
    Call<String> getGResultAds(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("search_lat") Double search_lat,
            @Query("search_lng") Double search_lng,
            @Query("phrase") String phrase
    );

    /**
     * The log methods from here down share current_loc_lat/lng and a call_method string. Each
     * targets its own log endpoint.
     */
    @POST
    Call<String> logPurchaseInfo(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("current_loc_lat") Double current_loc_lat,
            @Query("current_loc_lng") Double current_loc_lng,
            @Query("call_method") String call_method
    );

    @POST
    Call<String> logSearch(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("current_loc_lat") Double current_loc_lat,
            @Query("current_loc_lng") Double current_loc_lng,
            @Query("call_method") String call_method
    );

    @POST
    Call<String> logDirection(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("current_loc_lat") Double current_loc_lat,
            @Query("current_loc_lng") Double current_loc_lng,
            @Query("src_lat") Double src_lat,
            @Query("src_lng") Double src_lng,
            @Query("des_lat") Double des_lat,
            @Query("des_lng") Double des_lng,
            @Query("call_method") String call_method
    );

    /**
     * check_point is a primitive int, so it is always sent.
     */
    @POST
    Call<String> logNavigation(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("current_loc_lat") Double current_loc_lat,
            @Query("current_loc_lng") Double current_loc_lng,
            @Query("src_lat") Double src_lat,
            @Query("src_lng") Double src_lng,
            @Query("des_lat") Double des_lat,
            @Query("des_lng") Double des_lng,
            @Query("call_method") String call_method,
            @Query("check_point") int check_point
    );

    @POST
    Call<String> logLogin(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("current_loc_lat") Double current_loc_lat,
            @Query("current_loc_lng") Double current_loc_lng,
            @Query("call_method") String call_method
    );

    /**
     * logDriver sends its callMethod argument as "type" and always sets new_api to true.
     */
    @POST
    Call<String> logDriverUser(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("current_loc_lat") Double current_loc_lat,
            @Query("current_loc_lng") Double current_loc_lng,
            @Query("type") String type,
            @Query("new_api") boolean isNew
    );

    /**
     * Token-only request. getGoogleKeys reads a decrypted string from the "data" field of the
     * reply.
     */
    @GET
    Call<String> getGKeys(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * The single-fix variant. Speed, bearing and accuracy are primitives and always present, while
     * a null altitude is omitted.
     */
    @POST
    Call<String> logUserLocation(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("current_loc_lat") Double current_loc_lat,
            @Query("current_loc_lng") Double current_loc_lng,
            @Query("alt") Double alt,
            @Query("speed") float speed,
            @Query("bearing") float bearing,
            @Query("accuracy") float accuracy
    );

    /**
     * The batch variant. logUserLocation2 packs every fix into one JSON array string, so the URL
     * grows with the batch size.
     */
    @POST
    Call<String> logUserLocation(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("locations") String locations
    );

    /**
     * Both versions are boxed Integers. The reply's api_token and purchases are read by register.
     */
    @POST
    Call<String> postRegisterRequest(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("brand") String brand,
            @Query("model") String model,
            @Query("os") String os,
            @Query("osversion") Integer version,
            @Query("appversion") Integer appversion
    );

    @POST
    Call<String> postUserLocation(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("speed") float speed,
            @Query("bearing") float bearing,
            @Query("accuracy") float accuracy
    );

    /**
     * market and appversion are not separate parameters here. getConfig adds them to the query map
     * instead.
     */
    @GET
    Call<String> getConfigs(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET
    Call<String> getUrls(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Retrofit requires a multipart request to contain at least one part. postComment2 uses this
     * overload only when it has at least one image.
     */
    @Multipart
    @POST
    Call<String> postComment(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("id") String id,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("accuracy") double accuracy,
            @Query("text") String text,
            @Part List<MultipartBody.Part> files
    );

    /**
     * The text-only variant, used when there are no images. The same endpoint key serves both.
     */
    @POST
    Call<String> postComment(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params,
            @Query("id") String id,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("accuracy") double accuracy,
            @Query("text") String text
    );
}
