/*
 * Keep-button handler that does nothing; tapping it only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class PositiveDialogNoOpListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
