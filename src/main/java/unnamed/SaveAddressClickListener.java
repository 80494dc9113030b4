/*
 * Handles the save button on the map screen: it either cancels or returns the selected address to
 * the caller with result code 20 under gharar_changed_addr, and finishes the activity in both
 * cases.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.GhararMapActivity;

public final class SaveAddressClickListener implements View.OnClickListener {
    private GhararMapActivity activity;

    public SaveAddressClickListener(final GhararMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Cancel unless the flag is set and a non-blank address is present
        if (!GhararMapActivity.isAddressEmpty(this.activity) || this.activity.selectedAddress.toString().trim().equals("")) {
            // An address whose text is only spaces counts as blank after trim, so it also ends
            // here.
            this.activity.setResult(Activity.RESULT_CANCELED);
            this.activity.finish();
            return;
        }
        final Intent intent = new Intent();
        intent.putExtra("gharar_changed_addr", this.activity.selectedAddress);
        this.activity.setResult(20, intent);
        this.activity.finish();
    }
}
