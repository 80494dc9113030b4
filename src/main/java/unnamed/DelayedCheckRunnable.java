/*
 * Collapses the activity's sheet, either at once or one second later. When sheet animation is
 * allowed, it schedules a DelayedNavRunnable for 1000 ms and clears the flag, so the next run
 * collapses immediately.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class DelayedCheckRunnable implements Runnable {
    final MapActivity activity;

    public DelayedCheckRunnable(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(MapActivity.accessAllowSheetAnimation(this.activity)) {
            this.activity.mHandler.postDelayed(new DelayedNavRunnable(this), 1000L);
            MapActivity.accessSetAllowSheetAnimation(this.activity, false);
        } else {
            MapActivity.accessCollapseSheet(this.activity);
        }

    }
}
