/*
 * Click listener that sets the held activity back to MeasureMode.NONE, ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

public final class ResetMapModeListener implements View.OnClickListener {
    private MapActivity activity;

    public ResetMapModeListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.setMode(MeasureMode.NONE);
    }
}
