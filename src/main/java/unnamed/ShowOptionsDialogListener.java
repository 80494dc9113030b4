/*
 * Click listener that builds an arc menu at the current map center, with false as its second
 * argument, and shows it at once.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

public final class ShowOptionsDialogListener implements View.OnClickListener {
    private MapActivity activity;

    public ShowOptionsDialogListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.createArcMenu(this.activity.getMapCenter(), false).show();
    }
}
