package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens waiting for an SMS sign-in code, from the moment the server sends it until the
 * code is used or the number changed.
 */
public final class UnreadCountNotifier {
    private static final List<Activity> listeners = new ArrayList<>();

    private UnreadCountNotifier() {
    }

    public static synchronized void addListener(Activity activity) {
        if (!listeners.contains(activity)) {
            listeners.add(activity);
        }
    }

    public static synchronized void removeListener(Activity activity) {
        listeners.remove(activity);
    }
}
