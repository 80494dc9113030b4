/*
 * Restores owned purchases after an inventory query. On failure it hides the progress bar and
 * offers a dialog: refresh re-runs the query and cancel refreshes the tab. On success it applies
 * product 1005 alone if owned. Otherwise it applies 8, 7 and 1006 when owned, then the other owned
 * products under a startTime rule, and finally refreshes the tab, shows a done toast and hides the
 * progress bar.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.StoreActivity;

public final class StoreBillingListener implements InventoryQueryListener {
    /**
     * Package-private so StoreRefreshListTask and StoreHideProgressTask can reach the activity.
     */
    final StoreActivity storeActivity;

    public StoreBillingListener(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void onQueryFinished(BillingResult result, PurchaseInventory inventory) {
        if (result.isFailure()) {
            StoreActivity.getProgressBar(this.storeActivity).setVisibility(8);
            // The title joins the error label with the numeric response code. The refresh button
            // runs StoreRefreshListTask and the cancel button runs StoreHideProgressTask.
            UiHelper.showDialog(this.storeActivity, this.storeActivity.getString(R.string.error) + " " + result.response, result.message, R.string.billing_refresh, R.string.cancel, new StoreRefreshListTask(this), new StoreHideProgressTask(this));
            return;
        }
        // Inventory entries are looked up by each product's description string.
        AdInfo adRemovalInfo = ProductDao.getProductById(this.storeActivity.getApplicationContext(), 1005);
        // Owning 1005 skips every other restore below.
        if (inventory.hasPurchase(adRemovalInfo.description)) {
            StoreActivity.applyPurchase(this.storeActivity, adRemovalInfo, inventory.getPurchase(adRemovalInfo.description).token);
        } else {
            AdInfo monthlyPackinfo = ProductDao.getProductById(this.storeActivity.getApplicationContext(), 8);
            if (inventory.hasPurchase(monthlyPackinfo.description)) {
                StoreActivity.applyPurchase(this.storeActivity, monthlyPackinfo, inventory.getPurchase(monthlyPackinfo.description).token);
            }
            AdInfo monthlyPackPlusExtrasinfo = ProductDao.getProductById(this.storeActivity.getApplicationContext(), 7);
            if (inventory.hasPurchase(monthlyPackPlusExtrasinfo.description)) {
                StoreActivity.applyPurchase(this.storeActivity, monthlyPackPlusExtrasinfo, inventory.getPurchase(monthlyPackPlusExtrasinfo.description).token);
            }
            AdInfo monthlyVoicesinfo = ProductDao.getProductById(this.storeActivity.getApplicationContext(), 1006);
            if (inventory.hasPurchase(monthlyVoicesinfo.description)) {
                StoreActivity.applyPurchase(this.storeActivity, monthlyVoicesinfo, inventory.getPurchase(monthlyVoicesinfo.description).token);
            }
            // Restore the remaining owned products unless the packages above already cover them
            if (monthlyPackinfo.status != 1 || (monthlyPackPlusExtrasinfo.status != 1 && monthlyVoicesinfo.status != 1)) {
                for (AdInfo info : ProductDao.getAllProducts(this.storeActivity.getApplicationContext())) {
                    if (info.id != 8 && info.id != 1005 && info.id != 7 && info.id != 1006) {
                        // An owned product with startTime 1 is applied only when neither 7 nor
                        // 1006 has status 1. An owned product with any other startTime is always
                        // applied.
                        if (!((info.startTime == 1 && monthlyPackPlusExtrasinfo.status != 1 && monthlyVoicesinfo.status != 1) || (info.startTime != 1)) || !inventory.hasPurchase(info.description)) {
                            continue;
                        } else {
                            StoreActivity.applyPurchase(this.storeActivity, info, inventory.getPurchase(info.description).token);
                        }
                    }
                }
            }
        }
        StoreActivity.refreshCurrentTab(this.storeActivity);
        // Toast duration is 5000, built on the application context.
        MapHelper.makeToast(this.storeActivity.getApplicationContext(), this.storeActivity.getString(R.string.purchase_done_toast), 5000).show();
        StoreActivity.getProgressBar(this.storeActivity).setVisibility(8);
        StoreActivity.refreshCurrentTab(this.storeActivity);
    }
}
