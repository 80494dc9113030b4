/*
 * Runnable that calls clearUserScrolling on the activity with false when it runs.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

public final class ToggleFlagRunnable implements Runnable {
	private NavigationActivity activity;
	
	public ToggleFlagRunnable(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	  NavigationActivity.clearUserScrolling(this.activity, false);
	}
}
