/*
 * Delayed step posted by DelayedCheckRunnable; when the 1000 ms delay ends it collapses the sheet
 * of that runnable's activity.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

final class DelayedNavRunnable implements Runnable {
    private DelayedCheckRunnable parent;

    DelayedNavRunnable(DelayedCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MapActivity.accessCollapseSheet(this.parent.activity);
    }
}
