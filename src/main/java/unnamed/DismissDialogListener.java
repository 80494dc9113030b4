/*
 * Dialog button handler that dismisses the dialog whichever button was pressed; the activity
 * passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.direction.DirectionActivity;

public final class DismissDialogListener
        implements DialogInterface.OnClickListener {

    public DismissDialogListener(DirectionActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
