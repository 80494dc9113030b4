/*
 * When run, calls passThrough on the planner with true; HideProgressRunnable is the counterpart
 * that passes false.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

public final class ShowProgressRunnable implements Runnable {
    private DirectionActivity activity;

    public ShowProgressRunnable(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DirectionActivity.passThrough(activity, true);
    }
}
