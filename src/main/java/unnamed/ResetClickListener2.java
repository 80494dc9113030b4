/*
 * Returns from the confirmation step to the login panel and unregisters the activity from
 * UnreadCountNotifier, undoing what LoginCheckTask does on success.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.LoginActvity;

public final class ResetClickListener2 implements View.OnClickListener {
	private LoginActvity activity;

	public ResetClickListener2(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		LoginActvity.getLoginPanel(activity).setVisibility(View.VISIBLE);
		LoginActvity.getConfirmPanel(activity).setVisibility(View.GONE);
		UnreadCountNotifier.removeListener(activity);
	}
}
