/*
 * Cancels the pending resume-follow callback and, only when the network is connected, notifies the
 * activity, starts routing with true and logs an auto_redirection event.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

public final class AutoRedirectRunnable implements Runnable {
	private NavigationActivity activity;
	
	public AutoRedirectRunnable(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	  // Removed before the network check, so the follow callback is dropped even when offline.
	  NavigationActivity.getHandler(activity).removeCallbacks(NavigationActivity.getResumeFollowRunnable(activity));
	  if(MapHelper.isNetworkConnected(activity.getApplicationContext())) {
	     activity.onAutoRedirect();
	     activity.beginRouting(true);
	     UiHelper.logEvent(activity.getApplicationContext(), "auto_redirection");
	  }

	}
}
