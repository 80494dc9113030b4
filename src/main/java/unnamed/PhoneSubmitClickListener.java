/*
 * Sends the trimmed password-field text to LoginActvity.resetPassword when it has at least 3
 * characters, and otherwise shows the email_invalid toast.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.LoginActvity;

public final class PhoneSubmitClickListener implements View.OnClickListener {
	private LoginActvity activity;

	public PhoneSubmitClickListener(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The length is checked after trimming, so "  ab " counts as 2 characters and is rejected.
		if (LoginActvity.getPasswordEdit(activity).getText().toString().trim().length() >= 3) {
			LoginActvity.resetPassword(activity, LoginActvity.getPasswordEdit(activity).getText().toString().trim());
		} else {
			MapHelper.makeToast(activity, R.string.email_invalid, false).show();
		}
	}
}
