/*
 * Click listener that starts the purchase of the fragment's gold product through the hosting
 * StoreActivity, passing false as the second argument.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.StoreActivity;

final class GoldBuyListener implements View.OnClickListener {
  private StoreItemsFragment fragment;

  GoldBuyListener(StoreItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ((StoreActivity) fragment.getActivity()).startPurchase(fragment.goldProduct, false);
  }
}
