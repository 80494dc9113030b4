/*
 * Dialog click listener that runs its action, skipping a null one, and then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConfirmRunnableClickListener implements DialogInterface.OnClickListener {
    private Runnable action;

    public ConfirmRunnableClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.action != null) {
            this.action.run();
        }
        dialog.dismiss();
    }
}
