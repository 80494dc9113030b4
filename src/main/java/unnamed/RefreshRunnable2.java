package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * Runnable wrapper so refreshMarkers can be posted or scheduled.
 */
public final class RefreshRunnable2 implements Runnable {
    private BaseMapActivity activity;

    public RefreshRunnable2(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void run() {
        this.activity.refreshMarkers();
    }
}
