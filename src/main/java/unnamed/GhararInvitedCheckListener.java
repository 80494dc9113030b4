package unnamed;

import android.widget.CompoundButton;

import ir.syvovel.ren.ui.list.GhararListActivity;

/** Switches the list when this radio becomes checked. */
public final class GhararInvitedCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final GhararListActivity activity;

    public GhararInvitedCheckListener(GhararListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            GhararListActivity.refreshList(activity);
        }
    }
}
