/*
 * Dialog button handler with an empty body, so the button only dismisses the dialog; the
 * constructor argument is discarded.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener4 implements DialogInterface.OnClickListener {
    NoOpClickListener4(QuickSearchItemClickListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
