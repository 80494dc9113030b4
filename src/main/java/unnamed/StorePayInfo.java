/*
 * A BillingHelper whose title and subtitle come from RouteConstants.defaultSource. Only the
 * context and message are passed to the superclass.
 */
package unnamed;

import android.content.Context;

import ir.syvovel.ren.ui.StoreActivity;

public final class StorePayInfo extends BillingHelper {
    public StorePayInfo(StoreActivity storeActivity, Context context, String message) {
        super(context, message);
    }

    @Override
    public final String getTitle() {
        return RouteConstants.defaultSource.title;
    }

    @Override
    public final String getSubtitle() {
        return RouteConstants.defaultSource.subtitle;
    }
}
