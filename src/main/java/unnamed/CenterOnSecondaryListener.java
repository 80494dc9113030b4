/*
 * Click listener that opens the search panel in the MapActivity drawer layout, ignoring which view
 * was clicked.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

public final class CenterOnSecondaryListener implements View.OnClickListener {
    private MapActivity activity;

    public CenterOnSecondaryListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MapActivity.accessDrawerLayout(this.activity).openDrawer(MapActivity.accessSearchPanel(this.activity));
    }
}
