/*
 * OK-button handler for the dialog SendSmsClickListener shows when the address list is empty; it
 * dismisses that dialog and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener4 implements DialogInterface.OnClickListener {
    DismissDialogListener4(final SendSmsClickListener dismissDialogListener) {
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
