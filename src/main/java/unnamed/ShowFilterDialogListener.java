/*
 * Opens the marker-type filter dialog on click, through the activity's support fragment manager.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class ShowFilterDialogListener implements View.OnClickListener {
    private BaseMapActivity activity;

    public ShowFilterDialogListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onClick(View view) {
        // A new fragment instance is built for each click.
        MarkerTypeSelectionFragment.newInstance(this.activity).show(this.activity.getSupportFragmentManager(), "");
    }
}
