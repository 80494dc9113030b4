/*
 * If a current position exists, moves the camera there and animates the route marker view, after
 * which RefreshMapRunnable2 shows the home and work markers again. The camera lock is released in
 * every case, so InitMarkersRunnable can run again.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.NavigationActivity;

public final class ShowCurrentRouteRunnable implements Runnable {
    final NavigationActivity activity;

    public ShowCurrentRouteRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LatLng currentLatLng = this.activity.getCurrentLatLng();
        if (currentLatLng != null) {
            this.activity.moveCameraTo(currentLatLng, true);
            MapHelper.animateVisibilityWithCallback(this.activity.getApplicationContext(), NavigationActivity.getRouteMarkerView(this.activity), 9, 4, new RefreshMapRunnable2(this));
        }
        NavigationActivity.setCameraLocked(this.activity, false);
    }
}
