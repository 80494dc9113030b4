/*
 * Dialog refresh action that shows the progress bar again and re-queries the inventory with every
 * product's description. It passes true, and the activity's billingListener receives the result.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

import java.util.ArrayList;
import java.util.List;

final class StoreRefreshListTask implements Runnable {
    private StoreBillingListener task;

    StoreRefreshListTask(StoreBillingListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        StoreActivity.getProgressBar(this.task.storeActivity).setVisibility(0);
        List<String> list = new ArrayList<>();
        for (AdInfo info : ProductDao.getAllProducts(this.task.storeActivity.getApplicationContext())) {
            list.add(info.description);
        }
        this.task.storeActivity.billingHelper.queryInventory(true, list, this.task.storeActivity.billingListener);
    }
}
