/*
 * Button handler that does nothing; the dialog closes on its own after the tap.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogNoOpListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
