/*
 * Dialog button handler that only dismisses the dialog. The BaseActivity passed to the constructor
 * is neither used nor kept.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.BaseActivity;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener {
    public DismissDialogListener3(BaseActivity baseActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
