package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.Iterator;
import java.util.List;

/**
 * Runnable that moves the camera to fit a list of points inside
 * the given pixel width/height with a configured viewport padding.
 */
public final class CameraBoundsAnimator implements Runnable {
    private BaseMapActivity activity;
    private List points;
    private int width;
    private int height;
    private int padding;

    public CameraBoundsAnimator(BaseMapActivity activity, List points, int width, int height, int padding) {
        this.activity = activity;
        this.points = points;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final void run() {
        // Runs before the bounds are computed, so it still runs when the fit fails.
        this.activity.syncControls();
        try {
            LatLngBounds.Builder acc = LatLngBounds.builder();
            Iterator iterator = this.points.iterator();
            while (iterator.hasNext()) {
                // Latitude uses plain min/max; longitude is widened the shorter way, across the
                // antimeridian if need be.
                acc.include((LatLng) iterator.next());
            }
            // An empty point list throws here, and the outer catch swallows it, so the camera does
            // not move.
            LatLngBounds bounds = acc.build();
            LatLngBounds expanded = BaseMapActivity.expandBounds(0.001, bounds);
            CameraUpdateHandle update = CameraUpdateHandle.toBounds(expanded, this.width, this.height, MapHelper.dpFromPx(this.activity.getApplicationContext(), this.padding));
            GoogleMapHandle map = this.activity.mapHandle;
            try {
                // A RemoteException is rethrown unchecked and then caught below, so a failed move
                // is silent.
                map.delegate.moveCamera(update.update);
            } catch (RemoteException exception) {
                throw new RuntimeRemoteException(exception);
            }
        } catch (Exception e) {
        }
    }
}
