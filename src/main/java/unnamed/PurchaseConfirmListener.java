/*
 * Click listener that asks for confirmation in a purchase dialog with close and ok buttons,
 * handing the dialog a PurchaseRunnable built on this listener; the host activity must be a
 * StoreActivity.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.StoreActivity;
import ir.syvovel.ren.R;

final class PurchaseConfirmListener implements View.OnClickListener {
  final StoreItemsFragment fragment;

  PurchaseConfirmListener(StoreItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    StoreActivity activity = (StoreActivity) fragment.getActivity();
    PurchaseRunnable runnable = new PurchaseRunnable(this);
    UiHelper.showConfirmDialog(activity, R.string.purchase, R.string.purchase_message, R.string.close, R.string.ok, runnable, null);
  }
}
