/*
 * Deferred task that requests routes again with the flag and option the activity holds when the
 * task runs, not the values present when it was constructed.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

public final class RefreshRouteRunnable
        implements Runnable {

    private DirectionActivity activity;

    public RefreshRouteRunnable(DirectionActivity directionActivity) {
        this.activity = directionActivity;
    }

    @Override
    public final void run() {
        this.activity.routeWith(DirectionActivity.getRouteFlag(this.activity), DirectionActivity.isRouteOption(this.activity));
    }
}
