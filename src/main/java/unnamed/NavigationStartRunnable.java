/*
 * Runnable that, when run, asks the activity to show its route steps.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

public final class NavigationStartRunnable implements Runnable {
    private NavigationActivity activity;

    public NavigationStartRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showRouteSteps();
    }
}
