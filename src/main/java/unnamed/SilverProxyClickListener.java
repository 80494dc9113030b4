/*
 * Click listener that forwards a click to silverProxyButton, so that button's listener runs.
 */
package unnamed;

import android.view.View;

final class SilverProxyClickListener implements View.OnClickListener {
  private StoreItemsFragment fragment;

  SilverProxyClickListener(StoreItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.silverProxyButton.performClick();
  }
}
