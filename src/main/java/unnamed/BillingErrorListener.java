/*
 * Shows an error dialog on the store screen when billing setup does not succeed. A successful
 * result does nothing.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.StoreActivity;

public final class BillingErrorListener implements SetupFinishedListener {
    private StoreActivity storeActivity;

    public BillingErrorListener(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            // The template's "%s" is filled with the detail string by plain text replacement, not
            // String.format. The billing result's own message follows after a blank line.
            UiHelper.showDialog(this.storeActivity, this.storeActivity.getString(R.string.error), this.storeActivity.getString(R.string.billing_error_template).replace("%s", this.storeActivity.getString(R.string.billing_error_detail)) + "\n\n" + result.message);
        }
    }
}
