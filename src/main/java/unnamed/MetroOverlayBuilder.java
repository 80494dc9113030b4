/*
 * On the UI thread, sets every cached metro PolylineOptions and MarkerOptions to the visibility
 * flag from isBusinessVisible and adds it to the task's map. It then stores the resulting handles
 * on the task's activity. Polylines are added first, then the station markers from the extra
 * cache, then the line labels, so the marker list holds stations before labels.
 */
package unnamed;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that constructs and assigns metro polylines and markers
 * to the map on the UI thread.
 */
final class MetroOverlayBuilder implements Runnable {
    private MetroLoadTask task;

    MetroOverlayBuilder(MetroLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // One flag sets the visibility of every polyline and marker.
            boolean nightMode = UiHelper.isBusinessVisible(this.task.hostActivity.getApplicationContext());
            List<PolylineHandle> polylineHandles = new ArrayList<PolylineHandle>();
            int i = 0;
            while (i < BaseMapActivity.getPolylines().size()) {
                ((PolylineOptions) BaseMapActivity.getPolylines().get(i)).visible(nightMode);
                polylineHandles.add(this.task.mapHandle.addPolyline((PolylineOptions) BaseMapActivity.getPolylines().get(i)));
                ++i;
            }
            int i2 = 0;
            List<MapMarker> markerHandles = new ArrayList<>();
            for (i2 = 0; i2 < BaseMapActivity.getMarkerOptionsExtra().size(); ++i2) {
                ((MarkerOptions) BaseMapActivity.getMarkerOptionsExtra().get(i2)).visible(nightMode);
                markerHandles.add(this.task.mapHandle.addMarker((MarkerOptions) BaseMapActivity.getMarkerOptionsExtra().get(i2)));
            }
            i2 = 0;
            while (i2 < BaseMapActivity.getMarkerOptionsCache().size()) {
                ((MarkerOptions) BaseMapActivity.getMarkerOptionsCache().get(i2)).visible(nightMode);
                markerHandles.add(this.task.mapHandle.addMarker((MarkerOptions) BaseMapActivity.getMarkerOptionsCache().get(i2)));
                ++i2;
            }
            // Handles are assigned only after every add succeeds. If an exception occurs, overlays
            // already added stay on the map but the activity keeps its old lists.
            this.task.activity.polylineHandles = polylineHandles;
            this.task.activity.markers = markerHandles;
        } catch (Exception e) {
        }
    }
}
