package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class ProfileEditClickListener implements View.OnClickListener {
    private GhararMineActivity activity;

    public ProfileEditClickListener(final GhararMineActivity paramGhararMineActivity) {
        this.activity = paramGhararMineActivity;
    }

    @Override
    public final void onClick(final View paramView) {
        // Edits the record this screen is showing, passed as the activity's gharar.
        GhararMineActivity.showFinishDialog(this.activity, this.activity.gharar);
    }
}
