/*
 * Click handler for the driving choice: it fetches driving routes only when none are stored and
 * the network check passes, otherwise shows the stored ones, and in every case refits the camera
 * to the route.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class DrivingModeClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public DrivingModeClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only an empty driving list starts a request; a non-empty one is shown again through
        // switchMode(1) with no new fetch.
        if (DirectionActivity.getDrivingRoutes(this.activity).size() == 0) {
            if (DirectionActivity.checkNetworkFor(this.activity)) {
                DirectionActivity.getDrivingButton(this.activity).setEnabled(false);
                DirectionActivity.getWalkingButton(this.activity).setEnabled(true);
                this.activity.updateRouteVisibility(1);
                this.activity.routeWith(1, true);
                // RouteResultTask.onDirectionsLoaded keeps results only while the state is
                // LOADING_DRIVEING, LOADING_WALKING or LOADING_NAVIGATION.
                DirectionActivity.setState(this.activity, DirectionState.LOADING_DRIVEING);
            } else {
                DirectionActivity.setState(this.activity, DirectionState.SELECTION);
            }
        } else {
            this.activity.switchMode(1);
        }

        this.activity.fitRouteBounds();
    }
}
