/*
 * Cluster manager for SharedPoint items that also makes its BaseMapActivity redraw markers each
 * time the map camera stops moving.
 */
package unnamed;

import android.content.Context;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapMarkerAdapter extends ClusterManager<SharedPoint> {
    private BaseMapActivity activity;

    public MapMarkerAdapter(BaseMapActivity baseMapActivity, Context context, GoogleMapHandle googleMapHandle) {
        super(context, googleMapHandle);
        this.activity = baseMapActivity;
    }

    @Override
    public final void onCameraIdle() {
        // The base handling runs before the activity clears its clusters and refreshes its
        // markers.
        super.onCameraIdle();
        this.activity.clearClusters();
        this.activity.refreshMarkers();
    }
}
