/*
 * Hides the activity's top overlay with an animation, then resets the map container's top padding
 * depending on whether a banner is shown.
 */
package unnamed;

import android.widget.RelativeLayout;

import ir.syvovel.ren.ui.NavigationActivity;

public final class AdjustPaddingRunnable implements Runnable {
	private NavigationActivity activity;
	
	public AdjustPaddingRunnable(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	  MapHelper.animateVisibility(this.activity.getApplicationContext(), this.activity.topOverlay, 1, 8);
	  // With a banner the top padding becomes 0. Without one it is the left padding minus the
	  // container's top margin, so a margin of 40 and left padding of 10 give -30.
	  this.activity.mapContainer.setPadding(this.activity.mapContainer.getPaddingLeft(), this.activity.banner != null ? 0 : -((RelativeLayout.LayoutParams) this.activity.mapContainer.getLayoutParams()).topMargin + this.activity.mapContainer.getPaddingLeft(), this.activity.mapContainer.getPaddingRight(), this.activity.mapContainer.getPaddingBottom());
	}
}
