/*
 * Calls fitRouteBounds on the planner when run, without the permission check that
 * LocationPermissionCheck performs first.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

public final class UpdateRunnable implements Runnable {
    private DirectionActivity activity;

    public UpdateRunnable(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.fitRouteBounds();
    }
}
