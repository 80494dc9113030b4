/*
 * A BillingCallback that adds no state or methods of its own.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

public final class EmptyBillingCallback implements BillingCallback {
    public EmptyBillingCallback(StoreActivity storeActivity) {
    }
}
