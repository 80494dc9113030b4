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
        this.activity.updateMapUi();
        try {
            BoundsAccumulator acc = new BoundsAccumulator();
            Iterator iterator = this.points.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                int i = 1;
                if (!hasNext) break;
                LatLng point = (LatLng) iterator.next();
                // Latitude uses plain min/max. Longitude needs the wrap-aware handling below.
                acc.minLat = Math.min(acc.minLat, point.latitude);
                acc.maxLat = Math.max(acc.maxLat, point.latitude);
                double pointLng = point.longitude;
                // west stays NaN until the first point, which sets both edges.
                if (Double.isNaN(acc.west)) {
                    acc.west = pointLng;
                    acc.east = pointLng;
                    continue;
                }
                // Longitude already inside the current west-east range (which may wrap the antimeridian)
                if (!(acc.west <= acc.east ? acc.west <= pointLng && pointLng <= acc.east : acc.west <= pointLng || pointLng <= acc.east)) {
                    i = 0;
                }
                if (i != 0) continue;
                if (LatLngBounds.a(acc.west, pointLng) < LatLngBounds.b(acc.east, pointLng)) {
                    acc.west = pointLng;
                    continue;
                }
                acc.east = pointLng;
            }
            // An empty point list throws here, and the outer catch swallows it, so the camera does
            // not move.
            GeneralUtils.checkArgument(!Double.isNaN(acc.west), "no included points");
            LatLngBounds bounds = new LatLngBounds(new LatLng(acc.minLat, acc.west), new LatLng(acc.maxLat, acc.east));
            LatLngBounds expanded = BaseMapActivity.expandBounds(0.001, bounds);
            CameraUpdateHandle update = UiHelper.newCameraUpdate(expanded, this.width, this.height, MapHelper.dpFromPx(this.activity.getApplicationContext(), this.padding));
            GoogleMapHandle map = this.activity.mapHandle;
            try {
                // A RemoteException is rethrown unchecked and then caught below, so a failed move
                // is silent.
                map.delegate.moveCamera(update.wrapped);
            } catch (RemoteException exception) {
                throw new RuntimeRemoteException(exception);
            }
        } catch (Exception e) {
        }
    }
}
