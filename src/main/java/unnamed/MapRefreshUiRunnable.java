/*
 * Rebuilds the business list on the UI thread and reapplies panel visibility from the saved UI
 * settings, with the loading indicator shown while this runs.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

final class MapRefreshUiRunnable implements Runnable {
	private MapRefreshRunnable2 parent;

	MapRefreshUiRunnable(MapRefreshRunnable2 parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.activity.setLoadingIndicator(true);
		MapActivity.accessSetupBusinessList(parent.activity);
		// The two literal true arguments are passed whatever the settings say. The other flags
		// come from UiHelper getters on the application context.
		MapActivity.accessApplyPanelVisibility(parent.activity, UiHelper.isRoutePanelEnabled(parent.activity.getApplicationContext()), UiHelper.isCrosshairEnabled(parent.activity.getApplicationContext()), true, UiHelper.isScaleBarEnabled(parent.activity.getApplicationContext()), UiHelper.isBusinessPanelEnabled(parent.activity.getApplicationContext()), UiHelper.isZoomControlsEnabled(parent.activity.getApplicationContext()), true);
		parent.activity.setLoadingIndicator(false);
	}
}
