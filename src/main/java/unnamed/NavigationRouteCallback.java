package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.syvovel.ren.ui.NavigationActivity;

public final class NavigationRouteCallback extends GeocodeTask {
    private Route route;
    private NavigationActivity activity;

    public NavigationRouteCallback(NavigationActivity activity, TextView textView, ProgressBar progressBar, Route route) {
        // The superclass receives nulls, and the text view and progress bar are not kept.
        super(null, null);
        this.activity = activity;
        this.route = route;
    }

    @Override
    public final void onAddressResolved(Place place) {
        try {
            if (NavigationActivity.getCurrentRoute(this.activity) != null && NavigationActivity.getCurrentRoute(this.activity).copyright == this.route.copyright) {
                NavigationActivity.callSetDestination(this.activity, place);
                if (NavigationActivity.getCurrentRoute(this.activity).isSelected) {
                    AddressDao.updateAddress(this.activity.getApplicationContext(), DirectionDao.findDirection(this.activity.getApplicationContext(), NavigationActivity.getCurrentRoute(this.activity).id).destination.id, NavigationActivity.getDesPlace(this.activity));
                } else {
                    NavigationActivity.getCurrentRoute(this.activity).destination = NavigationActivity.getDesPlace(this.activity);
                }
            }
        } catch (Exception e) {
            Log.e("NavigationRouteCallback", "Could not apply resolved place to route", e);
        }
    }

    @Override
    public final void setLoading(boolean z) {
    }
}
