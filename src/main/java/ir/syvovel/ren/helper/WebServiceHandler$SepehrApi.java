package ir.syvovel.ren.helper;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody$Part;

import unnamed.etc;
import unnamed.evm;
import unnamed.evq;
import unnamed.evs;
import unnamed.evv;
import unnamed.evx;
import unnamed.ewa;
import unnamed.ewb;
import unnamed.ewe;

public interface WebServiceHandler$SepehrApi {

    @evm
    etc<String> search(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "cat_ids") String cat_ids,
            @ewa(a = "lat") String lat,
            @ewa(a = "lng") String lng,
            @ewa(a = "page") String page,
            @ewa(a = "text") String text
    );

    @evm
    etc<String> getPointInfo(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "id") String id
    );

    @evm
    etc<String> getDirection(@ewe String url, @evq Map<String, String> headers, @ewb Map<String, String> params, @ewa(a = "vehicle") String vehicle,
                              @ewa(a = "point") List<String> points, @ewa(a = "locale") String locale,
                              @ewa(a = "algorithm") String algorithm, @ewa(a = "ch.disable") boolean disableCH);

    @evm
    etc<String> getSearch(@ewe String url, @evq Map<String, String> headers, @ewb Map<String, String> params,
                           @ewa(a = "lat") Double latitude, @ewa(a = "lon") Double longitude, @ewa(a = "q") String query);

    @evm
    etc<String> getPointDetail(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "id") String id
    );

    @evm
    etc<String> getAddTrafficHtml(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params
    );

    @evm
    etc<String> getTrafficPointInfoHtml(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng,
            @ewa(a = "id") String id
    );

    @evm
    etc<String> getUpdateInfo(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "app") String app,
            @ewa(a = "market") String market,
            @ewa(a = "appversion") Integer version
    );

    @evm
    etc<String> pointByArea(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng,
            @ewa(a = "zoom") float zoom,
            @ewa(a = "area[0][0]") String leftTop,
            @ewa(a = "area[0][1]") String rightTop,
            @ewa(a = "area[1][0]") String rightBottom,
            @ewa(a = "area[1][1]") String leftBottom,
            @ewa(a = "visible_cats") String visibleCategory,
            @ewa(a = "warning_cats") String warningCategory,
            @ewa(a = "notify_cats") String notifyCategory,
            @ewa(a = "last_notify_lat") Double notifyLat,
            @ewa(a = "last_notify_lng") Double notifyLng,
            @ewa(a = "last_promote_time") long lastPromoteTime,
            @ewa(a = "promote_center_lat") Double promoteLat,
            @ewa(a = "promote_center_lng") Double promoteLng
    );

    @evm
    etc<String> pointByArea(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "area[0][0]") String leftTop,
            @ewa(a = "area[0][1]") String rightTop,
            @ewa(a = "area[1][0]") String rightBottom,
            @ewa(a = "area[1][1]") String leftBottom,
            @ewa(a = "zoom") float zoom,
            @ewa(a = "visible_cats") String visibleCategory
    );

    @evm
    etc<String> getCategoryChanges(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "last_version") String version
    );

    @evm
    etc<String> getNSearch(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "lat") Double latitude,
            @ewa(a = "lng") Double longitude,
            @ewa(a = "query") String term
    );

    @evm
    etc<String> getNDirection(@ewe String url, @evq Map<String, String> headers, @ewb Map<String, String> params,
                              @ewa(a = "src") String src, @ewa(a = "des") String des,
                              @ewa(a = "alternative") Boolean alternatives);

    @evm
    etc<String> getNDirection(@ewe String url, @evq Map<String, String> headers, @ewb Map<String, String> params,
                              @ewa(a = "src") String src, @ewa(a = "des") String des, @ewa(a = "waypoints") String waypoints,
                              @ewa(a = "alternative") Boolean alternatives);

    @evv
    etc<String> postLoginRequest(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "username") String username,
            @ewa(a = "username_type") String username_type
    );

    @evv
    etc<String> postGoogleLoginToken(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "token") String token
    );

    @evv
    etc<String> postActivationCode(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "username") String username,
            @ewa(a = "code") String code
    );

    @evv
    etc<String> postPointRate(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "id") String id,
            @ewa(a = "rate") double rate,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng
    );

    @evv
    etc<String> postAdsView(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "click_id") String click_id,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng
    );

    @evv
    etc<String> postAdsClick(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "click_id") String click_id,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng
    );

    @evv
    etc<String> postGoogleSearchResult(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "place_id") String place_id,
            @ewa(a = "data") String data,
            @ewa(a = "status") String status
    );

    @evv
    etc<String> postFCMToken(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "token") String token
    );

    @evm
    etc<String> getSearchPublicAds(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng,
            @ewa(a = "search_lat") Double search_lat,
            @ewa(a = "search_lng") Double search_lng
    );

    @evm
    etc<String> getNKeys(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params
    );

    @evm
    etc<String> getGoogleDirection(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewa(a = "mode") String mode,
            @ewa(a = "origin") String origin,
            @ewa(a = "destination") String destination,
            @ewa(a = "waypoints") String wayPoints,
            @ewa(a = "alternatives") Boolean alternatives,
            @ewa(a = "departure_time") String time,
            @ewa(a = "language") String lang,
            @ewa(a = "key") String key
    );

    @evm
    etc<String> getGoogleSearch(@ewe String url, @evq Map<String, String> headers, @ewb Map<String, String> params,
                           @ewa(a = "location") String location, @ewa(a = "keyword") String keyword, @ewa(a = "radius") Integer radius,
                           @ewa(a = "language") String language);

    @evm
    etc<String> getGoogleSearch(@ewe String url, @evq Map<String, String> headers, @ewb Map<String, String> params,
                           @ewa(a = "location") String location, @ewa(a = "keyword") String keyword, @ewa(a = "radius") Integer radius,
                           @ewa(a = "language") String language, @ewa(a = "key") String key);

    @evv
    etc<String> postPicureRate(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "id") String id,
            @ewa(a = "rate") double rate,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng,
            @ewa(a = "accuracy") double accuracy
    );

    @evv
    etc<String> postUserName(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "name") String name
    );

    @evv
    etc<String> postUserPurchaces(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "data") String data
    );

    @evm
    etc<String> getGResultAds(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng,
            @ewa(a = "search_lat") Double search_lat,
            @ewa(a = "search_lng") Double search_lng,
            @ewa(a = "phrase") String phrase
    );

    @evv
    etc<String> logPurchaseInfo(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "current_loc_lat") Double current_loc_lat,
            @ewa(a = "current_loc_lng") Double current_loc_lng,
            @ewa(a = "call_method") String call_method
    );

    @evv
    etc<String> logSearch(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "current_loc_lat") Double current_loc_lat,
            @ewa(a = "current_loc_lng") Double current_loc_lng,
            @ewa(a = "call_method") String call_method
    );

    @evv
    etc<String> logDirection(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "current_loc_lat") Double current_loc_lat,
            @ewa(a = "current_loc_lng") Double current_loc_lng,
            @ewa(a = "src_lat") Double src_lat,
            @ewa(a = "src_lng") Double src_lng,
            @ewa(a = "des_lat") Double des_lat,
            @ewa(a = "des_lng") Double des_lng,
            @ewa(a = "call_method") String call_method
    );

    @evv
    etc<String> logNavigation(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "current_loc_lat") Double current_loc_lat,
            @ewa(a = "current_loc_lng") Double current_loc_lng,
            @ewa(a = "src_lat") Double src_lat,
            @ewa(a = "src_lng") Double src_lng,
            @ewa(a = "des_lat") Double des_lat,
            @ewa(a = "des_lng") Double des_lng,
            @ewa(a = "call_method") String call_method,
            @ewa(a = "check_point") int check_point
    );

    @evv
    etc<String> logLogin(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "current_loc_lat") Double current_loc_lat,
            @ewa(a = "current_loc_lng") Double current_loc_lng,
            @ewa(a = "call_method") String call_method
    );

    @evv
    etc<String> logDriverUser(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "current_loc_lat") Double current_loc_lat,
            @ewa(a = "current_loc_lng") Double current_loc_lng,
            @ewa(a = "type") String type,
            @ewa(a = "new_api") boolean isNew
    );

    @evm
    etc<String> getGKeys(@ewe String url, @evq Map<String, String> headers, @ewb Map<String, String> params);

    @evv
    etc<String> logUserLocation(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "current_loc_lat") Double current_loc_lat,
            @ewa(a = "current_loc_lng") Double current_loc_lng,
            @ewa(a = "alt") Double alt,
            @ewa(a = "speed") float speed,
            @ewa(a = "bearing") float bearing,
            @ewa(a = "accuracy") float accuracy
    );

    @evv
    etc<String> logUserLocation(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "locations") String locations
    );

    @evv
    etc<String> postRegisterRequest(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "brand") String brand,
            @ewa(a = "model") String model,
            @ewa(a = "os") String os,
            @ewa(a = "osversion") Integer version,
            @ewa(a = "appversion") Integer appversion
    );

    @evv
    etc<String> postUserLocation(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng,
            @ewa(a = "speed") float speed,
            @ewa(a = "bearing") float bearing,
            @ewa(a = "accuracy") float accuracy
    );

    @evm
    etc<String> getConfigs(@ewe String url, @evq Map<String, String> headers, @ewb Map<String, String> params);

    @evm
    etc<String> getUrls(@ewe String url, @evq Map<String, String> headers, @ewb Map<String, String> params);

    @evs
    @evv
    etc<String> postComment(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "id") String id,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng,
            @ewa(a = "accuracy") double accuracy,
            @ewa(a = "text") String text,
            @evx List<MultipartBody$Part> files
    );

    @evv
    etc<String> postComment(
            @ewe String url,
            @evq Map<String, String> headers,
            @ewb Map<String, String> params,
            @ewa(a = "id") String id,
            @ewa(a = "lat") Double lat,
            @ewa(a = "lng") Double lng,
            @ewa(a = "accuracy") double accuracy,
            @ewa(a = "text") String text
    );
}
