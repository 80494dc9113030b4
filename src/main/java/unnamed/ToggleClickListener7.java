/*
 * Passes the inverse of UiHelper.isBusinessVisible to onNightModeChanged, then rebuilds the
 * business list; the current value is read fresh on every click.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

public final class ToggleClickListener7 implements View.OnClickListener {
    private MapActivity activity;

    public ToggleClickListener7(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = !UiHelper.isBusinessVisible(this.activity.getApplicationContext());
        this.activity.onNightModeChanged(enabled);
        MapActivity.accessSetupBusinessList(this.activity);
    }
}
