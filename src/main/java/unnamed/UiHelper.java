package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.app.AlertDialog;
import android.content.DialogInterface;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ir.syvovel.ren.R;


/**
 * The app's shared user-interface helpers: preference accessors, dialogs, analytics hooks and the
 * map factories that the renderer stand-in needs. Only the members that callers use.
 */
public final class UiHelper {

    private UiHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** Reports a shown screen to analytics. */
    public static void trackScreen(Activity activity, String screen) {
        Analytics.getInstance().track("screen_" + screen);
    }

    /** The splash gate: the start-up check has nothing to refuse here, so it runs the next step. */
    public static void runStartupCheck(Activity activity, Runnable next) {
        next.run();
    }

    /** The key the server gave this device at registration. */
    public static String getDeviceKey(Context context) {
        return prefs(context).getString("device_key", null);
    }

    public static void setDeviceKey(Context context, String key) {
        prefs(context).edit().putString("device_key", key).apply();
    }

    public static void setRegistered(Context context, Boolean registered) {
        prefs(context).edit().putBoolean("is_registered", registered).apply();
    }

    /** The signed-in user's token, sent as api_token; null when logged out. */
    public static String getUserToken(Context context) {
        return prefs(context).getString("user_token", null);
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("user_token", token).apply();
    }

    public static void saveUserName(Context context, String name) {
        prefs(context).edit().putString("user_name", name).apply();
    }

    /** Starts the intent; with finish, the activity closes after it. Nothing happens when no app handles it. */
    public static void openIntent(Activity activity, Intent intent, boolean finish) {
        try {
            activity.startActivity(intent);
            if (finish) {
                activity.finish();
            }
        } catch (Exception e) {
            // no app handles the intent
        }
    }

    public static boolean isUserLoggedIn(Context context) {
        String token = getUserToken(context);
        return token != null && token.length() > 0;
    }

    /** The push token of this device. */
    public static void setToken(Context context, String token) {
        prefs(context).edit().putString("push_token", token).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString("push_token", null);
    }

    public static void setTokenSent(Context context, boolean sent) {
        prefs(context).edit().putBoolean("push_token_sent", sent).apply();
    }

    /** When the app was first installed. */
    public static Date getInstallDate(Context context) {
        try {
            return new Date(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** a minus the largest multiple of b not above it, e.g. the time of day of a millisecond count. */
    public static long floorMod(double a, double b) {
        return (long) (a - b * Math.floor(a / b));
    }

    /** Reads a local date and time written as year-month-day hour:minute; null when it does not parse. */
    public static java.util.Date parseDate(String text) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /** The stored text form of a gharar time; parseTime reads it back to the same instant. */
    public static String formatTime(Date date) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(date);
    }

    /** The time formatTime wrote, or null for null, "" or text in another form. */
    public static Date parseTime(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Reports an event to analytics. */
    public static void logEvent(Context context, String event) {
        Analytics.getInstance().track(event);
    }

    public static void logEvent(Context context, String label, String category, String action) {
        Analytics.getInstance().track(category + "_" + action + "_" + label);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The date sent with the next category fetch, so the server sends only newer categories. */
    public static void saveCategoryUpdateDate(Context context, String date) {
        prefs(context).edit().putString("last_category_update_date", date).apply();
    }

    /** Runs the action, if any, when its dialog button is pressed. */
    private static DialogInterface.OnClickListener runOnClick(final Runnable action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (action != null) {
                    action.run();
                }
            }
        };
    }

    /** A message with one confirm button. */
    public static void showDialog(Activity activity, CharSequence title, CharSequence message) {
        showDialog(activity, title, message, null, true);
    }

    /** A message whose confirm button runs onConfirm; a non-cancelable one must be confirmed. */
    public static void showDialog(Activity activity, CharSequence title, CharSequence message, Runnable onConfirm, boolean cancelable) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, runOnClick(onConfirm)).show();
    }

    /** A question with two buttons (string ids), each running its action when given. */
    public static void showDialog(Activity activity, CharSequence title, CharSequence message, int positiveRes, int negativeRes, Runnable onPositive, Runnable onNegative) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveRes, runOnClick(onPositive))
                .setNegativeButton(negativeRes, runOnClick(onNegative)).show();
    }

    public static void showConfirmDialog(Activity activity, int titleRes, int messageRes, int positiveRes, int negativeRes, Runnable onPositive, Runnable onNegative) {
        showDialog(activity, activity.getString(titleRes), activity.getString(messageRes), positiveRes, negativeRes, onPositive, onNegative);
    }

    /** A marker icon made from the bitmap (BitmapDescriptorFactory needs the Play-services runtime). */
    public static com.google.android.gms.maps.model.BitmapDescriptor fromBitmap(android.graphics.Bitmap bitmap) {
        return new com.google.android.gms.maps.model.BitmapDescriptor(
                com.google.android.gms.dynamic.ObjectWrapper.wrap(bitmap));
    }

    /** How many ads have been shown. */
    public static int getAdvertisementCount(Context context) {
        return prefs(context).getInt("advertisement_count", 0);
    }

    public static void setAdvertisementCount(Context context, int count) {
        prefs(context).edit().putInt("advertisement_count", count).apply();
    }

    /** The id of the ad shown last; -1 when none was. */
    public static int getLastShowedAd(Context context) {
        return prefs(context).getInt("last_showed_ad", -1);
    }

    public static void setLastShowedAd(Context context, int id) {
        prefs(context).edit().putInt("last_showed_ad", id).apply();
    }

    /** The text kept from the last search. */
    public static void setSavedText(Context context, String text) {
        prefs(context).edit().putString("saved_text", text).apply();
    }

    /** Whether the online traffic layer is on. */
    public static boolean isOnlineTrafficVisible(Context context) {
        return prefs(context).getBoolean("is_online_traffic_visible", false);
    }

    /** The map mode: 0 the offline files, 1 online. */
    public static int getMapMode(Context context) {
        return prefs(context).getInt("map_mode", 1);
    }

    public static void setMapMode(Context context, int mode) {
        prefs(context).edit().putInt("map_mode", mode).apply();
    }

    /** The tile type (1 to 14) of the map layer. */
    public static int getMapTileType(Context context) {
        return prefs(context).getInt("map_tile_type", 1);
    }

    /** How often the map style tip was shown. */
    public static int getStyleTipCount(Context context) {
        return prefs(context).getInt("map_style_showed_time", 0);
    }

    /** The map style mode: 1 night after sunset, 2 always night, 3 day and night by the sun. */
    public static int getMapStyleMode(Context context) {
        return prefs(context).getInt("map_style_mode", 3);
    }

    /** Whether the user's own markers show on the map. */
    public static boolean isMarkerVisible(Context context) {
        return prefs(context).getBoolean("is_marker_visible", true);
    }

    public static boolean isMetroVisible(Context context) {
        return prefs(context).getBoolean("is_metro_visible", false);
    }

    public static boolean isTarhVisible(Context context) {
        return prefs(context).getBoolean("is_tarh_visible", false);
    }

    /** Whether business and transport places show on the map. */
    public static boolean isBusinessVisible(Context context) {
        return prefs(context).getBoolean("is_business_visible", true);
    }

    public static void setBusinessVisible(Context context, boolean visible) {
        prefs(context).edit().putBoolean("is_business_visible", visible).apply();
    }

    /** The marker icon types shown on the map; all of them until the user filters. */
    public static java.util.ArrayList<IconType> getVisibleSpecialLocations(Context context) {
        java.util.ArrayList<IconType> result = new java.util.ArrayList<>();
        String stored = prefs(context).getString("visible_special_locations", null);
        if (stored == null) {
            return IconType.defaultIcons();
        }
        for (String name : stored.split(",")) {
            IconType type = IconType.fromCode(name);
            if (type != null) {
                result.add(type);
            }
        }
        return result;
    }

    public static void setVisibleSpecialLocations(Context context, java.util.ArrayList<IconType> types) {
        StringBuilder names = new StringBuilder();
        for (IconType type : types) {
            names.append(names.length() > 0 ? "," : "").append(type.name());
        }
        prefs(context).edit().putString("visible_special_locations", names.toString()).apply();
    }

    /** Whether meetings show on the map. */
    public static boolean isGhararVisible(Context context) {
        return prefs(context).getBoolean("is_gharar_visible", true);
    }

    /** The version code stored at the last start; 0 on the first. */
    public static int getSavedAppVersion(Context context) {
        return prefs(context).getInt("app_version", 0);
    }

    public static void setPlayIssue(Context context, boolean issue) {
        prefs(context).edit().putBoolean("play_issue", issue).apply();
    }

    public static void setPremium(Context context, boolean premium) {
        prefs(context).edit().putBoolean("is_premium", premium).apply();
    }

    /** Where maps are kept: 0 the chosen folder, 1 the app's own storage. */
    public static void setStorageMode(Context context, int mode) {
        prefs(context).edit().putInt("storage_mode", mode).apply();
    }

    /** The address panel (settings: is_address_visible). */
    public static boolean isRoutePanelEnabled(Context context) {
        return prefs(context).getBoolean("is_address_visible", true);
    }

    public static boolean isCrosshairEnabled(Context context) {
        return prefs(context).getBoolean("is_center_visible", true);
    }

    public static boolean isScaleBarEnabled(Context context) {
        return prefs(context).getBoolean("is_scalebar_visible", true);
    }

    /** The quick-search panel (settings: is_qs_visible). */
    public static boolean isBusinessPanelEnabled(Context context) {
        return prefs(context).getBoolean("is_qs_visible", true);
    }

    public static boolean isZoomControlsEnabled(Context context) {
        return prefs(context).getBoolean("is_zoombar_visible", true);
    }

    /** Whether the device's location service is on. */
    public static boolean isLocationEnabled(Context context) {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }

    /** Reports an event with one parameter to analytics. */
    public static void logAnalyticsEvent(Context context, String event, String param, String value) {
        Analytics.getInstance().track(event + ":" + param + "=" + value);
    }

    public static String getUserName(Context context) {
        return prefs(context).getString("user_name", null);
    }

    public static String getUserDetails(Context context) {
        return prefs(context).getString("user_details", null);
    }

    /** The launch intent after the splash: its opening is reported; a link in it is opened by the app that handles it. */
    public static boolean handleDeepLink(Activity activity, Intent intent, boolean fromLauncher) {
        Analytics.getInstance().track("sepehr_open_app");
        if (intent != null && intent.getData() != null && !Intent.ACTION_MAIN.equals(intent.getAction())) {
            openIntent(activity, new Intent(Intent.ACTION_VIEW, intent.getData()), false);
            return true;
        }
        return false;
    }

    public static void setCachedData(Context context, String data) {
        prefs(context).edit().putString("cached_data", data).apply();
    }

    public static void setSyncFlag(Context context, boolean sync) {
        prefs(context).edit().putBoolean("sync_flag", sync).apply();
    }

    public static void setLaunchedFlag(Context context, boolean launched) {
        prefs(context).edit().putBoolean("launched", launched).apply();
    }

    /** The market session the store binds; none here until a store screen connects one. */
    public static SessionService sService;

    /** Reports an event about an item (label) in a category to analytics. */
    public static void trackEvent(Context context, String label, String category, String action) {
        Analytics.getInstance().track(category + "/" + action + ":" + label);
    }

    /** The DownloadManager id whose completion was handled last. */
    public static void saveLastDownloadId(Context context, long id) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("last_download_reciever", id).apply();
    }

    /** A message whose confirm button runs onConfirm. */
    public static void showAlert(Activity activity, String title, String message, Runnable onConfirm) {
        if (activity.isFinishing()) {
            return;
        }
        final Runnable action = onConfirm;
        new android.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(ir.syvovel.ren.R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (action != null) {
                            action.run();
                        }
                    }
                }).show();
    }

    /** A question given by string ids with two buttons, each running its action when given. */
    public static void showDialog(Activity activity, int titleRes, int messageRes, int positiveRes, int negativeRes, Runnable onPositive, Runnable onNegative) {
        if (activity.isFinishing()) {
            return;
        }
        final Runnable positive = onPositive;
        final Runnable negative = onNegative;
        new android.app.AlertDialog.Builder(activity).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(positiveRes, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (positive != null) {
                            positive.run();
                        }
                    }
                })
                .setNegativeButton(negativeRes, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (negative != null) {
                            negative.run();
                        }
                    }
                }).show();
    }

    /** Starts the intent when some app handles it (through a chooser when asked); false when none does. */
    public static boolean tryStartActivity(Context context, Intent intent, boolean chooser) {
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }
        Intent start = chooser ? Intent.createChooser(intent, null) : intent;
        if (!(context instanceof Activity)) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(start);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            return false;
        }
    }
    /** Opens the link in the app that views it; with finish, the activity closes after it. */
    public static void openUrl(Activity activity, String url, boolean finish) {
        openIntent(activity, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)), finish);
    }


    /** The display name the user chose, as confirmed by the server. */
    public static void saveVerificationCode(Context context, String name) {
        prefs(context).edit().putString("user_display_name", name).apply();
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean("logged_in", loggedIn).apply();
    }


    /** Logs a search (where the user is and which screen asked) with the web service, off the UI thread. */
    public static void logSearch(final Context context, final com.google.android.gms.maps.model.LatLng location, final String callMethod) {
        MapHelper.runInBackground(context, new Runnable() {
            @Override
            public void run() {
                ir.syvovel.ren.helper.WebServiceHandler.logSearch2(context, location, callMethod);
            }
        });
    }

    /** Sends a place-details answer (its status) with the place to the search log, off the UI thread. */
    public static void logDetailResult(Context context, PlaceRecord point, String status) {
        MapHelper.runInBackground(context, new CommitRunnable(point, context, status));
    }

    /** A cancelable message whose confirm button runs onConfirm. */
    public static void showDialog(Activity activity, CharSequence title, CharSequence message, Runnable onConfirm) {
        showDialog(activity, title, message, onConfirm, true);
    }

    /** Opens a web address in the browser; nothing happens when no app can show it. */
    public static void openLink(Context context, String url, boolean inApp) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // no app shows the address
        }
    }


    /** Stores the last location fix, as the reminder check reads it back (strings). */
    public static void setLastLocation(Context context, com.google.android.gms.maps.model.LatLng location) {
        prefs(context).edit().putString("last_location_lat", String.valueOf(location.latitude))
                .putString("last_location_lng", String.valueOf(location.longitude)).apply();
    }

    /** Stores the map tile type 1-14 chosen in the marker type dialog; getMapTileType reads it back. */
    public static void setSelectedIconIndex(Context context, int index) {
        prefs(context).edit().putInt("map_tile_type", index).apply();
    }


    /** The route provider code: nws, sws, wpk, wnk, auto, hpk or hnk. */
    public static String getRouteMode(Context context) {
        return prefs(context).getString("direction_provider", "nws");
    }

    /** Whether the route service answers encrypted. */
    public static boolean getRoutingOption(Context context) {
        return "true".equals(prefs(context).getString("direction_encrypt", "false"));
    }

    /** The key sent with the server-chosen route provider. */
    public static String getApiKey(Context context) {
        return prefs(context).getString("api_key", "");
    }

    /** The option the route screens switch off while they are open and restore when they leave. */
    public static boolean isOptionEnabled(Context context) {
        return prefs(context).getBoolean("option_enabled", false);
    }

    public static void setOptionEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("option_enabled", enabled).apply();
    }

    /** Whether voice guidance is on (the navigation screen's voice button). */
    public static boolean isVoiceGuideEnabled(Context context) {
        return prefs(context).getBoolean("is_voice_on", false);
    }

    /** Logs a route request to the app's backend, on a background thread. */
    public static void logRouteStart(final Context context, final com.google.android.gms.maps.model.LatLng current,
                                     final com.google.android.gms.maps.model.LatLng src, final com.google.android.gms.maps.model.LatLng des, final String method) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ir.syvovel.ren.helper.WebServiceHandler.logDirection2(context.getApplicationContext(), current, src, des, method);
            }
        }).start();
    }

    /** Decodes a Google encoded polyline (1e5 precision). */
    public static java.util.List<com.google.android.gms.maps.model.LatLng> decodePolyline(String encoded) {
        java.util.List<com.google.android.gms.maps.model.LatLng> points = new java.util.ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0, result = 0, b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            points.add(new com.google.android.gms.maps.model.LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }

    /** The point the distance in metres away from the start along the heading (degrees from north). */
    public static com.google.android.gms.maps.model.LatLng computeOffset(com.google.android.gms.maps.model.LatLng from, double distance, double heading) {
        double d = distance / 6371009.0;
        double h = Math.toRadians(heading);
        double lat = Math.toRadians(from.latitude);
        double lng = Math.toRadians(from.longitude);
        double lat2 = Math.asin(Math.sin(lat) * Math.cos(d) + Math.cos(lat) * Math.sin(d) * Math.cos(h));
        double lng2 = lng + Math.atan2(Math.sin(h) * Math.sin(d) * Math.cos(lat), Math.cos(d) - Math.sin(lat) * Math.sin(lat2));
        return new com.google.android.gms.maps.model.LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }

    /** The haversine of the angle in radians: sin²(x/2). */
    public static double haversin(double x) {
        double sin = Math.sin(x * 0.5);
        return sin * sin;
    }

    /** 1 on large and extra-large screens (tablets), 0 otherwise. */
    public static int getScreenSizeClass(Activity activity) {
        int size = activity.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0;
    }

    /** Reports the use of a feature to analytics. */
    public static void logFeature(Context context, String feature) {
        Analytics.getInstance().track("feature/" + feature);
    }

    /** Logs a navigation checkpoint (percent of the route passed) to the app's backend, on a background thread. */
    public static void logRouteProgress(final Context context, final com.google.android.gms.maps.model.LatLng current,
                                        final com.google.android.gms.maps.model.LatLng src, final com.google.android.gms.maps.model.LatLng des,
                                        final String method, final int checkPoint) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ir.syvovel.ren.helper.WebServiceHandler.logNavigation2(context.getApplicationContext(), current, src, des, method, checkPoint);
            }
        }).start();
    }


    /** Stores the map style mode read back by getMapStyleMode. */
    public static void setDisplayMode(Context context, int mode) {
        prefs(context).edit().putInt("map_style_mode", mode).apply();
    }

    /** How many of the user's own markers show on the map: none while they are hidden. */
    public static int getMarkerCount(Context context) {
        return isMarkerVisible(context) ? 1 : 0;
    }

    /** Whether places are fetched on every map move, not only on request. */
    public static boolean isAutoRefreshEnabled(Context context) {
        return prefs(context).getBoolean("is_auto_refresh", true);
    }

    /** Records when the last places fetch started. */
    public static void markFetchStarted(Context context) {
        prefs(context).edit().putLong("places_fetch_started", System.currentTimeMillis()).apply();
    }

    /** Records when the extra places list was last stored; fetches within a minute skip it. */
    public static void saveLastFetchTime(Context context, long time) {
        RouteConstants.lastUpdate = time;
        prefs(context).edit().putLong("places_last_fetch", time).apply();
    }

    /** Shows a dialog with a title and a message and one button that closes it. */
    public static void showErrorDialog(android.app.Activity activity, String title, String message) {
        new android.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }


    public static boolean isCustomFilterEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("is_custom_filter", false);
    }

    /** The time of the last area update, sent as the last promote time. */
    public static long getPointsFilter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong("last_promote_time", 0L);
    }

    public static void setLastUpdateTime(Context context, long time) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putLong("last_promote_time", time).apply();
    }
}
