/*
 * Runnable that UpgradeClickListener passes to the upgrade prompt. It starts StoreActivity from
 * the marker dialog's activity, with "extra_marker" under the "refrence_method" extra.
 */
package unnamed;

import android.content.Intent;

import ir.syvovel.ren.ui.StoreActivity;

final class OpenStoreRunnable implements Runnable {
    private UpgradeClickListener listener;

    OpenStoreRunnable(UpgradeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        final Intent purchase = new Intent(this.listener.dialog.activity, StoreActivity.class);
        purchase.putExtra("refrence_method", "extra_marker");
        listener.dialog.activity.startActivity(purchase);
    }
}
