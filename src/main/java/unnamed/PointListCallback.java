/*
 * Marker-dialog listener for the point list. On onMarkersChanged it sets the saveMarkerDeleted
 * flag, reloads points through the adapter and rebuilds the adapter's lists; onMarkerSaved does
 * nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class PointListCallback implements MarkerDialogListener {
    private SetLocationClickListener owner;

    @Override
    public void onMarkerSaved(SharedPoint point) {
    }

    PointListCallback(SetLocationClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onMarkersChanged() {
        MapHelper.saveMarkerDeleted(this.owner.adapter.activity, true);
        PointListAdapter adapter = this.owner.adapter;
        List<SharedPoint> points = this.owner.adapter.loadPoints();
        // getItem reads visiblePoints, so ArrayAdapter's own list is emptied with clear().
        adapter.clear();

        // visiblePoints is refilled with every loaded point, so any filter in effect is dropped.
        adapter.visiblePoints.clear();
        for(SharedPoint point : points) {
            adapter.visiblePoints.add(point);
        }

        adapter.addAll(adapter.visiblePoints);
        // allPoints gets its own copy, separate from visiblePoints.
        adapter.allPoints = new ArrayList<>(points);
        adapter.notifyDataSetChanged();
    }
}
