/*
 * Click listener that shows the premium product's name and imageUrl text in the fragment's
 * purchase dialog.
 */
package unnamed;

import android.view.View;

final class PremiumDetailsClickListener implements View.OnClickListener {
  private StoreItemsFragment fragment;

  PremiumDetailsClickListener(StoreItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.showPurchaseDialog(fragment.premiumProduct);
  }
}
