/*
 * Moves a stored address to a marker's current position. It looks up the shared point by the
 * request's numeric id, updates that point's location address, then refreshes the map.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class LoadLocationRunnable implements Runnable {
    private MapActivity activity;
    private JsonRecord request;
    private MapMarker callback;

    public LoadLocationRunnable(MapActivity activity, JsonRecord request, MapMarker callback) {
        this.activity = activity;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Any exception skips the remaining steps silently, including refreshMap(); a non-numeric
        // id, for example, fails in Long.parseLong.
        try {
            SharedPoint sharedPoint = GhararRepository.getById(this.activity, Long.parseLong(this.request.getId()));
            // The position comes from the marker and the zoom from the current camera.
            AddressDao.updateAddress(this.activity, sharedPoint.location.id, new Place(this.callback.getPosition(), this.activity.map.getCameraPosition().zoom));
            this.activity.refreshMap();
        } catch (Exception ignored) {
        }
    }
}
