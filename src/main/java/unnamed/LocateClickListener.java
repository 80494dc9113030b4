/*
 * Handles the locate button. It hides any point detail and sets camera mode 0. It then moves the
 * camera, at the same zoom, to the current position if that position is on screen, or else to the
 * current camera target.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.NavigationActivity;

public final class LocateClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public LocateClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NavigationActivity.callHidePointDetail(this.activity);
        this.activity.setCameraMode(0);
        // In any state other than overview, auto-follow is paused with an argument of 5000.
        if (NavigationActivity.getNavMode(this.activity) != Constants.STATE_OVERVIEW) {
            this.activity.pauseAutoFollow(5000);
        }
        LatLng latLng = this.activity.map.getCameraPosition().target;
        // Use the last known location only when it lies inside the visible map area
        if (this.activity.map.getProjection().getVisibleRegion().latLngBounds.contains(this.activity.getCurrentLatLng())) {
            latLng = this.activity.getCurrentLatLng();
        }
        this.activity.moveCameraTo(latLng, true, this.activity.map.getCameraPosition().zoom, 0.0f, 0.0f);
    }
}
