/*
 * Callback after StoreRefreshTask's title animation that sets the store close button to VISIBLE.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

final class StoreRevealTask implements Runnable {
    private StoreRefreshTask task;

    StoreRevealTask(StoreRefreshTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        StoreActivity.getCloseButton(this.task.storeActivity).setVisibility(0);
    }
}
