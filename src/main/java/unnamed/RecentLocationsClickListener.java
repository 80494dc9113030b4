/*
 * Opens the recent locations list with request code 17, passing the camera's zoom and target as
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.ActivityRecentLocationsList;
import ir.syvovel.ren.ui.MapActivity;

public final class RecentLocationsClickListener implements View.OnClickListener {
    private MapActivity activity;

    public RecentLocationsClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ActivityRecentLocationsList.class);
        // Both values come from the camera at click time, read through two separate
        // getCameraPosition() calls; the target is the map centre, not the device location.
        intent.putExtra("map_zoom", this.activity.map.getCameraPosition().zoom);
        intent.putExtra("map_loc", this.activity.map.getCameraPosition().target);
        this.activity.startActivityForResult(intent, 17);
    }
}
