/*
 * Builds the route page HTML from the directions URL template and loads it into the route web
 * view.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

public final class LoadMapHtmlRunnable2 implements Runnable {
	private NavigationActivity activity;
	
	public LoadMapHtmlRunnable2(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	  try {
	     String template = DirectionsHelper.getDirectionsUrl();
	     String html = "";
	     // In hpk mode a new server key is chosen, stored in the activity and substituted for
	     // $key$. In any other mode the whole &key=$key$ parameter is stripped from the template.
	     if(NavigationActivity.getRouteMode(this.activity).equals("hpk")) {
	        NavigationActivity.setServerKey(this.activity, DirectionsHelper.getRandomTip(this.activity.getApplicationContext()));
	        new StringBuilder("Current DirectionKey = ").append(NavigationActivity.getServerKey(this.activity));
	        html = template.replace("$key$", NavigationActivity.getServerKey(this.activity));
	     } else {
	        html = template.replace("&key=$key$", "");
	     }

	     // Loaded with a null base URL. Any exception from this block is swallowed, so on failure
	     // the web view keeps its previous content.
	     NavigationActivity.getRouteWebView(this.activity).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	  } catch (Exception e) {
	     ;
	  }

	}
}
