/*
 * Reads the map's visible bounds, camera target and zoom, then starts a new thread running
 * PlacesFetchTask. That task reads lastCenter and lastZoom on this object to judge whether the
 * camera has changed enough, and writes them back after a successful fetch.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * Runnable that starts a places fetch for the current camera position
 * and remembers the last fetched center and zoom.
 */
public final class MapMoveHandler implements Runnable {
    final BaseMapActivity activity;
    final boolean forced;
    LatLng lastCenter;
    float lastZoom;

    public MapMoveHandler(BaseMapActivity activity, boolean forced) {
        this.activity = activity;
        this.forced = forced;
        // Starting at (0,0) and zoom 0 means the first fetch passes the zoom check whenever the
        // zoom is above 0.3.
        this.lastCenter = new LatLng(0.0, 0.0);
        this.lastZoom = 0.0F;
    }

    @Override
    public final void run() {
        if (this.activity.mapHandle == null) {
            return;
        }
        LatLngBounds bounds = this.activity.mapHandle.getProjection().getVisibleRegion().latLngBounds;
        LatLng center = this.activity.mapHandle.getCameraPosition().target;
        float zoom = this.activity.mapHandle.getCameraPosition().zoom;
        // Every call starts a fresh thread, and earlier fetches are not cancelled.
        new Thread(new PlacesFetchTask(this, zoom, center, bounds)).start();
    }
}
