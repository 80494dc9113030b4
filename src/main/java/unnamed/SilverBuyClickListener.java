/*
 * Click listener that starts the purchase of the silver product through the hosting StoreActivity,
 * passing false as the second argument.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.StoreActivity;

final class SilverBuyClickListener implements View.OnClickListener {
  private StoreItemsFragment fragment;

  SilverBuyClickListener(StoreItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ((StoreActivity) fragment.getActivity()).startPurchase(fragment.silverProduct, false);
  }
}
