package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.ui.GhararMapActivity;

/**
 * Runnable that refreshes the map state of the activity; for the meeting map, it shows the title
 * text instead.
 */
public final class MapRefreshRunnable implements Runnable {
    private BaseMapActivity activity;
    private GhararMapActivity ghararActivity;

    public MapRefreshRunnable(BaseMapActivity activity) {
        this.activity = activity;
    }

    public MapRefreshRunnable(final GhararMapActivity activity) {
        this.activity = activity;
        this.ghararActivity = activity;
    }

    @Override
    public final void run() {
        if (this.ghararActivity != null) {
            // Fades in the activity's title text (panel kind 2).
            MapHelper.animateShow(this.ghararActivity, GhararMapActivity.getTitleText(this.ghararActivity), 2);
            return;
        }
        // Lets refreshGharMarkers be posted to a handler or thread as a Runnable.
        BaseMapActivity.refreshGharMarkers(activity);
    }
}
