/*
 * Keep-button handler for the delete prompt; it does nothing, so the tap only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener(ItemActionClickListener listener) {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {}
}
