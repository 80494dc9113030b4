/*
 * Requests RECEIVE_SMS through MapHelper for the owning SubmitClickListener's activity, then
 * submits the login in the same call.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;

import ir.syvovel.ren.ui.LoginActvity;

final class PermissionGrantedRunnable implements Runnable {
	private SubmitClickListener owner;

	PermissionGrantedRunnable(SubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		MapHelper.requestPermission((Activity) owner.activity, Manifest.permission.RECEIVE_SMS);
		LoginActvity.submitLogin(owner.activity);
	}
}
