package unnamed;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final private ProductUnavailableDialog dialog;

    ConfirmClickListener(ProductUnavailableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // onConfirm runs first and only when set. dismiss() is called in both cases.
        if (this.dialog.onConfirm != null) {
            this.dialog.onConfirm.run();
        }
        this.dialog.dismiss();
    }
}
