/*
 * Keeps StoreActivity.locationClient in step with the billing service binding. It is set from the
 * binder on connect and cleared to null on disconnect. InAppPurchaseChecker and
 * PurchaseLauncherTask read it inside try blocks, so a null client ends in their catch.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ir.syvovel.ren.ui.StoreActivity;

public final class StoreServiceConnection implements ServiceConnection {
    private StoreActivity storeActivity;

    public StoreServiceConnection(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.storeActivity.locationClient = null;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.storeActivity.locationClient = BillingServiceStub.asInterface(service);
    }
}
