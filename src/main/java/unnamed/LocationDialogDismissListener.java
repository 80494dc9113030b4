/*
 * Dialog button handler that resets the activity's dialog-shown state, finishes the activity if
 * location permission is still missing, and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.LocationListenerActivity;

public final class LocationDialogDismissListener implements DialogInterface.OnClickListener {
	private LocationListenerActivity activity;

	public LocationDialogDismissListener(LocationListenerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		LocationListenerActivity.clearDialogShown(activity, false);
		if (!activity.hasLocationPermission()) {
			activity.finish();
		}
		dialog.dismiss();
	}
}
