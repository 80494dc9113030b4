/*
 * Checks the phone field, then submits the login. If RECEIVE_SMS is missing, a rationale dialog
 * comes first, and its two runnables either request the permission and submit, or just submit.
 */
package unnamed;

import android.Manifest;
import android.view.View;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.LoginActvity;

public final class SubmitClickListener implements View.OnClickListener {
	/**
	 * Package-visible so that PermissionGrantedRunnable and PermissionDeniedRunnable can reach the
	 * activity.
	 */
	final LoginActvity activity;

	public SubmitClickListener(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The number is checked only in phone mode; other modes go straight to the permission
		// check.
		if (LoginActvity.getPhoneRadio(activity).isChecked()) {
			if (LoginActvity.getPhoneEdit(activity).getText().toString().trim().length() == 0 ||
					!MapHelper.isMobileNumber(LoginActvity.getPhoneEdit(activity).getText().toString())) {
				MapHelper.makeToast(activity, R.string.enter_pin, false).show();
				return;
			}
		}
		if (!MapHelper.hasPermission(activity, Manifest.permission.RECEIVE_SMS)) {
			UiHelper.showConfirmDialog(activity,
					R.string.sms_permission_rationale_title, R.string.sms_permission_rationale_message,
					R.string.continue_action, R.string.cancel,
					new PermissionGrantedRunnable(this),
					new PermissionDeniedRunnable(this));
		} else {
			LoginActvity.submitLogin(activity);
		}
	}
}
