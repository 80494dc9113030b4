/*
 * Runnable that sets the map's bottom padding from getMapBottomPadding, then animates the map
 * controls; an exception from either step is caught and ignored.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class SafeScrollMapRunner implements Runnable {
    private MapActivity activity;

    public SafeScrollMapRunner(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.setMapPadding(0, this.activity.getMapBottomPadding(), 0, 0);
            MapActivity.accessAnimateMapControls(this.activity);
        } catch (Exception e) {

        }
    }
}
