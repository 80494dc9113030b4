/*
 * Click listener that opens the routing activity with false, -1, null and 0, tagged with the
 * MapActivity class name plus /searchBtn.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

public final class SearchClickListener implements View.OnClickListener {
    private MapActivity activity;
    public SearchClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.openRoutingActivity(false, -1L, null, 0, MapActivity.class.getSimpleName() + "/searchBtn");
    }
}
