/*
 * Runnable wrapper that asks the navigation activity to refresh its map when it runs.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

public final class InvokeRefreshRunnable implements Runnable {
	private NavigationActivity activity;
	
	public InvokeRefreshRunnable(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.refreshMap();
	}
}
