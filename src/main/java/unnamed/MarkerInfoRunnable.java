/*
 * Builds the arc menu for a position captured at construction by calling createArcMenu with true
 * as its second argument, and shows it immediately.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.MapActivity;

public final class MarkerInfoRunnable implements Runnable {
    private MapActivity activity;
    private LatLng position;

    public MarkerInfoRunnable(MapActivity activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        this.activity.createArcMenu(this.position, true).show();
    }
}
