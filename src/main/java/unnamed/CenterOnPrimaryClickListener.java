/*
 * Click listener that opens the drawer content panel in the MapActivity drawer layout; the clicked
 * view is ignored, so any view can share it.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

public final class CenterOnPrimaryClickListener implements View.OnClickListener {
    private MapActivity activity;

    public CenterOnPrimaryClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MapActivity.accessDrawerLayout(this.activity).openDrawer(MapActivity.accessDrawerContent(this.activity));
    }
}
