/*
 * While the inherited enabled flag is set, each run marks the task dismissed and moves the drag
 * map toward the drag target one zoom step lower.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapScrollTask extends RunnableTask {
    private DirectionActivity activity;

    public MapScrollTask(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.enabled) {
            this.dismissed = true;
            // Zooms out a little every frame and schedules the next frame
            BaseMapActivity.moveCamera(this.activity, DirectionActivity.getDragMap(this.activity), DirectionActivity.getDragTargetMap(this.activity).getCameraPosition().target, true, DirectionActivity.getDragZoomMap(this.activity).getCameraPosition().zoom - 0.033333335f, 33, 0);
            this.activity.mainHandler.postDelayed(this.activity.desDragListener, 33);
        }
    }
}
