/*
 * Runs StoreMapsTabTask on the UI thread, so this task may be started from any thread.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

public final class StoreDeferredTask implements Runnable {
    final StoreActivity storeActivity;

    public StoreDeferredTask(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void run() {
        this.storeActivity.runOnUiThread(new StoreMapsTabTask(this));
    }
}
