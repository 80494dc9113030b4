// Stand-in for the in-app billing helper (IAB v3 utility; market billing service, no artifact).
// It answers unpaid: setup needs a market billing service, which is absent, so it never finishes;
// a purchase flow then throws, and queries report failure to their listener.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public abstract class BillingHelper {
    public boolean setupDone;
    public boolean disposed;
    public Context context;
    public ServiceConnection serviceConnection;
    public BillingServiceStub service;
    public PurchaseFinishedListener purchaseListener;
    public String publicKey;
    public boolean asyncInProgress;
    public String asyncOperation = "";

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.publicKey = base64PublicKey;
    }

    public abstract String getTitle();

    public abstract String getSubtitle();

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public String getServiceAction() {
        return BillingStore.BAZAAR.marketPackage + ".InAppBillingService.BIND";
    }

    public String getServicePackage() {
        return BillingStore.BAZAAR.marketPackage;
    }

    public void startAsyncOperation(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation(" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public void endAsyncOperation() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    public void reset() {
        endAsyncOperation();
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode, PurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        purchaseListener = listener;
        if (listener != null) {
            listener.onPurchaseFinished(new BillingResult(3, "Billing service unavailable on device."), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void startQuery(boolean querySkuDetails, List<String> moreSkus, BillingListener listener) {
        queryInventory(querySkuDetails, moreSkus, listener);
    }

    /** Reports failure on the main thread: without a set-up service no purchase can be listed. */
    public void queryInventory(boolean querySkuDetails, List<String> moreSkus, final BillingListener listener) {
        checkNotDisposed();
        final BillingResult result = setupDone ? new BillingResult(6, "Error refreshing inventory (querying owned items).")
                : new BillingResult(3, "Billing service unavailable on device.");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onQueryFinished(result, null);
                }
            }
        });
    }
}
