/*
 * Moves the map camera back to the activity's current address at the present zoom level, passing
 * zero for the two float arguments and the final int.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararMapActivity;
import ir.syvovel.ren.ui.MapActivity;

public final class MapPickClickListener implements View.OnClickListener {
    private GhararMapActivity activity;

    public MapPickClickListener(final GhararMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        MapActivity.moveCamera(this.activity, this.activity.map, GhararMapActivity.getAddress(this.activity).toLatLng(), true, this.activity.map.getCameraPosition().zoom, 0.0f, 0.0f, 0);
    }
}
