package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics SDK, which is not served: it keeps each tracked event in memory and
 * writes it to the log instead of sending it anywhere.
 */
public final class Analytics {
    private static final Analytics instance = new Analytics();
    private final java.util.List<String> events = new java.util.ArrayList<>();

    public static Analytics getInstance() {
        return instance;
    }

    public synchronized void track(String event) {
        events.add(event);
        Log.d("Analytics", event);
    }

    public void log(String event) {
        track(event);
    }

    public void logEvent(String event) {
        track(event);
    }
}
