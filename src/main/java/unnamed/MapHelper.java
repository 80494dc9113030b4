package unnamed;

/**
 * The app's shared map helpers: storage root, permissions, locations, network and purchase checks,
 * toasts, animations and geometry. Only the members that callers use.
 */
public final class MapHelper {

    private MapHelper() {
    }
}
