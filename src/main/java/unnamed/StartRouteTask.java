package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.NavigationActivity;

import android.util.Log;

import java.util.ArrayList;

/**
 * Hooks for a DirectionsTask run started from the navigation activity. Each loaded direction is
 * drawn, and on a quota reply routing runs again with the stored mode and reroute flag. A failure
 * first stores a new web key, then switches the activity to its route-error mode. A loaded list
 * either becomes the current route with its header and steps shown, or shows a dialog that
 * finishes the activity.
 */
public final class StartRouteTask extends DirectionsTask {
   final NavigationActivity activity;
   private int mode;
   private boolean reroute;

   public StartRouteTask(NavigationActivity activity, int mode, boolean reroute) {
      this.activity = activity;
      this.mode = mode;
      this.reroute = reroute;
   }

   @Override
   protected final void onDirectionLoaded(int currentStep, Route poly) {
      this.activity.drawRoute(poly);
   }

   @Override
   protected final void onFailure() {
      // The new web key is set before the error mode is applied, so any later request can use it.
      NavigationActivity.setWebKey(this.activity, DirectionsHelper.getRandomName(this.activity.getApplicationContext()));
      NavigationActivity.callApplyNavMode(this.activity, Constants.ROUTE_ERROR);
   }

   @Override
   protected final void onQuotaExceeded() {
      this.activity.routeWith(this.mode, this.reroute);
   }

   @Override
   protected final void onDirectionsLoaded(ArrayList<Route> polys) {
      NavigationActivity.callAnimateRoutingProgress(this.activity);
      // Only the first route is used. An empty list or a null first entry shows the parse-failure
      // dialog, whose action FinishOnErrorOne finishes the activity.
      if(polys.size() != 0 && polys.get(0) != null) {
         this.activity.showNavigationHeader();
         NavigationActivity.setCurrentRoute(this.activity, polys.get(0));

         // A failure to show the steps is only logged, and the route set above stays current.
         try {
            this.activity.showRouteSteps();
         } catch (Exception e) {
            Log.e("StartRouteTask", "Could not show route steps", e);
         }

      } else {
         UiHelper.showDialog(this.activity, this.activity.getString(R.string.error), this.activity.getString(R.string.route_parse_failed), new FinishOnErrorOne(this), false);
      }
   }
}
