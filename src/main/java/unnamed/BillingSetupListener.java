/*
 * Handles a finished purchase. Unless the result is a failure, it stores the returned purchase on
 * the store activity as its inventory. On success it also sets the global AdInfo.sEnabled flag
 * when the pending product's startTime is 0.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

public final class BillingSetupListener implements PurchaseFinishedListener {
    private StoreActivity storeActivity;

    public BillingSetupListener(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void onPurchaseFinished(BillingResult result, BillingPurchase inventory) {
        if (!result.isFailure()) {
            if (result.isSuccess() && StoreActivity.getPendingProduct(this.storeActivity).startTime == 0) {
                AdInfo.sEnabled = true;
            }
            this.storeActivity.inventory = inventory;
        }
    }
}
