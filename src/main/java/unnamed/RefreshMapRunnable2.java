/*
 * Callback that ShowCurrentRouteRunnable passes to its route marker animation. It shows the work
 * marker view and then the home marker view, using the same values (9 and 7) that
 * InitMarkersRunnable uses for them.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

final class RefreshMapRunnable2 implements Runnable {
    private ShowCurrentRouteRunnable owner;

    RefreshMapRunnable2(ShowCurrentRouteRunnable showCurrentRouteRunnable) {
        this.owner = showCurrentRouteRunnable;
    }

    @Override
    public final void run() {
        MapHelper.animateShow(owner.activity.getApplicationContext(), NavigationActivity.getWorkMarkerView(owner.activity), 9);
        MapHelper.animateShow(owner.activity.getApplicationContext(), NavigationActivity.getHomeMarkerView(owner.activity), 7);
    }
}
