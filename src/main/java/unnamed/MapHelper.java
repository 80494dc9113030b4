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

    /** Whether the product (a map or a feature such as 1001, saved routes and voice) is bought. */
    public static boolean isMapPurchased(Context context, long productId) {
        AdInfo product = ProductDao.getProductById(context, productId);
        return product != null && product.status != 0;
    }

    /** Tells that the feature needs the named product, and offers the store. */
    public static void showPurchaseDialog(final android.app.Activity activity, String productName) {
        if (activity.isFinishing()) {
            return;
        }
        new android.app.AlertDialog.Builder(activity).setTitle(productName)
                .setMessage(android.text.Html.fromHtml(activity.getString(ir.syvovel.ren.R.string.productInfoText)))
                .setPositiveButton(ir.syvovel.ren.R.string.go_to_store, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        activity.startActivity(new android.content.Intent().setClassName(activity, "ir.syvovel.ren.ui.StoreActivity"));
                    }
                }).show();
    }

    /** The file holding the route-service keys the web service hands out (prefix "" or "n_"). */
    public static String getKeyFilePathWithPrefix(Context context, String prefix) {
        return new File(context.getFilesDir(), prefix + "route_keys").getAbsolutePath();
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
}
