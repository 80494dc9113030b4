package unnamed;

import android.widget.CompoundButton;

import ir.syvovel.ren.ui.list.GhararListActivity;

/**
 * Shows the list of the checked radio on either change of this radio: the group unchecks the other
 * radio only after the newly checked one's listener has run, so the refresh on that uncheck sees
 * the switch done.
 */
public final class GhararInvitedCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final GhararListActivity activity;

    public GhararInvitedCheckListener(GhararListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        GhararListActivity.refreshList(activity);
    }
}
