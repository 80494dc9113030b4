/*
 * Opens the direction screen for the route the navigation activity currently holds, sending the
 * route's destination, the user's current position and the activity's waypoints as intent extras.
 * When no route is set nothing is launched, but the analytics event is logged either way.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.NavigationActivity;

public final class AlternativeRoutesClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public AlternativeRoutesClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (NavigationActivity.getCurrentRoute(activity) != null) {
            NavigationActivity.getCurrentRoute(activity).getDestination();
            Intent intent = new Intent(activity, DirectionActivity.class);
            // These extra keys are what the receiving activity must read to get the destination,
            // source and waypoints.
            intent.putExtra("des_loc", NavigationActivity.getCurrentRoute(activity).getDestination());
            intent.putExtra("src_loc", activity.getCurrentLatLng());
            intent.putExtra("add_locs", NavigationActivity.getWaypoints(activity));
            activity.startActivity(intent);
        }
        UiHelper.logEvent(activity.getApplicationContext(), "alternative_routes");
    }
}
