/*
 * Dialog click listener that does nothing on click; it does not keep the activity it is given.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.NavigationActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(NavigationActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
