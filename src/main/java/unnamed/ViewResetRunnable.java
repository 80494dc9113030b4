/*
 * Keeps a reference to the activity so recenterMap runs whenever the runnable is posted.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

/**
 * Deferred recenterMap call.
 */
public final class ViewResetRunnable implements Runnable {
    private NavigationActivity activity;

    public ViewResetRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.recenterMap();
    }
}
