package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.NavigationActivity;

import android.util.Log;

import java.util.ArrayList;

/**
 * Hooks for a RouteFetchTask run started by the navigation activity. Each route step is drawn, and
 * an error switches the activity to its route-error mode. Exceeding the limit routes again with
 * the stored mode and reroute flag. A loaded list either becomes the current route with its header
 * and steps shown, or leads to an error dialog that finishes the activity.
 */
public final class RefreshRouteTask extends RouteFetchTask {
   final NavigationActivity activity;
   private int mode;
   private boolean reroute;

   public RefreshRouteTask(NavigationActivity activity, int mode, boolean reroute) {
      this.activity = activity;
      this.mode = mode;
      this.reroute = reroute;
   }

   @Override
   protected final void onRouteStep(int currentStep, Route poly) {
      this.activity.drawRoute(poly);
   }

   @Override
   protected final void onRouteError() {
      NavigationActivity.callApplyNavMode(this.activity, Constants.ROUTE_ERROR);
   }

   @Override
   protected final void onRouteLimitExceeded() {
      // Calls routeWith with the constructor's arguments, so the new attempt keeps the same
      // settings.
      this.activity.routeWith(this.mode, this.reroute);
   }

   @Override
   protected final void onRouteLoaded(ArrayList<Route> polys) {
      NavigationActivity.callAnimateRoutingProgress(this.activity);
      // Only the first route is used. An empty list or a null first entry shows the parse-failure
      // dialog, which closes the activity through FinishOnErrorThree.
      if(polys.size() != 0 && polys.get(0) != null) {
         this.activity.showNavigationHeader();
         NavigationActivity.setCurrentRoute(this.activity, polys.get(0));

         // A failure to show the steps is logged, and the current route set above is kept.
         try {
            this.activity.showRouteSteps();
         } catch (Exception e) {
            Log.e("RefreshRouteTask", "Could not show route steps", e);
         }

      } else {
         UiHelper.showDialog(this.activity, this.activity.getString(R.string.error), this.activity.getString(R.string.route_parse_failed), new FinishOnErrorThree(this), false);
      }
   }
}
