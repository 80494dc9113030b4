/*
 * Single-step zoom-in click handler that acts only while srcDragListener.dismissed is false, then
 * restarts the auto-hide timer with 5000.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.MapActivity;

public final class ZoomInClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public ZoomInClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // ZoomInTouchListener sets dismissed to false on each press; once the flag is true, as
        // ZoomRepeatTask.run sets it, this single step is skipped.
        if (!this.activity.srcDragListener.dismissed) {
            // The new zoom is the floor of the current zoom plus one: 14.6 gives 15 and 15.0 gives
            // 16.
            MapActivity.moveCamera(
                    this.activity,
                    DirectionActivity.getZoomInMap(this.activity),
                    DirectionActivity.getZoomInTargetMap(this.activity).getCameraPosition().target,
                    true,
                    (float) Math.floor(DirectionActivity.getZoomInLevelMap(this.activity).getCameraPosition().zoom + 1.0F),
                    DirectionActivity.getZoomInTiltMap(this.activity).getCameraPosition().bearing,
                    DirectionActivity.getZoomInBearingMap(this.activity).getCameraPosition().tilt,
                    400, 0);
            // Any pending auto-hide is removed before a new one is scheduled with 5000.
            this.activity.removeAutoHide(0);
            this.activity.scheduleAutoHide(5000);
        }
    }
}
