/*
 * Start-up sequence for the map screen. It first hands an InitCallback to runInBackground, then on
 * the calling thread sets up the animation cache, runs the pending job, starts the deferred task
 * and calls syncFcmIfNeeded.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class InitRunnable implements Runnable {
    final MapActivity activity;

    public InitRunnable(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runInBackground(new InitCallback(this));
        MapHelper.initAnimationCache(this.activity);
        MapHelper.runPendingJob(this.activity);
        MapHelper.startDeferredTask(this.activity);
        MapHelper.syncFcmIfNeeded(this.activity.getApplicationContext());
        this.activity.getApplicationContext();
    }
}
