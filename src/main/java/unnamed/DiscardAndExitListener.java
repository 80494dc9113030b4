/*
 * Positive-button handler of the discard-address dialog: it closes the dialog, then finishes the
 * map screen with result code 20 and the selected address under gharar_changed_addr, the same
 * result as ConfirmAddressClickListener's direct path.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

final class DiscardAndExitListener implements DialogInterface.OnClickListener {
    private ConfirmAddressClickListener parent;

    DiscardAndExitListener(final ConfirmAddressClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
        final Intent intent = new Intent();
        intent.putExtra("gharar_changed_addr", this.parent.activity.selectedAddress);
        this.parent.activity.setResult(20, intent);
        this.parent.activity.finish();
    }
}
