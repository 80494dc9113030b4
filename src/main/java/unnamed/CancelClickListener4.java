/*
 * Button handler for the empty-contact alert: it cancels only that alert, and the fragment
 * argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener4 implements DialogInterface.OnClickListener {
    CancelClickListener4(ReminderEditFragment reminderEditFragment) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
