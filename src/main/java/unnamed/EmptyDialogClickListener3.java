/*
 * Dialog button listener that does nothing, so pressing the button only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class EmptyDialogClickListener3 implements DialogInterface.OnClickListener {
  EmptyDialogClickListener3(StoreItemsFragment fragment) {
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }
}
