/*
 * Click listener that shows the silver product's name and imageUrl text in the purchase dialog.
 */
package unnamed;

import android.view.View;

final class SilverBuyListener implements View.OnClickListener {
  private StoreItemsFragment fragment;

  SilverBuyListener(StoreItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.showPurchaseDialog(fragment.silverProduct);
  }
}
