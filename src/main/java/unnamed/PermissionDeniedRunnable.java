/*
 * Submits the login for the owning SubmitClickListener's activity without requesting any
 * permission.
 */
package unnamed;

import ir.syvovel.ren.ui.LoginActvity;

final class PermissionDeniedRunnable implements Runnable {
	private SubmitClickListener owner;

	PermissionDeniedRunnable(SubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		LoginActvity.submitLogin(owner.activity);
	}
}
