/*
 * Moves a stored place to where its marker was dragged. It finds the record by placeRef's id,
 * updates that record's address with the marker position and current zoom, reloads the markers and
 * saves true through saveMarkerDeleted.
 */
package unnamed;

import android.util.Log;

import ir.syvovel.ren.direction.DirectionActivity;

public final class FetchPlaceRunnable implements Runnable {
    private DirectionActivity activity;
    private JsonRecord placeRef;
    private MapMarker location;

    public FetchPlaceRunnable(DirectionActivity activity, JsonRecord data, MapMarker addmarkermodel) {
        this.activity = activity;
        placeRef = data;
        location = addmarkermodel;
    }

    @Override
    public final void run() {
        // Any failure is logged, including a non-numeric id; steps that already ran are not
        // undone.
        try {
            SharedPoint gharar = GhararRepository.getById(activity, Long.parseLong(placeRef.getId()));
            // If getById returns null, the resulting NullPointerException lands in the same catch
            // as every other failure.
            AddressDao.updateAddress(activity, gharar.location.id, new Place(location.getPosition(), DirectionActivity.getPlaceMap(activity).getCameraPosition().zoom));
            activity.loadMarkers();
            MapHelper.saveMarkerDeleted(activity, true);
        } catch (Exception e) {
            Log.e("FetchPlaceRunnable", "Could not move place to dragged marker", e);
        }
    }
}
