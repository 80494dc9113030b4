/*
 * Zoom step used while a button is held: while enabled, it sets dismissed, raises the zoom by
 * 0.033333335 and posts the activity's srcDragListener again after 33 ms.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.BaseMapActivity;

public final class ZoomRepeatTask
        extends RunnableTask {

    private DirectionActivity activity;

    public ZoomRepeatTask(DirectionActivity activity) {
        this.activity = activity;
    }


    // While the button is held, steps the zoom a little and reschedules itself.
    @Override
    public final void run() {
        if (this.enabled) {
            // dismissed is the flag that ZoomInClickListener and ZoomOutClickListener test on
            // their drag listeners before taking a single step.
            this.dismissed = true;
            // From zoom 15.0 one step gives about 15.033; if each 33 ms post runs a step, about
            // thirty steps per second add roughly one level.
            BaseMapActivity.moveCamera(
                    this.activity,
                    DirectionActivity.getZoomStepMap(this.activity),
                    DirectionActivity.getZoomStepTargetMap(this.activity).getCameraPosition().target,
                    true,
                    DirectionActivity.getZoomStepLevelMap(this.activity).getCameraPosition().zoom + 0.033333335f,
                    33,
                    0);
            this.activity.mainHandler.postDelayed(this.activity.srcDragListener, 33);
        }
    }
}
