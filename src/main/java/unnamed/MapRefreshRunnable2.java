/*
 * Posts a MapRefreshUiRunnable to the activity's UI thread, so run can be called from any thread.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class MapRefreshRunnable2 implements Runnable {
	final MapActivity activity;

	public MapRefreshRunnable2(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.runOnUiThread(new MapRefreshUiRunnable(this));
	}
}
