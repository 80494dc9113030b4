/*
 * On click, stops treating the map as scrolled by the user, then recenters when location services
 * are on. Otherwise it shows the location dialog and still moves the camera to the last known
 * position, unless that position equals DefaultLocation.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.NavigationActivity;

public final class MyLocationClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public MyLocationClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NavigationActivity.clearUserScrolling(this.activity, false);
        LatLng currentLatLng = this.activity.getCurrentLatLng();
        if (UiHelper.isLocationEnabled(this.activity.getApplicationContext())) {
            this.activity.recenterMap();
        } else {
            NavigationActivity.showLocationDialog(this.activity);
            if (!currentLatLng.equals(DefaultLocation.location)) {
                this.activity.moveCameraTo(currentLatLng, true);
            }
        }
    }
}
