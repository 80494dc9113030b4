/*
 * Click listener that decides from the gold and silver statuses whether the premium product may be
 * bought.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.StoreActivity;
import ir.syvovel.ren.R;

final class GoldInfoClickListener implements View.OnClickListener {
  private StoreItemsFragment fragment;

  GoldInfoClickListener(StoreItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Example: gold 0 and silver 0 start the premium purchase; silver 1 shows the unusable-pack
    // message; gold 1 with silver 0 shows the before-gold message.
    if (fragment.goldProduct.status == 0 && fragment.silverProduct.status == 0) {
      ((StoreActivity) fragment.getActivity()).startPurchase(fragment.premiumProduct, false);
    } else if (fragment.silverProduct.status == 1) {
      ((StoreActivity) fragment.getActivity()).showMessageDialog(fragment.getString(R.string.unuseable_pack), fragment.getString(R.string.unuseable_pack_message));
    } else {
      ((StoreActivity) fragment.getActivity()).showMessageDialog(fragment.getString(R.string.unuseable_pack), fragment.getString(R.string.before_gold_message));
    }
  }
}
