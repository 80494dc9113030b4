package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.Collections;

/**
 * Background task that reorders loaded markers based on proximity to the
 * current viewport and then trims the marker list to a safe maximum.
 */
public final class MarkerSortTask implements Runnable {
    final BaseMapActivity activity;
    final LatLngBounds bounds;
    final float zoom;
    final LatLng center;

    public MarkerSortTask(BaseMapActivity activity, LatLngBounds bounds, float zoom, LatLng center) {
        this.activity = activity;
        this.bounds = bounds;
        this.zoom = zoom;
        this.center = center;
    }

    @Override
    public final void run() {
        try {
            // The list is locked so other marker tasks cannot change it mid-sort. A comparator
            // exception aborts the sort silently.
            synchronized (this.activity.placeMarkers) {
                Collections.sort(this.activity.placeMarkers, new MarkerDistanceComparator(this));
            }
        } catch (Exception e) {
        }
        // Trimming is posted to the UI thread because it removes markers from the map. It runs
        // even when the sort failed.
        this.activity.runOnUiThread(new MarkerTrimRunnable(this));
    }
}
