/*
 * Click listener that forwards a click to premiumProxyButton, running whatever listener that
 * button currently has.
 */
package unnamed;

import android.view.View;

final class PremiumProxyClickListener implements View.OnClickListener {
  private StoreItemsFragment fragment;

  PremiumProxyClickListener(StoreItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.premiumProxyButton.performClick();
  }
}
