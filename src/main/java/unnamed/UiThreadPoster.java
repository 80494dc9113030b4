/*
 * When run, it hands SafeCallbackRunner to the activity's runOnUiThread, so the held ArcMenuDialog
 * is closed on the UI thread.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class UiThreadPoster implements Runnable {
    final ArcMenuDialog task;
    private MapActivity activity;

    public UiThreadPoster(MapActivity activity, ArcMenuDialog task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new SafeCallbackRunner(this));
    }
}
