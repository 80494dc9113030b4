/*
 * Dialog button listener that only dismisses the dialog; the owner passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener5 implements DialogInterface.OnClickListener {
    DismissDialogListener5(PlaceItemLongClickListener owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
