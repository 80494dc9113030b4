/*
 * Negative-button handler for the discard-address dialog that only cancels the dialog, so the map
 * screen stays open.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener3 implements DialogInterface.OnClickListener {
    CancelDialogListener3(final ConfirmAddressClickListener parent) {
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }
}
