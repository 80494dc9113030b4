/*
 * Adds the prepared polyline options to the planner's map and records the returned line against
 * its route. It then invalidates the bounds view. Callers must set both public fields before
 * posting it, because the constructor fills only the activity.
 */
package unnamed;

import com.google.android.gms.maps.model.PolylineOptions;

import ir.syvovel.ren.direction.DirectionActivity;

public final class AddPolylineRunnable implements Runnable {
    public PolylineOptions options;
    public Route route;
    private DirectionActivity activity;

    public AddPolylineRunnable(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DirectionActivity.registerPolyline(activity, route, DirectionActivity.getPolylineMap(activity).addPolyline(options));
        DirectionActivity.getBoundsView(activity).invalidate();
    }
}
