/*
 * Dialog button handler that resets the dialog-shown state, opens the system details screen for
 * this app, then finishes the activity and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import ir.syvovel.ren.ui.LocationListenerActivity;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
	private LocationListenerActivity activity;

	public OpenAppSettingsListener(LocationListenerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		LocationListenerActivity.clearDialogShown(activity, false);
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// A package URI built from the app's own package name selects this app's details page.
		intent.setData(Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null));
		activity.startActivity(intent);
		activity.finish();
		dialog.dismiss();
	}
}
