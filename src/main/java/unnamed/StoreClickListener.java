/*
 * Starts StoreActivity with store_came_from_app set to true, runs ProductInfoDialog's static
 * finishedCallback if one is set, and then dismisses the dialog. The callback is static, so the
 * one from the latest newInstance call runs.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.StoreActivity;

final class StoreClickListener implements View.OnClickListener {
    private ProductInfoDialog dialog;

    StoreClickListener(ProductInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.dialog.getActivity(), StoreActivity.class);
        intent.putExtra("store_came_from_app", true);
        this.dialog.startActivity(intent);
        if (ProductInfoDialog.finishedCallback != null) {
            ProductInfoDialog.finishedCallback.run();
        }
        this.dialog.dismiss();
    }
}
