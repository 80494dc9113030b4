/*
 * Passes the email field's untrimmed text to LoginActvity.verifyPhone on click.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.LoginActvity;

public final class RequestCodeClickListener implements View.OnClickListener {
	private LoginActvity activity;

	public RequestCodeClickListener(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		LoginActvity.verifyPhone(activity, LoginActvity.getEmailEdit(activity).getText().toString());
	}
}
