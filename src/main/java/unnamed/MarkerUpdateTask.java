/*
 * Turns each incoming pair of place and MarkerOptions into a map marker and builds pairs of place
 * and MapMarker, optionally handing each to addMarkerView. When no new markers arrive and visible
 * is set, it instead re-shows existing markers whose place title matches. It then appends the new
 * pairs to the activity and sorts them for the current camera.
 */
package unnamed;

import android.support.v4.util.Pair;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that adds markers for the given places to the map and
 * updates the activity's marker list.
 */
public final class MarkerUpdateTask implements Runnable {
    private BaseMapActivity activity;
    private List markers;
    private boolean visible;
    private boolean notifyMap;
    private List places;

    public MarkerUpdateTask(BaseMapActivity activity, List markers, boolean visible, boolean notifyMap, List places) {
        this.activity = activity;
        this.markers = markers;
        this.visible = visible;
        this.notifyMap = notifyMap;
        this.places = places;
    }

    @Override
    public final void run() {
        ArrayList list = new ArrayList();
        for (Pair pair : (List<Pair>) markers) {
            MapMarker marker = this.activity.mapHandle.addMarker((MarkerOptions) pair.second);
            // Below zoom 14 the marker is always hidden. At 14 or more with visible false, it
            // keeps the visibility its options gave it.
            if (this.activity.mapHandle.getCameraPosition().zoom < 14.0F) {
                marker.setVisible(false);
            } else if (visible) {
                marker.setVisible(true);
            }
            Pair pair2 = new Pair(pair.first, (MapMarker) marker);
            list.add(pair2);
            if (notifyMap) {
                this.activity.addMarkerView(pair2);
            }
        }
        try {
            synchronized (this.activity.placeMarkers) {
                // Only the first stored pair with a matching titleText is shown, because of the
                // break. An exception here ends the re-show pass for all remaining places.
                if (visible && markers.size() == 0) {
                    for (PlaceRecord place : (List<PlaceRecord>) places) {
                        for (Pair pair : this.activity.placeMarkers) {
                            if (((PlaceRecord) pair.first).titleText.equals(place.titleText)) {
                                ((MapMarker) pair.second).setVisible(true);
                                if (notifyMap) {
                                    this.activity.addMarkerView(pair);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // appendPlaceMarkers runs before sortMarkers, so the sort is queued after the new markers
        // are handed over.
        BaseMapActivity.appendPlaceMarkers(this.activity, list);
        // The sort uses the camera as it is now, not as it was when the markers were requested.
        BaseMapActivity.sortMarkers(this.activity, this.activity.mapHandle.getProjection().getVisibleRegion().latLngBounds, this.activity.mapHandle.getCameraPosition().target, this.activity.mapHandle.getCameraPosition().zoom);
    }
}
