package unnamed;

import ir.syvovel.ren.ui.GhararMapActivity;

public final class MapRefreshRunnable implements Runnable {
    private GhararMapActivity activity;

    public MapRefreshRunnable(final GhararMapActivity paramGhararMapActivity) {
        this.activity = paramGhararMapActivity;
    }

    @Override
    public final void run() {
        // Delegates to MapHelper with the activity's title text and the fixed request code 2.
        MapHelper.requestPermissionWithCode(this.activity, GhararMapActivity.getTitleText(this.activity), 2);
    }
}
