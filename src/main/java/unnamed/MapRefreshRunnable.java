package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * Runnable that refreshes the map state of the activity.
 */
public final class MapRefreshRunnable implements Runnable {
    private BaseMapActivity activity;

    public MapRefreshRunnable(BaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Lets refreshMapState be posted to a handler or thread as a Runnable.
        BaseMapActivity.refreshMapState(activity);
    }
}
