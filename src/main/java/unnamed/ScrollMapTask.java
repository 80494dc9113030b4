/*
 * Runnable that sets the bottom map padding, then animates the map controls; exceptions are not
 * caught and reach the caller of run.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class ScrollMapTask implements Runnable {
    private MapActivity activity;

    public ScrollMapTask(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setMapPadding(0, this.activity.getMapBottomPadding(), 0, 0);
        MapActivity.accessAnimateMapControls(this.activity);
    }
}
