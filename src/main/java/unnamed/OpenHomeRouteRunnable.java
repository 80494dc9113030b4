/*
 * Dialog action that restarts navigation toward the first saved home point, tagged "home".
 * HomeLocationClickListener creates it only when the list is non-empty, so get(0) has an element.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

import java.util.List;

final class OpenHomeRouteRunnable implements Runnable {
    private HomeLocationClickListener owner;
    private List points;

    OpenHomeRouteRunnable(HomeLocationClickListener homeLocationClickListener, List list) {
        this.owner = homeLocationClickListener;
        this.points = list;
    }

    @Override
    public final void run() {
        NavigationActivity.restartRoute(owner.activity, ((SharedPoint) points.get(0)).location.toLatLng(), "home");
    }
}
