/*
 * Opens NavigationActivity with the map camera's current target and zoom as the extras map_new_loc
 * and map_new_zoom, so the new screen can start at the same view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.MapActivity;
import ir.syvovel.ren.ui.NavigationActivity;

public final class NavigateClickListener implements View.OnClickListener {
    private MapActivity activity;

    public NavigateClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With no map yet the click does nothing, since there is no camera position to pass.
        if (this.activity.map != null) {
            Intent intent = new Intent(this.activity, NavigationActivity.class);
            intent.putExtra("map_new_loc", this.activity.map.getCameraPosition().target);
            intent.putExtra("map_new_zoom", this.activity.map.getCameraPosition().zoom);
            this.activity.startActivity(intent);
        }
    }
}
