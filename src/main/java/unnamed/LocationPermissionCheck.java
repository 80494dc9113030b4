/*
 * Fits the map to the route bounds only when the app holds fine or coarse location permission;
 * with neither, run does nothing. Coarse is checked only when fine is missing.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import ir.syvovel.ren.direction.DirectionActivity;

public final class LocationPermissionCheck implements Runnable {
    private DirectionActivity activity;

    public LocationPermissionCheck(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            activity.fitRouteBounds();
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            activity.fitRouteBounds();
        }
    }
}
