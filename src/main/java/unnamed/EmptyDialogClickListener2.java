/*
 * A dialog button handler that does nothing when pressed. Its constructor keeps no reference to
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.SearchActivity;

public final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener2(SearchActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
