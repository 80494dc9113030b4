/*
 * Click listener that runs an optional action and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableDialogClickListener implements DialogInterface.OnClickListener {
    private Runnable action;

    public RunnableDialogClickListener(Runnable action) {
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
