/*
 * Runnable wrapper that calls refreshMap on the activity so the refresh can be posted or
 * scheduled.
 */
package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapRefreshTask implements Runnable {
    private BaseMapActivity mapActivity;

    public MapRefreshTask(BaseMapActivity baseMapActivity) {
        this.mapActivity = baseMapActivity;
    }

    @Override
    public final void run() {
        this.mapActivity.refreshMap();
    }
}
