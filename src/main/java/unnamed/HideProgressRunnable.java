/*
 * When run, calls passThrough on the planner with false; ShowProgressRunnable is the counterpart
 * that passes true.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

public final class HideProgressRunnable implements Runnable {
    private DirectionActivity activity;

    public HideProgressRunnable(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DirectionActivity.passThrough(activity, false);
    }
}
