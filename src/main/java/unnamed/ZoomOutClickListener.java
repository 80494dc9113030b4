/*
 * Single-step zoom-out click handler that acts only while desDragListener.dismissed is false, then
 * restarts the auto-hide timer with 5000.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.MapActivity;

public final class ZoomOutClickListener
        implements View.OnClickListener {
    private DirectionActivity activity;

    public ZoomOutClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // ZoomOutTouchListener sets dismissed to false on each press; once the flag is true, as
        // ZoomRepeatTask.run sets it, this single step is skipped.
        if (!this.activity.desDragListener.dismissed) {
            // The new zoom is the floor of the current zoom minus one: 14.6 gives 13 and 15.0
            // gives 14.
            MapActivity.moveCamera(
                    this.activity,
                    DirectionActivity.getZoomOutMap(this.activity),
                    DirectionActivity.getZoomOutTargetMap(this.activity).getCameraPosition().target,
                    true,
                    (float) Math.floor(DirectionActivity.getZoomOutLevelMap(this.activity).getCameraPosition().zoom - 1.0F),
                    DirectionActivity.getZoomOutTiltMap(this.activity).getCameraPosition().bearing,
                    DirectionActivity.getZoomOutBearingMap(this.activity).getCameraPosition().tilt,
                    400, 0);
            // Any pending auto-hide is removed before a new one is scheduled with 5000.
            this.activity.removeAutoHide(0);
            this.activity.scheduleAutoHide(5000);
        }
    }
}
