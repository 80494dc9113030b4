/*
 * Runnable that applies the bottom map padding from getMapBottomPadding, then animates the map
 * controls, catching and ignoring any exception from either step.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class SafeScrollMapTask implements Runnable {
    private MapActivity activity;

    public SafeScrollMapTask(MapActivity activity) {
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
