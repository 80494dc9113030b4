package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * MapCallback implementation that removes the scheduled refresh and hide
 * tasks and clears the activity's pending tasks.
 */
public final class MapCallbackCanceler implements MapCallback {
    private BaseMapActivity activity;

    public MapCallbackCanceler(BaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        // hideTask is removed only when refreshTask exists; clearPendingTasks always runs.
        if (this.activity.refreshRunnable != null) {
            BaseMapActivity.getHandler(this.activity).removeCallbacks(this.activity.refreshRunnable);
            BaseMapActivity.getHandler(this.activity).removeCallbacks(this.activity.moveRunnable);
        }
        this.activity.clearPendingTasks();
    }
}
