/*
 * Moves a map marker to the position of the shared point that GhararFactory finds for that marker,
 * using the map activity for the lookup.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class RouteLoader implements Runnable {
    private MapActivity activity;
    private MapMarker marker;

    public RouteLoader(MapActivity activity, MapMarker marker) {
        this.activity = activity;
        this.marker = marker;
    }

    @Override
    public final void run() {
        SharedPoint point = GhararFactory.findLocation(activity, marker);
        marker.setPosition(point.location.toLatLng());
    }
}
