/*
 * Hooks for a DirectionsTask2 run that the navigation activity starts. Each parsed step is drawn
 * on the map, and a failure switches the activity to its route-error mode. An over-limit reply
 * routes again with the same mode and reroute flag. The finished list either becomes the current
 * route with its header and steps shown, or leads to an error dialog that closes the activity.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.NavigationActivity;

import android.util.Log;

import java.util.ArrayList;

public final class LoadRouteTask2 extends DirectionsTask2 {
   final NavigationActivity activity;
   private int mode;
   private boolean reroute;

   public LoadRouteTask2(NavigationActivity activity, int mode, boolean reroute) {
      this.activity = activity;
      this.mode = mode;
      this.reroute = reroute;
   }

   @Override
   protected final void onStepParsed(int currentStep, Route poly) {
      this.activity.drawRoute(poly);
   }

   @Override
   protected final void onFailure() {
      NavigationActivity.callApplyNavMode(this.activity, Constants.ROUTE_ERROR);
   }

   @Override
   protected final void onOverLimit() {
      // Passes the stored constructor arguments back to routeWith, so the new attempt uses the
      // same settings.
      this.activity.routeWith(this.mode, this.reroute);
   }

   @Override
   protected final void onRouteReady(ArrayList<Route> polys) {
      NavigationActivity.callAnimateRoutingProgress(this.activity);
      // Only the first route is used. An empty list or a null first entry shows a parse-failure
      // dialog whose action finishes the activity.
      if(polys.size() != 0 && polys.get(0) != null) {
         this.activity.showNavigationHeader();
         NavigationActivity.setCurrentRoute(this.activity, polys.get(0));

         // If showing the steps fails, the error is only logged and the route set above stays
         // current.
         try {
            this.activity.showRouteSteps();
         } catch (Exception e) {
            Log.e("LoadRouteTask2", "Could not show route steps", e);
         }

      } else {
         UiHelper.showDialog(this.activity, this.activity.getString(R.string.error), this.activity.getString(R.string.route_parse_failed), new FinishOnErrorTwo(this), false);
      }
   }
}
