/*
 * Click listener that forwards a click to the fragment's goldProxyButton, so that button's current
 * listener runs.
 */
package unnamed;

import android.view.View;

final class GoldProxyClickListener implements View.OnClickListener {
  private StoreItemsFragment fragment;

  GoldProxyClickListener(StoreItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.goldProxyButton.performClick();
  }
}
