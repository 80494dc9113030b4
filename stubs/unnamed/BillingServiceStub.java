// Stand-in for the market's in-app billing service interface (IInAppBillingService.Stub; no
// artifact). The stand-in service owns nothing and sells nothing: every call answers response 3
// (billing unavailable) with empty lists.
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public class BillingServiceStub {

    public static BillingServiceStub asInterface(IBinder binder) {
        return new BillingServiceStub();
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE", new ArrayList<String>());
        return bundle;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        return bundle;
    }
}
