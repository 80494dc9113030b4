/*
 * Shows the finish dialog for the gharar on screen through GhararMineActivity.showFinishDialog.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class ProfileEditClickListener implements View.OnClickListener {
    private GhararMineActivity activity;

    public ProfileEditClickListener(final GhararMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        GhararMineActivity.showFinishDialog(this.activity, this.activity.gharar);
    }
}
