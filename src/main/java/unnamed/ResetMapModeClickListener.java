/*
 * Click listener that returns the held activity to MeasureMode.NONE, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

public final class ResetMapModeClickListener implements View.OnClickListener {
    private MapActivity activity;

    public ResetMapModeClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.setMode(MeasureMode.NONE);
    }
}
