/*
 * On click, moves the camera to the planner's current source, passing true and the current zoom.
 * The click throws if no source is set.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class OnSourceClickListener implements View.OnClickListener {
    private DirectionActivity activity;

    public OnSourceClickListener(DirectionActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.moveCameraTo(DirectionActivity.getSrcPoint(activity).toLatLng(), true, DirectionActivity.getSrcClickMap(activity).getCameraPosition().zoom);
    }
}
