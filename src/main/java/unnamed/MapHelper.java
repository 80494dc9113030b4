package unnamed;

/**
 * The app's shared map helpers: storage root, permissions, locations, network and purchase checks,
 * toasts, animations and geometry. Only the members that callers use.
 */
public final class MapHelper {

    private MapHelper() {
    }

    /**
     * Whether Google Play services can serve the map and location. The map renderer and location
     * client here are the in-tree stand-ins, which are always available.
     */
    public static boolean isGooglePlayAvailable(android.content.Context context) {
        return true;
    }
}
