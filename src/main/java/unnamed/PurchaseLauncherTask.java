/*
 * Asks the bound billing service for a buy intent for a fixed SKU. On response 0 it launches that
 * intent for a result with request code 1001, which the platform delivers to the store activity's
 * onActivityResult. Any exception is swallowed, including the one from a null service connection.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import ir.syvovel.ren.ui.StoreActivity;

public final class PurchaseLauncherTask implements Runnable {
    private StoreActivity storeActivity;

    public PurchaseLauncherTask(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void run() {
        try {
            Bundle buyIntentBundle = this.storeActivity.locationClient.getBuyIntent(3, this.storeActivity.getPackageName(), "test_mahsol", "inapp", "mypayload");
            if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
                this.storeActivity.startIntentSenderForResult(((PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT")).getIntentSender(), 1001, new Intent(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue());
            }
            this.storeActivity.runOnUiThread(new PurchaseNoopTask(this));
        } catch (Exception e) {
        }
    }
}
