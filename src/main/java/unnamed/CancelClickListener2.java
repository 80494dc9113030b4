/*
 * Handles the Cancel button by cancelling the dialog passed to onClick.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
	CancelClickListener2(BaseTask baseTask) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
