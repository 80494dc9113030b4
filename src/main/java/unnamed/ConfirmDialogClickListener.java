package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

/**
 * Asks for confirmation before logging out.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {
    final MapActivity activity;

    public ConfirmDialogClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the positive action runs ResetRunnable; the negative action is null.
        UiHelper.showConfirmDialog(this.activity, 2131756454, 2131756456, 2131756454, 2131755125, new ResetRunnable(this), null);
    }
}
