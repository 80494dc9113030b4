package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's tracking controller, which is not served: whether tracking is
 * on, and the backend whose component is refreshed when it is switched on.
 */
public final class TrackingController {
    private static TrackingController instance;

    public boolean trackingEnabled;
    public final Backend backend = new Backend();

    public static synchronized TrackingController getInstance(Context context) {
        if (instance == null) {
            instance = new TrackingController();
        }
        return instance;
    }

    public static final class Backend {
        private final Component component = new Component();

        public Component getComponent() {
            return component;
        }
    }

    /** The tracking component: each refresh starts a new session in the analytics stand-in. */
    public static final class Component {
        public void refresh() {
            Analytics.getInstance().track("tracking session");
        }
    }
}
