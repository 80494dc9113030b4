/*
 * Shows the store-loading toast on the purchase task's activity with duration 10000. Any exception
 * the toast throws is ignored.
 */
package unnamed;

import ir.syvovel.ren.R;

final class DelayedToastTask implements Runnable {
    private PurchaseFinishTask task;

    DelayedToastTask(PurchaseFinishTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            MapHelper.makeToast(this.task.storeActivity, R.string.store_loading_toast, 10000).show();
        } catch (Exception e) {
        }
    }
}
