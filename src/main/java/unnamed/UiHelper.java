package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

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

    /** Reports a user action to analytics. */
    public static void logAction(Context context, String action) {
        Analytics.getInstance().track(action);
    }

    public static void logAction(Context context, String label, String category, String action) {
        Analytics.getInstance().track(category + "_" + action + "_" + label);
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

    /** Julian day number of a Persian date; month is zero-based. See PersianCalendar. */
    public static long toJulianDay(long persianYear, int month, int day) {
        return PersianCalendar.toJulianDay(persianYear, month, day);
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
}
