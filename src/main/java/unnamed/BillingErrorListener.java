package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

public final class BillingErrorListener implements SetupFinishedListener {
    private StoreActivity storeActivity;

    public BillingErrorListener(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            UiHelper.showDialog(this.storeActivity, this.storeActivity.getString(2131755424), this.storeActivity.getString(2131755763).replace("%s", this.storeActivity.getString(2131755762)) + "\n\n" + result.message);
        }
    }
}
