/*
 * Asks the billing service for owned in-app items. When an owned SKU contains the pending
 * product's description, it reloads that product with an empty token and refreshes the current
 * store tab. It relies on the activity's locationClient being bound; a null client or any remote
 * error ends in the catch block with nothing shown.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.Bundle;

import ir.syvovel.ren.ui.StoreActivity;

import java.util.ArrayList;

public final class InAppPurchaseChecker implements Runnable {
    private StoreActivity storeActivity;

    public InAppPurchaseChecker(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void run() {
        try {
            // API version 3, type "inapp" and a null continuation token request the first page of
            // owned items.
            Bundle ownedItems = this.storeActivity.locationClient.getPurchases(3, this.storeActivity.getPackageName(), "inapp", (String) null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            // Response code 0 is success; any other code falls through without a message.
            if (response == 0) {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE");
                String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                // Every owned SKU is checked in turn, so a failure toast appears for each SKU that
                // does not match, even when another one matches.
                if (purchaseDataList.size() > 0) {
                    for (int i = 0; i < purchaseDataList.size(); i++) {
                        if (((String) ownedSkus.get(i)).contains(StoreActivity.getPendingProduct(this.storeActivity).description)) {
                            StoreActivity.getPendingProduct(this.storeActivity).reloadWith("", this.storeActivity);
                            StoreActivity.refreshCurrentTab(this.storeActivity);
                        } else {
                            MapHelper.makeToast(this.storeActivity, R.string.purchase_check_failed, false).show();
                        }
                    }
                    return;
                }
                // An empty purchase list shows the failure toast once.
                MapHelper.makeToast(this.storeActivity, R.string.purchase_check_failed, false).show();
            }
        } catch (Exception e) {
            String error = e.toString();
            new StringBuilder().append(error);
        }
    }
}
