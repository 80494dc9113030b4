/*
 * On click, moves the camera to the planner's current destination, passing true and the current
 * zoom. The click throws if no destination is set.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class OnDestinationClickListener implements View.OnClickListener {
    private DirectionActivity activity;

    public OnDestinationClickListener(DirectionActivity directionActivity) {
        activity = directionActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.moveCameraTo(DirectionActivity.getDesPoint(activity).toLatLng(), true, DirectionActivity.getDesClickMap(activity).getCameraPosition().zoom);
    }
}
