/*
 * Schedules a forced location update from the activity's current location and map zoom, and does
 * nothing while either the location or the map is null.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

public final class RefreshPositionRunnable implements Runnable {
	private NavigationActivity activity;
	
	public RefreshPositionRunnable(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(this.activity.getCurrentLocation() != null && this.activity.map != null) {
			NavigationActivity.callScheduleLocationUpdate(this.activity, this.activity.getCurrentLocation(), this.activity.map.getCameraPosition().zoom, true);
		}
	}
}
