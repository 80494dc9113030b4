package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.syvovel.ren.ui.NavigationActivity;

public final class RouteCallback extends GeocodeTask {
   private NavigationActivity activity;
   private Route route;

   public RouteCallback(NavigationActivity activity, TextView resultTextView, ProgressBar ProgressBar, Route route) {
      // The passed text view and progress bar are not used; the superclass receives nulls.
      super((TextView)null, (ProgressBar)null);
      this.activity = activity;
      this.route = route;
   }

   @Override
   public final void onAddressResolved(Place result) {
      try {
         // A result for a route that is no longer current is dropped. Any failure, including the
         // database update, is logged and ignored.
         if(NavigationActivity.getCurrentRoute(this.activity) != null && NavigationActivity.getCurrentRoute(this.activity).copyright == this.route.copyright) {
            NavigationActivity.setSrcPlace(this.activity, result);
            if(NavigationActivity.getCurrentRoute(this.activity).isSelected) {
               // The stored direction is looked up by the current route's id to find the id of its
               // origin address.
               AddressDao.updateAddress(this.activity.getApplicationContext(), DirectionDao.findDirection(this.activity.getApplicationContext(), NavigationActivity.getCurrentRoute(this.activity).id).origin.id, NavigationActivity.getSrcPlace(this.activity));
            } else {
               NavigationActivity.getCurrentRoute(this.activity).origin = NavigationActivity.getSrcPlace(this.activity);
            }
         }
      } catch (Exception e) {
         Log.e("RouteCallback", "Failed to update route origin", e);
      }

   }

   @Override
   public final void setLoading(boolean loading) {
   }
}
