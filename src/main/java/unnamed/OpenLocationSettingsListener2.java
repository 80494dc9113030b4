/*
 * Dialog button handler that opens the system location source settings from the stored activity
 * without dismissing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public final class OpenLocationSettingsListener2 implements DialogInterface.OnClickListener {
	private Activity activity;
	
	public OpenLocationSettingsListener2(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	  // This action string equals Settings.ACTION_LOCATION_SOURCE_SETTINGS.
	  Intent gpsOptionsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
	  activity.startActivity(gpsOptionsIntent);
	}
}
