/*
 * Requests SEND_SMS and RECEIVE_SMS together in one MapHelper.requestPermissions call for the map
 * activity.
 */
package unnamed;

import android.Manifest;

import ir.syvovel.ren.ui.MapActivity;

public final class SmsPermissionRunnable implements Runnable {
	private MapActivity activity;

	public SmsPermissionRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MapHelper.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS});
	}
}
