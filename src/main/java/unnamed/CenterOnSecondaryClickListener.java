/*
 * Click listener that opens the search panel in the MapActivity drawer layout; the clicked view is
 * ignored, so any view can share it.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

public final class CenterOnSecondaryClickListener implements View.OnClickListener {
    private MapActivity activity;

    public CenterOnSecondaryClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MapActivity.accessDrawerLayout(this.activity).openDrawer(MapActivity.accessSearchPanel(this.activity));
    }
}
