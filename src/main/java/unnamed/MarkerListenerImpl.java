/*
 * Marker-action callback bound to one map position. isTypeEnabled places a marker of the given
 * creation type there. For the source or destination type, it also stores the point and
 * reschedules the matching marker runnable. Item selection passes straight to the planner.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.direction.DirectionActivity;

public final class MarkerListenerImpl implements MarkerActionCallback {
    private DirectionActivity activity;
    private LatLng position;

    public MarkerListenerImpl(DirectionActivity activity, LatLng latLng) {
        this.activity = activity;
        position = latLng;
    }

    /**
     * Returns true for every type. Types other than source and destination only get the marker
     * placed, using the current zoom.
     */
    @Override
    public final boolean isTypeEnabled(CreationType type) {
        DirectionActivity.placeMarker(activity, type, new Place(position, DirectionActivity.getMarkerMap(activity).getCameraPosition().zoom));
        if (type.equals(CreationType.SRC_ICON_TYPE)) {
            DirectionActivity.setSrcPoint(activity, new Place(position, DirectionActivity.getSrcMarkerMap(activity).getCameraPosition().zoom));
            // Removing before posting keeps at most one pending source runnable. The zero delay
            // still defers it until after this callback returns.
            DirectionActivity.getSrcHandler(activity).removeCallbacks(DirectionActivity.getSrcMarkerRunnable(activity));
            DirectionActivity.getSrcHandler(activity).postDelayed(DirectionActivity.getSrcMarkerRunnable(activity), 0);
        }
        if (type.equals(CreationType.DES_ICON_TYPE)) {
            DirectionActivity.setDesPoint(activity, new Place(position, DirectionActivity.getDesMarkerMap(activity).getCameraPosition().zoom));
            // Same remove-then-post pattern for the destination handler and its runnable.
            DirectionActivity.getDesHandler(activity).removeCallbacks(DirectionActivity.getDesMarkerRunnable(activity));
            DirectionActivity.getDesHandler(activity).postDelayed(DirectionActivity.getDesMarkerRunnable(activity), 0);
        }
        return true;
    }

    @Override
    public final void onItemSelected(SharedPoint gharar) {
        activity.onItemSelected(gharar);
    }
}
