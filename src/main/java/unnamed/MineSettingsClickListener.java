/*
 * Opens the change-address flow for the gharar on screen through
 * GhararMineActivity.launchChangeAddress.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class MineSettingsClickListener implements View.OnClickListener {
    private GhararMineActivity activity;

    public MineSettingsClickListener(final GhararMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The gharar is read at click time, so edits made before the click are the ones passed on.
        GhararMineActivity.launchChangeAddress(this.activity, this.activity.gharar);
    }
}
