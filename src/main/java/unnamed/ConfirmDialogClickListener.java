/*
 * Asks for confirmation before a reset. The dialog's confirm action is a ResetRunnable, which logs
 * out, and the final argument passes null as the cancel action.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    final MapActivity activity;

    public ConfirmDialogClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UiHelper.showConfirmDialog(this.activity, R.string.reset, R.string.reset_confirm, R.string.reset, R.string.cancel, new ResetRunnable(this), null);
    }
}
