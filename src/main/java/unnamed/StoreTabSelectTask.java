/*
 * Switches the store's tab host to the "maps_tag" tab; StoreTabSwitchTask posts it to the UI
 * thread.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

final class StoreTabSelectTask implements Runnable {
    private StoreTabSwitchTask task;

    StoreTabSelectTask(StoreTabSwitchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        StoreActivity.getTabHost(this.task.storeActivity).setCurrentTabByTag("maps_tag");
    }
}
