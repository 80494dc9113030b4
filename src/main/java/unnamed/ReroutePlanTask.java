/*
 * Hooks for a WaypointsDirectionsTask run that the navigation activity starts. Each loaded
 * direction is drawn, and a failure switches to the route-error mode. On a quota reply, the server
 * key is replaced and routeWithReroute is called with the stored mode, reroute and alternate
 * flags. A loaded list either becomes the current route or leads to a dialog that finishes the
 * activity.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.NavigationActivity;

import java.util.ArrayList;

public final class ReroutePlanTask extends WaypointsDirectionsTask {
   final NavigationActivity activity;
   private int mode;
   private boolean reroute;
   private boolean alternate;

   public ReroutePlanTask(NavigationActivity activity, int mode, boolean reroute, boolean alternate) {
      this.activity = activity;
      this.mode = mode;
      this.reroute = reroute;
      this.alternate = alternate;
   }

   @Override
   protected final void onDirectionLoaded(int currentStep, Route poly) {
      this.activity.drawRoute(poly);
   }

   @Override
   protected final void onFailure() {
      NavigationActivity.callApplyNavMode(this.activity, Constants.ROUTE_ERROR);
   }

   @Override
   protected final void onQuotaExceeded() {
      // The new key is stored before routing again, so the next request is built with it.
      NavigationActivity.setServerKey(this.activity, DirectionsHelper.getRandomTip(this.activity.getApplicationContext()));
      this.activity.routeWithReroute(this.mode, this.reroute, this.alternate);
   }

   @Override
   protected final void onDirectionsLoaded(ArrayList<Route> polys) {
      NavigationActivity.callAnimateRoutingProgress(this.activity);
      // Only the first route is used. An empty list or a null first entry shows the parse-failure
      // dialog, which finishes the activity through FinishOnErrorFour.
      if(polys.size() != 0 && polys.get(0) != null) {
         this.activity.showNavigationHeader();
         NavigationActivity.setCurrentRoute(this.activity, polys.get(0));

         // Any exception from showing the steps is ignored without logging, and the current route
         // stays set.
         try {
            this.activity.showRouteSteps();
         } catch (Exception e) {
            ;
         }

      } else {
         UiHelper.showDialog(this.activity, this.activity.getString(R.string.error), this.activity.getString(R.string.route_parse_failed), new FinishOnErrorFour(this), false);
      }
   }
}
