/*
 * Click listener that shows the gold product's name and imageUrl text in the fragment's purchase
 * dialog.
 */
package unnamed;

import android.view.View;

final class GoldDetailsClickListener implements View.OnClickListener {
  private StoreItemsFragment fragment;

  GoldDetailsClickListener(StoreItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.showPurchaseDialog(fragment.goldProduct);
  }
}
