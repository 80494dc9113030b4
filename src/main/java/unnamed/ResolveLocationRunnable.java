/*
 * Looks up the stored point matching a map marker and moves the marker to that point's location.
 * findLocation must return a point with a location, or run throws.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

public final class ResolveLocationRunnable implements Runnable {
    private DirectionActivity activity;
    private MapMarker location;

    public ResolveLocationRunnable(DirectionActivity directionActivity, MapMarker mapMarker) {
        activity = directionActivity;
        location = mapMarker;
    }

    @Override
    public final void run() {
        SharedPoint gharar = GhararFactory.findLocation(activity, location);
        location.setPosition(gharar.location.toLatLng());
    }
}
