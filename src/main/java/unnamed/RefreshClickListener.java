/*
 * Click listener that dismisses the contact selection dialog; it is bound to that dialog's cancel
 * button.
 */
package unnamed;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
  private ContactSelectFragment fragment;

  RefreshClickListener(ContactSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.dismiss();
  }
}
