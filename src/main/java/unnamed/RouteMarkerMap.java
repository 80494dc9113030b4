package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

import java.util.HashMap;

/**
 * A String-keyed map of PolylineHandle entries. It starts empty.
 */
public final class RouteMarkerMap extends HashMap<String, PolylineHandle> {
    public RouteMarkerMap(final DirectionActivity activity) {
        super();
    }

}
