package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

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
}
