/*
 * When run, schedules a DelayedToastRunnable on the activity's handler to fire 2000 ms later.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

public final class DelayedRefreshRunnable implements Runnable {
    final NavigationActivity activity;

    public DelayedRefreshRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NavigationActivity.getHandler(this.activity).postDelayed(new DelayedToastRunnable(this), 2000L);
    }
}
