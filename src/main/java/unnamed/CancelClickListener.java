package unnamed;

import android.view.View;

/**
 * Listener for the cancel button. It calls dismiss() and never runs onConfirm.
 */
final class CancelClickListener implements View.OnClickListener {
    final private ProductUnavailableDialog dialog;

    CancelClickListener(ProductUnavailableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
