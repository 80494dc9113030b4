package unnamed;

/**
 * The navigation screen's mode codes. applyNavMode looks a code up at
 * ModeOrdinalMap.modeOrdinals[code - 1], so the codes run from 1. The error codes show the idle
 * layout, as the offline branches of routeWith do.
 */
public final class Constants {
    public static final int MODE_IDLE = 1;
    public static final int MODE_ROUTING = 2;
    public static final int MODE_NAVIGATING = 3;
    public static final int MODE_MANUAL = 4;
    public static final int MODE_ROUTE = 4;
    public static final int STATE_ERROR = MODE_IDLE;
    public static final int ROUTE_ERROR = MODE_IDLE;
    /** The mode in which the camera shows the whole route rather than following the user. */
    public static final int STATE_OVERVIEW = MODE_MANUAL;

    private Constants() {
    }
}
