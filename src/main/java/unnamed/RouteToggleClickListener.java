/*
 * Toggles between route mode and idle mode. Leaving route mode recenters the map. Entering it
 * resets the panel mode and zooms the camera so the route's origin and destination both fit in the
 * map area the info panel and bottom sheet leave visible.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

public final class RouteToggleClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public RouteToggleClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (NavigationActivity.getMode(this.activity) == Constants.MODE_ROUTE) {
            this.activity.recenterMap();
            NavigationActivity.setMode(this.activity, Constants.MODE_IDLE);
            return;
        }
        this.activity.setPanelMode(0);
        List<LatLng> linkedList = new ArrayList<>();
        linkedList.add(NavigationActivity.getCurrentRoute(this.activity).origin.toLatLng());
        linkedList.add(NavigationActivity.getCurrentRoute(this.activity).destination.toLatLng());
        // A 1080x1920 frame with a 300-high info panel and a 400-high sheet gives a 1080x1220 box,
        // with 50 passed as the last argument.
        this.activity.zoomToBounds(linkedList, NavigationActivity.getMapFrame(this.activity).getWidth(), (NavigationActivity.getMapFrame(this.activity).getHeight() - NavigationActivity.getInfoPanel(this.activity).getHeight()) - NavigationActivity.getSheetLayout(this.activity).getHeight(), 50);
        NavigationActivity.setMode(this.activity, Constants.MODE_ROUTE);
    }
}
