/*
 * Applies a completed purchase. The product is reloaded as "free", and its paired product 10000
 * ids away is reloaded with the activity's purchase token. An active promo is switched off and its
 * UI hidden, then the current tab is refreshed and a loading toast is posted 2 seconds later.
 */
package unnamed;

import android.os.Handler;

import ir.syvovel.ren.ui.StoreActivity;

public final class PurchaseFinishTask implements Runnable {
    /**
     * Package-private so DelayedToastTask can reach the activity.
     */
    final StoreActivity storeActivity;
    private AdInfo product;

    public PurchaseFinishTask(StoreActivity storeActivity, AdInfo product) {
        this.storeActivity = storeActivity;
        this.product = product;
    }

    @Override
    public final void run() {
        this.product.reloadWith("free", this.storeActivity);
        // startTime 0 pairs the product with id + 10000, and -1 pairs it with id - 10000; for
        // example product 13 pairs with 10013. Other startTime values reload no partner, and a
        // missing partner is skipped.
        if (this.product.startTime == 0) {
            AdInfo subsequentProduct = ProductDao.getProductById(this.storeActivity.getApplicationContext(), this.product.id + 10000);
            if (subsequentProduct != null) {
                subsequentProduct.reloadWith(StoreActivity.getPurchaseToken(this.storeActivity), this.storeActivity.getApplicationContext());
            }
        } else if (this.product.startTime == -1) {
            AdInfo antecedentProduct = ProductDao.getProductById(this.storeActivity.getApplicationContext(), this.product.id - 10000);
            if (antecedentProduct != null) {
                antecedentProduct.reloadWith(StoreActivity.getPurchaseToken(this.storeActivity), this.storeActivity.getApplicationContext());
            }
        }
        // With the promo on, the free-map-ads preference is cleared, the close button is set to
        // GONE, the title view is animated and the promo is reset.
        if (StoreActivity.isPromoEnabled()) {
            Preferences.setFreeMapAds(this.storeActivity.getApplicationContext(), Boolean.valueOf(false));
            StoreActivity.getCloseButton(this.storeActivity).setVisibility(8);
            MapHelper.animateVisibility(this.storeActivity, StoreActivity.getTitleView(this.storeActivity), 8, 4);
            StoreActivity.resetPromo(false);
        }
        StoreActivity.refreshCurrentTab(this.storeActivity);
        // new Handler() binds to the calling thread's Looper, so run must execute on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new DelayedToastTask(this), 2000);
    }
}
