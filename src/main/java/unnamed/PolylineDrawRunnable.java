/*
 * Adds a polyline to the map when run and registers it with the activity under the given route. It
 * then invalidates the map frame so that the frame redraws.
 */
package unnamed;

import com.google.android.gms.maps.model.PolylineOptions;

import ir.syvovel.ren.ui.NavigationActivity;

public final class PolylineDrawRunnable implements Runnable {
    /**
     * Both public fields must be set before run, because run reads them directly.
     */
    public PolylineOptions polylineOptions;
    public Route route;
    private NavigationActivity activity;

    public PolylineDrawRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NavigationActivity.registerPolyline(this.activity, this.route, this.activity.map.addPolyline(this.polylineOptions));
        NavigationActivity.getMapFrame(this.activity).invalidate();
    }
}
