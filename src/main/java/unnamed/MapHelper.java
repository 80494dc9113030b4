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
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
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

    public static Toast makeToastByFlag(Context context, int textRes, boolean longDuration) {
        return makeToast(context, textRes, longDuration);
    }

    public static Toast makeToastWithDuration(Context context, int textRes, int duration) {
        return toast(context, context.getString(textRes), duration);
    }

    public static Toast showToast(Context context, int textRes, boolean longDuration) {
        return makeToast(context, textRes, longDuration);
    }

    public static Toast showToastWithDuration(Context context, int textRes, int duration) {
        return toast(context, context.getString(textRes), duration);
    }

    public static Toast makeCustomToast(Context context, String text, int duration) {
        return toast(context, text, duration);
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

    /** Whether the product with this id is bought (a product row in a state other than 0). */
    public static boolean isMapPurchased(Context context, long productId) {
        return isProductBought(context, productId);
    }

    private static boolean isProductBought(Context context, long productId) {
        AdInfo product = ProductDao.getProductById(context, productId);
        return product != null && product.status != 0;
    }

    /** Whether the app holds the Android permission. */
    public static boolean hasPermission(Context context, String permission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for an Android permission, or, for a feature key ("gharar", "bw_list", ...), offers
     * the store where the feature is bought.
     */
    public static void requestPermission(final android.app.Activity activity, final String key) {
        if (key.startsWith("android.permission.")) {
            android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{key}, 0);
            return;
        }
        new android.app.AlertDialog.Builder(activity)
                .setMessage(ir.syvovel.ren.R.string.purchase_message)
                .setPositiveButton(ir.syvovel.ren.R.string.purchase, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        android.content.Intent store = new android.content.Intent().setClassName(activity, "ir.syvovel.ren.ui.StoreActivity");
                        store.putExtra("refrence_method", key);
                        activity.startActivity(store);
                    }
                })
                .setNegativeButton(ir.syvovel.ren.R.string.cancel, null)
                .show();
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

    public static void requestPermission(Context context, long ghararId) {
        getKeyFilePathWithPrefix(context, ghararId);
    }

    public static void sharePoint(Context context, long ghararId) {
        getKeyFilePathWithPrefix(context, ghararId);
    }

    /** Whether the text is an Iranian mobile number (09xxxxxxxxx, +989xxxxxxxxx or 00989xxxxxxxxx). */
    public static boolean isMobileNumber(String text) {
        return text != null && text.trim().matches("(\\+98|0098|0)9\\d{9}");
    }

    /** Registers the device with the server in the background (after sign-in, under the new token). */
    public static void startBackgroundSync(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendRegistration(context);
            }
        }).start();
    }

    /** Reports whether this install is on a premium plan. */
    public static void reportPurchaseState(Context context) {
        Analytics.getInstance().track(AdInfo.sLoaded ? "premium" : "free");
    }

    /** A bought bundle marks the maps it covers as waiting for their token. */
    public static void applyPackageFilter(Context context, Announcement purchase) {
        if ("all_maps".equals(purchase.title) || "all_p_map".equals(purchase.title) || "special_pkg".equals(purchase.title)) {
            ProductDao.setPendingToken(context, purchase.title);
        }
    }

    public static int getStoredVersion(Context context) {
        return Preferences.getAppTime(context);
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
}
