/*
 * On click it sets the close button to GONE and animates the title view with 8 and 4.
 * PurchaseFinishTask takes the same two steps when it ends a promo.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.StoreActivity;

public final class StoreRetryClickListener implements View.OnClickListener {
    private StoreActivity storeActivity;

    public StoreRetryClickListener(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void onClick(View v) {
        StoreActivity.getCloseButton(this.storeActivity).setVisibility(8);
        MapHelper.animateVisibility(this.storeActivity, StoreActivity.getTitleView(this.storeActivity), 8, 4);
    }
}
