/*
 * Callback that InitMarkersRunnable passes to its work marker animation. It shows the route marker
 * view, reaching the activity through the owning runnable.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

final class RefreshMarkerRunnable implements Runnable {
    private InitMarkersRunnable owner;

    RefreshMarkerRunnable(InitMarkersRunnable initMarkersRunnable) {
        this.owner = initMarkersRunnable;
    }

    @Override
    public final void run() {
        MapHelper.animateShow(owner.activity.getApplicationContext(), NavigationActivity.getRouteMarkerView(owner.activity), 9);
    }
}
