/*
 * Click handler for the walking choice with mode 2: it fetches walking routes only when none are
 * stored and the network check passes, otherwise shows the stored ones, and in every case refits
 * the camera.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class WalkingModeClickListener
        implements View.OnClickListener {
    /**
     * This field is package-private so that WalkingLoadRunnable can reach the activity through
     * this listener.
     */
    final DirectionActivity activity;

    public WalkingModeClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (DirectionActivity.getWalkingRoutes(this.activity).size() == 0) {
            if (DirectionActivity.checkNetworkFor(this.activity)) {
                DirectionActivity.getDrivingButton(this.activity).setEnabled(true);
                DirectionActivity.getWalkingButton(this.activity).setEnabled(false);
                this.activity.updateRouteVisibility(2);
                DirectionActivity.setState(this.activity, DirectionState.LOADING_WALKING);
                // LOADING_WALKING is set first, and the request follows 1000 ms later on the main
                // handler.
                this.activity.mainHandler.postDelayed(new WalkingLoadRunnable(this),
                        1000L);
            } else {
                DirectionActivity.setState(this.activity, DirectionState.SELECTION);
            }
        } else {
            this.activity.switchMode(2);
        }

        this.activity.fitRouteBounds();
    }
}
