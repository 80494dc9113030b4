package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import ir.syvovel.ren.helper.WebServiceHandler;
import android.content.res.Resources;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's shared map helpers: storage root, permissions, locations, network and purchase checks,
 * toasts, animations and geometry. Only the members that callers use.
 */
public final class MapHelper {

    private MapHelper() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Forgets the signed-in user. */
    public static void logout(Context context) {
        UiHelper.saveToken(context, null);
        UiHelper.saveUserName(context, null);
    }

    /** The bytes at url, or null when the url is empty or the fetch fails. */
    public static byte[] downloadImageBytes(String url, boolean useCaches) {
        if (url == null || url.length() == 0) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setUseCaches(useCaches);
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Everything the stream gives, to its end. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** 0 while the push token waits to be sent, 1 once the server has it. */
    public static void setRegistrationState(Context context, int state) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("registration_state", state).apply();
    }

    /** Sends the stored push token to the server; throws when the server does not take it. */
    public static void sendRegistration(Context context) {
        ServerResponse response = WebServiceHandler.sendFcmToken(context, UiHelper.getToken(context));
        if (!response.success) {
            throw new IllegalStateException("push token not sent");
        }
        UiHelper.setTokenSent(context, true);
        setRegistrationState(context, 1);
    }

    /**
     * The last ten characters of a phone number, the part that stays the same with or without a
     * country prefix; phones are matched by this suffix. "" for null or empty input.
     */
    public static String getLastTenChars(String phone) {
        if (phone == null || phone.length() == 0) {
            return "";
        }
        return phone.length() > 10 ? phone.substring(phone.length() - 10) : phone;
    }

    /** dp converted to pixels for the screen density. */
    public static int scaleForDensity(int dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /** dp converted to pixels for the screen density. */
    public static int dpFromPx(Context context, int dp) {
        return scaleForDensity(dp, context.getResources());
    }

    /** Flags that the stored markers changed, so the map screens reload them on resume. */
    public static void saveMarkerDeleted(Context context, boolean deleted) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putBoolean("marker_deleted", deleted).apply();
    }

    public static boolean isMarkerDeleted(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("marker_deleted", false);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A user is signed in when a user token is stored. */
    public static boolean isLoggedIn(Context context) {
        String token = UiHelper.getUserToken(context);
        return token != null && token.length() > 0;
    }

    public static boolean isWritableDirectory(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() && dir.canWrite();
    }

    /**
     * Writes the markers as a JSON array to folder/name.smb, in the form
     * RestoreMarkersFragment.restoreMarkers reads. Markers without a location (unsaved home or
     * work placeholders) are skipped. Returns 0 when written, 1 when there is nothing to write,
     * 2 when the file cannot be written.
     */
    public static int exportPointsToFile(List<SharedPoint> points, String folder, String name) {
        JSONArray array = new JSONArray();
        try {
            for (SharedPoint point : points) {
                if (point.location == null) {
                    continue;
                }
                JSONObject object = new JSONObject();
                object.put("address_lat", point.location.latitude);
                object.put("address_long", point.location.longitude);
                object.put("description", point.snippet == null ? "" : point.snippet);
                object.put("name", point.title == null ? "" : point.title);
                object.put("icon_type", String.valueOf(point.iconType));
                object.put("cration_type", String.valueOf(point.kind));
                object.put("order", point.version);
                array.put(object);
            }
        } catch (JSONException e) {
            return 2;
        }
        if (array.length() == 0) {
            return 1;
        }
        String fileName = name.endsWith(".smb") ? name : name + ".smb";
        try {
            FileWriter writer = new FileWriter(new File(folder, fileName));
            writer.write(array.toString());
            writer.close();
        } catch (IOException e) {
            return 2;
        }
        return 0;
    }

    /** A toast of the given text. duration is Toast.LENGTH_SHORT/LONG or milliseconds. */
    private static Toast toast(Context context, CharSequence text, int duration) {
        int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return Toast.makeText(context, text, length);
    }

    public static Toast makeToast(Context context, int textRes, boolean longDuration) {
        return toast(context, context.getString(textRes), longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(Context context, String text, int duration) {
        return toast(context, text, duration);
    }

    public static Toast makeToast(Context context, int textRes, int duration) {
        return toast(context, context.getString(textRes), duration);
    }

    /** The length in metres of the path through the given points, segment by segment. */
    public static float totalDistanceOf(LatLng... points) {
        float total = 0;
        float[] result = new float[1];
        for (int i = 1; i < points.length; i++) {
            Location.distanceBetween(points[i - 1].latitude, points[i - 1].longitude, points[i].latitude, points[i].longitude, result);
            total += result[0];
        }
        return total;
    }

    /**
     * Whether Google Play services can serve the map and location. The map renderer and location
     * client here are the in-tree stand-ins, which are always available.
     */
    public static boolean isGooglePlayAvailable(android.content.Context context) {
        return true;
    }

    /** Encrypts text for storage with the app's key; empty text gives an empty array, a failure null. */
    public static byte[] encrypt(String text) {
        if (text == null || text.length() == 0) {
            return new byte[0];
        }
        try {
            return new AesCipher(ir.syvovel.ren.helper.NativeStrings.getSecond(), ir.syvovel.ren.helper.NativeStrings.getFirst()).encrypt(text.getBytes("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** Reverses encrypt; an empty array gives "", a failure null. */
    public static String decrypt(byte[] data) {
        if (data != null && data.length == 0) {
            return "";
        }
        try {
            return new String(new AesCipher(ir.syvovel.ren.helper.NativeStrings.getSecond(), ir.syvovel.ren.helper.NativeStrings.getFirst()).decrypt(AesCipher.toHex(data)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the permission is granted to this app. */
    public static boolean hasPermission(Context context, String permission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the user for the permission; the answer comes to the activity's onRequestPermissionsResult with the code. */
    public static void requestPermissionWithCode(android.app.Activity activity, String permission, int requestCode) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** The best of the fused, network, last and GPS fixes and the providers' last known ones (see getBestLocation), as LatLng; null when there is none. */
    public static LatLng getBestLatLng(android.location.LocationManager manager, Location fused, Location network, Location last, Location gps) {
        Location best = getBestLocation(manager, fused, network, last, gps);
        return best == null ? null : new LatLng(best.getLatitude(), best.getLongitude());
    }

    /**
     * The best fix: the newest one, where two are less than two minutes apart the more accurate.
     * The providers' last known fixes take part when the permission allows reading them.
     */
    public static Location getBestLocation(android.location.LocationManager manager, Location fused, Location network, Location last, Location gps) {
        java.util.List<Location> fixes = new java.util.ArrayList<>(java.util.Arrays.asList(fused, network, last, gps));
        if (manager != null) {
            for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
                try {
                    fixes.add(manager.getLastKnownLocation(provider));
                } catch (Exception e) {
                    // no permission or no such provider
                }
            }
        }
        Location best = null;
        for (Location fix : fixes) {
            if (fix == null) {
                continue;
            }
            if (best == null) {
                best = fix;
                continue;
            }
            long delta = fix.getTime() - best.getTime();
            if (delta > 120000 || (delta > -120000 && (fix.getAccuracy() < best.getAccuracy() || (fix.getAccuracy() == best.getAccuracy() && delta > 0)))) {
                best = fix;
            }
        }
        return best;
    }

    /** The folder of the map files, ending with "/"; getStoragePath sets it from the settings. */
    public static String storageRoot = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/ren/";

    /** The folder of the map files: the one chosen in the settings, else the app's own external folder. */
    public static String getStoragePath(android.app.Activity activity) {
        String chosen = Preferences.getMapsLocation(activity);
        if (chosen == null || chosen.length() == 0) {
            File own = activity.getExternalFilesDir(null);
            chosen = own != null ? own.getAbsolutePath() : activity.getFilesDir().getAbsolutePath();
        }
        storageRoot = chosen.endsWith("/") ? chosen : chosen + "/";
        return storageRoot;
    }

    /** Loads the stored settings: the maps folder chosen in the settings, else the app's files folder. */
    public static void applySettings(Context context) {
        String folder = Preferences.getMapsLocation(context);
        if (folder == null || folder.length() == 0) {
            java.io.File dir = context.getExternalFilesDir(null);
            folder = (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + "/";
        }
        storageRoot = folder.endsWith("/") ? folder : folder + "/";
    }

    /** The file a map package is read from: its product id and the extension of its tile type. */
    public static String getMapFileName(Context context, AdInfo product) {
        if (storageRoot == null) {
            applySettings(context);
        }
        return storageRoot + product.description + (product.startTime == -1 ? ".gsat" : ".map");
    }

    /** Where a map package is downloaded to before it is moved to its map file name. */
    public static String getDownloadPath(Context context, AdInfo product) {
        return getMapFileName(context, product) + ".download";
    }

    public static boolean fileExists(String path) {
        return path != null && new java.io.File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && new java.io.File(path).delete();
    }

    /** Moves a file, copying it when a rename is not possible; true when the target holds it. */
    public static boolean moveFile(java.io.File from, java.io.File to) throws IOException {
        if (!from.exists()) {
            return false;
        }
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        if (to.exists()) {
            to.delete();
        }
        if (from.renameTo(to)) {
            return true;
        }
        java.io.InputStream in = new java.io.FileInputStream(from);
        java.io.OutputStream out = new java.io.FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return from.delete() || to.exists();
    }

    /** Whether the system download manager app is enabled. */
    public static boolean isDownloadsEnabled(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            return true;
        }
    }

    /** Asks for the storage permission that writing map files needs. */
    public static void requestStoragePermissionDialog(android.app.Activity activity) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    /** A product's icon by its stored icon index: map packages show the app logo, others the store icon. */
    public static int getIconResId(int index) {
        return index == 3 ? ir.syvovel.ren.R.drawable.logo : ir.syvovel.ren.R.drawable.ic_content_store;
    }

    /** A message dialog with one OK button. */
    public static android.app.Dialog createMessageDialog(Context context, int messageRes, boolean cancelable) {
        return new android.app.AlertDialog.Builder(context).setMessage(messageRes).setCancelable(cancelable)
                .setPositiveButton(ir.syvovel.ren.R.string.msg_ok, null).create();
    }

    /** After new map files arrive, the tile providers rescan the maps folder. */
    public static void enableDebugFlags() {
        OfflineTileProvider.cacheChanged = true;
    }

    public static void keepScreenOn(android.app.Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static int dpToPx55(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The app's font; the default one when the asset is missing. */
    public static android.graphics.Typeface getAppFont(Context context) {
        try {
            return android.graphics.Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        } catch (Exception e) {
            return android.graphics.Typeface.DEFAULT;
        }
    }

    public static void requestPermissions(android.app.Activity activity, String[] permissions) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, 0);
    }

    public static void requestPermission(android.app.Activity activity, String permission) {
        requestPermissions(activity, new String[]{permission});
    }

    /** Runs the task off the main thread. */
    public static void runInBackground(Context context, Runnable task) {
        if (task != null) {
            new Thread(task).start();
        }
    }

    /** Fetches the start-up data (the categories and point types) in the background, then runs next. */
    public static void fetchInitialData(android.app.Activity activity, Runnable next) {
        runInBackground(activity, new CategoryUpdateTask(activity.getApplicationContext(), next));
    }

    /** Reports installed driver apps with the position to analytics. */
    public static void detectDriverApps(Context context, LatLng position) {
        for (String app : new String[]{"ir.divar", "taxi.tap30.passenger", "com.snapp.passenger"}) {
            if (isPackageInstalled(context, app)) {
                Analytics.getInstance().track("driver_app_" + app);
            }
        }
    }

    public static void reportAnalytics(Context context) {
        Analytics.getInstance().track("app_start");
    }

    public static void reportPurchaseState(Context context) {
        Analytics.getInstance().track(AdInfo.sLoaded ? "premium" : "free");
    }

    public static void startBackgroundSync(Context context) {
        runInBackground(context, new Runnable() {
            @Override
            public void run() {
                try {
                    sendRegistration(context);
                } catch (IllegalStateException notSent) {
                    // the token stays marked unsent and goes with the next sync
                }
            }
        });
    }

    public static void syncFcmIfNeeded(Context context) {
    }

    /** Remembers the version the market offers. */
    public static void updateMarketVersion(Context context, int version) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("market_version", version).apply();
    }

    /** The length in metres of the line through the markers. */
    public static float totalDistance(List<MapMarker> markers) {
        float total = 0;
        for (int i = 1; i < markers.size(); i++) {
            total += totalDistanceOf(markers.get(i - 1).getPosition(), markers.get(i).getPosition());
        }
        return total;
    }

    /** The area in square metres of the polygon through the markers (on the sphere). */
    public static double polygonArea(List<MapMarker> markers) {
        double radius = 6371009.0;
        double total = 0;
        int n = markers.size();
        if (n < 3) {
            return 0;
        }
        for (int i = 0; i < n; i++) {
            LatLng a = markers.get(i).getPosition();
            LatLng b = markers.get((i + 1) % n).getPosition();
            total += Math.toRadians(b.longitude - a.longitude) * (2 + Math.sin(Math.toRadians(a.latitude)) + Math.sin(Math.toRadians(b.latitude)));
        }
        return Math.abs(total * radius * radius / 2.0);
    }

    /**
     * The points of a map overlay asset (.smb), in the marker file format that RestoreMarkersFragment
     * reads: a JSON array of {address_lat, address_long, name, description, icon_type, order}, in
     * order along the line or shape. Empty when the asset is missing or unreadable.
     */
    public static List<SharedPoint> loadPointsFromAsset(Context context, String asset, CreationType type) {
        List<SharedPoint> points = new java.util.ArrayList<>();
        try (InputStream in = context.getAssets().open(asset)) {
            org.json.JSONArray array = new org.json.JSONArray(new String(readAll(in), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject item = array.getJSONObject(i);
                SharedPoint point = new SharedPoint();
                point.location = new Place(new LatLng(item.getDouble("address_lat"), item.getDouble("address_long")));
                point.title = item.getString("name");
                point.snippet = item.getString("description");
                point.iconType = IconType.fromCode(item.getString("icon_type"));
                point.kind = type;
                point.version = item.optLong("order", i);
                points.add(point);
            }
        } catch (Exception e) {
            // a missing or unreadable asset gives no points
        }
        return points;
    }

    /** The watch app was opened from the map screen: its grid item is no longer highlighted. */
    public static void openFromActivity(android.app.Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_watch_seen", true).apply();
    }

    /** Shows the view, fading it in (kind: which panel animates; all fade here). */
    public static void animateShow(Context context, android.view.View view, int kind) {
        animateShowWithCallback(context, view, kind, null);
    }

    public static void animateShowWithCallback(Context context, android.view.View view, int kind, Runnable then) {
        animate(view, 0f, 1f, android.view.View.VISIBLE, then);
    }

    /** Fades the view out and leaves it with the visibility given (INVISIBLE or GONE). */
    public static void animateVisibility(Context context, android.view.View view, int kind, int visibility) {
        animateVisibilityWithCallback(context, view, kind, visibility, null);
    }

    public static void animateVisibilityWithCallback(Context context, android.view.View view, int kind, int visibility, Runnable then) {
        animate(view, 1f, 0f, visibility, then);
    }

    private static void animate(final android.view.View view, float from, float to, final int visibility, final Runnable then) {
        android.view.animation.AlphaAnimation animation = new android.view.animation.AlphaAnimation(from, to);
        animation.setDuration(300);
        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation a) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation a) {
                view.setVisibility(visibility);
                if (then != null) {
                    then.run();
                }
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation a) {
            }
        });
        view.setVisibility(android.view.View.VISIBLE);
        view.startAnimation(animation);
    }

    /** The path of the key file of a paid layer in the map folder. */
    public static String getKeyFilePathWithPrefix(Context context, String prefix) {
        return storageRoot + prefix + ".key";
    }

    public static void showMessageDialog(android.app.Activity activity, int messageRes) {
        new android.app.AlertDialog.Builder(activity).setMessage(messageRes).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The endpoint table kept at the last start; null before the first. */
    public static String loadSavedKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("saved_config", null);
    }

    /**
     * Fetches the endpoint table, keeps it for the next start and hands it back ("" when the fetch
     * fails); stores the service configuration's values under the names the app reads them by.
     */
    public static String saveKeyFile(Context context) {
        String config = WebServiceHandler.getApiUrls(context);
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (config.length() > 0) {
            editor.putString("saved_config", config);
        }
        ServerResponse settings = WebServiceHandler.getConfig(context);
        if (settings.success) {
            editor.putString("direction_provider", settings.values[0]);
            editor.putString("SEARCH_PROVIDER", settings.values[1]);
            editor.putString("direction_encrypt", settings.values[3]);
            editor.putBoolean("log_user_location", Boolean.parseBoolean(settings.values[5]));
        }
        editor.apply();
        return config;
    }

    /** A random token for keyed tile URLs. */
    public static String nextRandomToken(Context context) {
        return Long.toHexString(new java.util.Random().nextLong());
    }

    /** Warms the animations the map screen starts with. */
    public static void initAnimationCache(android.app.Activity activity) {
        android.view.animation.AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        android.view.animation.AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
    }

    /** Starts the deferred background sync. */
    public static void startDeferredTask(android.app.Activity activity) {
        startBackgroundSync(activity.getApplicationContext());
    }

    /** The location-off dialog: offers the device's location settings. */
    public static void showConfirmDialog(final android.app.Activity activity) {
        new android.app.AlertDialog.Builder(activity).setMessage(ir.syvovel.ren.R.string.permission_location_msg)
                .setPositiveButton(ir.syvovel.ren.R.string.settings, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).setNegativeButton(ir.syvovel.ren.R.string.cancel, null).show();
    }

    /** No position is known yet. */
    public static void showErrorDialog(android.app.Activity activity) {
        makeToast(activity, activity.getString(ir.syvovel.ren.R.string.permission_location_msg), Toast.LENGTH_SHORT).show();
    }

    /** Shares a place: its name, address and a map link to its position. */
    public static void sharePointDetails(android.app.Activity activity, PlaceRecord place) {
        share(activity, place.description, place.address != null ? place.address.note : null, place.address != null ? place.address.toLatLng() : null);
    }

    /** Shares a stored point: its title, snippet and a map link to its position. */
    public static void sharePoint(android.app.Activity activity, SharedPoint point) {
        share(activity, point.title, point.snippet, point.location != null ? point.location.toLatLng() : null);
    }

    private static void share(android.app.Activity activity, String title, String text, LatLng position) {
        StringBuilder body = new StringBuilder();
        if (title != null) {
            body.append(title).append('\n');
        }
        if (text != null && text.length() > 0) {
            body.append(text).append('\n');
        }
        if (position != null) {
            body.append("https://maps.google.com/?q=").append(position.latitude).append(',').append(position.longitude);
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, body.toString().trim());
        activity.startActivity(android.content.Intent.createChooser(intent, title));
    }
    /** Charging goes through the market over the network, so it is unavailable offline. */
    public static boolean isChargeUnavailable(Context context) {
        return !isNetworkConnected(context);
    }

    /**
     * A verified purchase of a package that holds every map (its product id is one of the package
     * ids) unlocks the maps not bought yet under that token.
     */
    public static void applyPackageFilter(Context context, Announcement purchase) {
        if ("all_maps".equals(purchase.title) || "all_p_map".equals(purchase.title) || "special_pkg".equals(purchase.title)) {
            ProductDao.setPendingToken(context, purchase.title);
        }
    }

    /** Sends the paid purchases to the server in the background. */
    public static void syncPackages(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WebServiceHandler.sendPurchases(context, ProductDao.getPaidProducts(context));
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /** Reloads the purchase flags the screens read after a product changed. */
    public static void notifyPackagesChanged(Context context) {
        AdInfo all = ProductDao.getProductById(context, 8);
        AdInfo special = ProductDao.getProductById(context, 1005);
        AdInfo.sLoaded = (all != null && all.status != 0) || (special != null && special.status != 0);
    }

    /** From a screen, the same fade as from any context: kind is the panel, visibility what it is left with. */
    public static void animateVisibility(android.app.Activity activity, android.view.View view, int kind, int visibility) {
        if (view != null) {
            animateVisibilityWithCallback(activity, view, kind, visibility, null);
        }
    }

    /** Sets a view's visibility, then runs the callback. */
    public static void animateWithCallback(android.app.Activity activity, android.view.View view, int visibility, Runnable callback) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * The licence check of a product: bought when its row has left state 0 (1 bought, 2 map file
     * present, 3 downloading). A product that is not in the table is not bought.
     */
    public static boolean isMapPurchased(Context context, long productId) {
        AdInfo product = ProductDao.getProductById(context, productId);
        return product != null && product.status != 0;
    }

    /** Opens the system settings of the download manager app, where it can be enabled again. */
    public static void openDownloadsSettings(Context context) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.parse("package:com.android.providers.downloads"));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_SETTINGS).addFlags(intent.getFlags()));
        }
    }


    /** The image file decoded and turned upright as its EXIF orientation says; null when it cannot be read. */
    public static android.graphics.Bitmap loadRotatedBitmap(String path) {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new android.media.ExifInterface(path).getAttributeInt(
                    android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);
            if (orientation == android.media.ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == android.media.ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == android.media.ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (java.io.IOException e) {
            // no readable EXIF: keep the image as decoded
        }
        if (degrees == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * What a partner needs to hear about the gharar: CREATE when nothing was ever sent to it,
     * UPDATE when what it got is older than the gharar's update_version, null when it is current.
     */
    public static SaveMode getSyncAction(Context context, SharedPoint gharar, AddressRecord partner) {
        List<ScheduleRecord> logs = MessageLogDao.getMessageLogsByPartnerId(context, partner.partnerId);
        if (logs.isEmpty()) {
            return SaveMode.CREATE;
        }
        int newest = Integer.MIN_VALUE;
        for (ScheduleRecord log : logs) {
            newest = Math.max(newest, log.ghararUpdateVersion);
        }
        return newest < gharar.sortOrder ? SaveMode.UPDATE : null;
    }

    /** Clears the notifications shown for the gharar row, and their log rows. */
    public static void getKeyFilePathWithPrefix(Context context, long ghararId) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (TimeRecord log : NotificationLogDao.getNotificationLogsByGhararId(context, ghararId)) {
            manager.cancel(log.notifyId);
        }
        NotificationLogDao.deleteNotificationLogsByGhararId(context, ghararId);
    }

    /** Whether the text is an Iranian mobile number (09xxxxxxxxx, +989xxxxxxxxx or 00989xxxxxxxxx). */
    public static boolean isMobileNumber(String text) {
        return text != null && text.trim().matches("(\\+98|0098|0)9\\d{9}");
    }

    /** Whether a location can be had: a network connection or a location provider switched on. */
    public static boolean hasInternetOrHome(Context context) {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return isNetworkConnected(context)
                || manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Gets a fix and hands it to the action (which sends it to phone): the newest known fix when
     * it is under a minute old, else the next one a provider reports.
     */
    @SuppressWarnings("MissingPermission")
    public static void handleRemoteAction(final Context context, final ir.syvovel.gooshy_yab.action.SendLocationAction action, String phone) {
        final android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        if (newest != null && System.currentTimeMillis() - newest.getTime() < 60000L) {
            action.sendLocationSms(context, newest);
            return;
        }
        String provider = manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                ? android.location.LocationManager.GPS_PROVIDER : android.location.LocationManager.NETWORK_PROVIDER;
        manager.requestSingleUpdate(provider, new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                action.sendLocationSms(context, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, android.os.Looper.getMainLooper());
    }



    /** Turns mobile data on or off where the system lets the app do it. */
    public static void setToggle(Context context, boolean on) {
        android.telephony.TelephonyManager telephony = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            telephony.setDataEnabled(on);
        } catch (SecurityException e) {
            // only system apps may switch mobile data on newer systems
        }
    }

    /** Silences the ringer, or sets it back to ringing. */
    public static void setSilent(Context context, boolean silent) {
        android.media.AudioManager audio = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(silent ? android.media.AudioManager.RINGER_MODE_SILENT : android.media.AudioManager.RINGER_MODE_NORMAL);
    }


    /** Tells that the feature needs the named product, and offers the store (ProductInfoDialog). */
    public static void showPurchaseDialog(final android.app.Activity activity, String productName) {
        if (activity.isFinishing()) {
            return;
        }
        ProductInfoDialog.newInstance(0, null).show(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager(), productName);
    }

    /** Fetches the route-service keys on a background thread and stores them encrypted. */
    public static void runPendingJob(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String keys = WebServiceHandler.getGoogleKeys(context);
                    if (keys.length() > 0) {
                        writeKeyFile(getKeyFilePathWithPrefix(context, ""), keys);
                    }
                    ServerResponse secondary = WebServiceHandler.getSecondaryKeys(context);
                    if (secondary.success) {
                        writeKeyFile(getKeyFilePathWithPrefix(context, "n_"), ((android.support.v4.util.Pair<?, ?>) secondary.notices).first.toString());
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    private static void writeKeyFile(String path, String text) throws IOException {
        java.io.FileOutputStream out = new java.io.FileOutputStream(path);
        try {
            out.write(encrypt(text));
        } finally {
            out.close();
        }
    }

    /** The value rounded to the given decimal places with the BigDecimal rounding mode. */
    public static double roundDouble(double value, int places, int roundingMode) {
        return new java.math.BigDecimal(value).setScale(places, roundingMode).doubleValue();
    }

    /** A copy of the bitmap painted in the colour where it is not transparent. */
    public static android.graphics.Bitmap tintBitmap(android.graphics.Bitmap bitmap, int color) {
        android.graphics.Bitmap tinted = android.graphics.Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN));
        new android.graphics.Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }

    /** Metres between the two points. */
    public static float distance(LatLng from, LatLng to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }

    /** The image file as a bitmap; null when it cannot be read. */
    public static android.graphics.Bitmap decodeBitmapFile(String path) {
        return android.graphics.BitmapFactory.decodeFile(path);
    }

    /** Shows the view as animateShowWithCallback does, running then and after (either may be null) once it is shown. */
    public static void animateShowWithCallbacks(Context context, android.view.View view, int kind, final Runnable then, final Runnable after) {
        animateShowWithCallback(context, view, kind, new Runnable() {
            @Override
            public void run() {
                if (then != null) {
                    then.run();
                }
                if (after != null) {
                    after.run();
                }
            }
        });
    }


    /** Shows the view with a fade-in (kind: which panel animates; all fade here), then runs then. */
    public static void animateShowWithCallback(Context context, android.view.View view, int kind, boolean animate, Runnable then) {
        animateShowWithCallback(context, view, kind, then);
    }

    /** Fades the view out, leaves it with the visibility given, then runs then. */
    public static void setVisibilityAnimated(Context context, android.view.View view, int kind, int visibility, boolean animate, Runnable then) {
        animateVisibilityWithCallback(context, view, kind, visibility, then);
    }

    /** Animations preloaded by AnimationPreloadThread, by animation resource id. */
    static final java.util.Map<Integer, AnimationHolder> animationCache = new java.util.concurrent.ConcurrentHashMap<>();

    /** Shares a location as text: the title and a map link to the point. */
    public static void shareLocation(Context context, String title, Place location) {
        LatLng position = location.toLatLng();
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, (title + "\nhttps://maps.google.com/?q=" + position.latitude + "," + position.longitude).trim());
        android.content.Intent chooser = android.content.Intent.createChooser(intent, title);
        chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static GeoCoordinate toCoordinate(com.google.android.gms.maps.model.LatLng latLng) {
        return new GeoCoordinate(latLng.latitude, latLng.longitude);
    }

    /** Set once the area selector has been opened, as it may write new map files. */
    public static boolean areaSelectorOpened;

    public static void onAreaSelectorOpened() {
        areaSelectorOpened = true;
    }

    /** The camera's shutter sound, as a snapshot is taken. */
    public static void playCameraClick(Context context) {
        new android.media.MediaActionSound().play(android.media.MediaActionSound.SHUTTER_CLICK);
    }

    /**
     * Takes a snapshot of the map screen as it shows, writes it as a PNG into the maps folder, then
     * runs the callback; all on the UI thread.
     */
    public static void requestWithCallback(final android.app.Activity activity, GoogleMapHandle map, final Runnable callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                android.view.View root = activity.getWindow().getDecorView();
                android.graphics.Bitmap snapshot = android.graphics.Bitmap.createBitmap(Math.max(root.getWidth(), 1),
                        Math.max(root.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
                root.draw(new android.graphics.Canvas(snapshot));
                File folder = new File(storageRoot);
                folder.mkdirs();
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(folder, "snapshot_" + System.currentTimeMillis() + ".png"))) {
                    snapshot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    // the snapshot is not kept
                }
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }
}
