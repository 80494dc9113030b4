/*
 * Runnable posted 100 ms after ToggleInfoPanelListener changes the coordinates text; it applies
 * the bottom map padding and animates map controls, ignoring any exception.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

final class ScrollMapPostTask implements Runnable {
    private ToggleInfoPanelListener owner;

    ScrollMapPostTask(ToggleInfoPanelListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.activity.setMapPadding(0, this.owner.activity.getMapBottomPadding(), 0, 0);
            MapActivity.accessAnimateMapControls(this.owner.activity);
        } catch (Exception e) {
        }
    }
}
