/*
 * Dialog button handler that finishes the MapActivity without setting a result, whichever dialog
 * or button index it is called with.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.MapActivity;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    private MapActivity activity;

    public FinishDialogClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
