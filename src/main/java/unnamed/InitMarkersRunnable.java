/*
 * Runs only while the camera is unlocked and locks it first, so repeated posts do nothing until
 * ShowCurrentRouteRunnable unlocks it. It then animates the home and work marker views, handing
 * the work animation a callback that shows the route marker view.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

public final class InitMarkersRunnable implements Runnable {
    final NavigationActivity activity;

    public InitMarkersRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!NavigationActivity.isCameraLocked(this.activity)) {
            NavigationActivity.setCameraLocked(this.activity, true);
            MapHelper.animateVisibility(this.activity.getApplicationContext(), NavigationActivity.getHomeMarkerView(this.activity), 7, 4);
            MapHelper.animateVisibilityWithCallback(this.activity.getApplicationContext(), NavigationActivity.getWorkMarkerView(this.activity), 9, 4, new RefreshMarkerRunnable(this));
        }
    }
}
