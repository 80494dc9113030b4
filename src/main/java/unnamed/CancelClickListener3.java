/*
 * A dialog button listener that only cancels the dialog it was clicked in; the owner passed in is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener3 implements DialogInterface.OnClickListener {
    CancelClickListener3(ContactSelectFragment owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
