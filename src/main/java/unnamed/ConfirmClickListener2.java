/*
 * Handles the Confirm button by calling onConfirm on the stored BaseTask, not on the
 * DialogInterface passed in, and then showing the saved_successfully toast. If onConfirm throws,
 * no toast appears.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import ir.syvovel.ren.R;

final class ConfirmClickListener2 implements DialogInterface.OnClickListener {
	private BaseTask dialog;
	private Context context;

	ConfirmClickListener2(BaseTask dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.onConfirm();
		MapHelper.makeToast(context, R.string.saved_successfully, true).show();
	}
}
