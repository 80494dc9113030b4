/*
 * Handles the confirm button on the map screen and returns the selected address to the caller
 * under the extra key gharar_changed_addr with result code 20. When online and the location is not
 * fixed, it first shows a dialog whose buttons are CancelDialogListener3 and
 * DiscardAndExitListener; DiscardAndExitListener returns the same result. Offline the fixed check
 * is skipped.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.GhararMapActivity;

public final class ConfirmAddressClickListener implements View.OnClickListener {
    final GhararMapActivity activity;

    public ConfirmAddressClickListener(final GhararMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (MapHelper.isNetworkConnected(this.activity)) {
            Intent intent;
            // AddressSearchRunnable clears this flag before starting a lookup, so a lookup that
            // has not set it again leads to the dialog.
            if (!GhararMapActivity.isLocationFixed(this.activity)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage(this.activity.getString(R.string.discard_address_message));
                builder.setNegativeButton(this.activity.getString(R.string.keep_editing), new CancelDialogListener3(this));
                builder.setPositiveButton(this.activity.getString(R.string.discard_and_exit), new DiscardAndExitListener(this));
                builder.show();
                return;
            }
            intent = new Intent();
            intent.putExtra("gharar_changed_addr", this.activity.selectedAddress);
            this.activity.setResult(20, intent);
            this.activity.finish();
            return;
        }
        // Offline, AddressSearchRunnable starts no lookup, so the current selection is returned
        // without asking.
        final Intent intent = new Intent();
        intent.putExtra("gharar_changed_addr", this.activity.selectedAddress);
        this.activity.setResult(20, intent);
        this.activity.finish();
    }
}
