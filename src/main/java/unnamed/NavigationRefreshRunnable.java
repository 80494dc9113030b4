/*
 * When run, requests a route from the activity using the route option and flag the activity holds
 * at that moment.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

public final class NavigationRefreshRunnable implements Runnable {
    private NavigationActivity activity;

    public NavigationRefreshRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.routeWith(NavigationActivity.getRouteOption(this.activity), NavigationActivity.getRouteFlag(this.activity));
    }
}
