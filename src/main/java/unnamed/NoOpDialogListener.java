/*
 * Dialog click listener that does nothing and leaves the dialog open.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
