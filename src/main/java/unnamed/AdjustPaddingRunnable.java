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
	  MapHelper.animateVisibility(this.activity.getApplicationContext(), this.activity.loadingView, 1, 8);
	  // Top padding is 0 with a banner. Without one it is left padding minus top margin, for
	  // example margin 24 and left 8 give -16.
	  this.activity.headerLayout.setPadding(this.activity.headerLayout.getPaddingLeft(), this.activity.banner != null ? 0 : -((RelativeLayout.LayoutParams) this.activity.headerLayout.getLayoutParams()).topMargin + this.activity.headerLayout.getPaddingLeft(), this.activity.headerLayout.getPaddingRight(), this.activity.headerLayout.getPaddingBottom());
	}
}
