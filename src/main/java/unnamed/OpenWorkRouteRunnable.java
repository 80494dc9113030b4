/*
 * Dialog action that restarts navigation toward the first saved work point, tagged "work".
 * WorkLocationClickListener creates it only when the list is non-empty, so get(0) has an element.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

import java.util.List;

final class OpenWorkRouteRunnable implements Runnable {
    private WorkLocationClickListener owner;
    private List points;

    OpenWorkRouteRunnable(WorkLocationClickListener workLocationClickListener, List list) {
        this.owner = workLocationClickListener;
        this.points = list;
    }

    @Override
    public final void run() {
        NavigationActivity.restartRoute(owner.activity, ((SharedPoint) points.get(0)).location.toLatLng(), "work");
    }
}
