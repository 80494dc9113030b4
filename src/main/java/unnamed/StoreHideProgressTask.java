/*
 * Dialog cancel action that refreshes the store's current tab. The progress bar was already hidden
 * on the failure path.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

final class StoreHideProgressTask implements Runnable {
    private StoreBillingListener task;

    StoreHideProgressTask(StoreBillingListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        StoreActivity.refreshCurrentTab(this.task.storeActivity);
    }
}
