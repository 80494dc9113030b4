/*
 * Dialog button handler for GhararMineActivity that only cancels the dialog it is attached to,
 * whatever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class DismissCancelListener implements DialogInterface.OnClickListener {
    public DismissCancelListener(final GhararMineActivity activity) {
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }
}
