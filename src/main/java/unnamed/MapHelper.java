package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import ir.syvovel.ren.helper.WebServiceHandler;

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
}
