/*
 * Can be run from any thread: it posts StoreTabSelectTask to the UI thread, which selects the maps
 * tab.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

public final class StoreTabSwitchTask implements Runnable {
    final StoreActivity storeActivity;

    public StoreTabSwitchTask(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void run() {
        this.storeActivity.runOnUiThread(new StoreTabSelectTask(this));
    }
}
