package unnamed;

import android.widget.CompoundButton;

import ir.syvovel.ren.ui.list.PartnerBlackWiteListActivity;

/**
 * Shows the list of the checked radio on either change of this radio: the group unchecks the other
 * radio only after the newly checked one's listener has run, so the refresh on that uncheck sees
 * the switch done.
 */
public final class PartnerSecondCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PartnerBlackWiteListActivity activity;

    public PartnerSecondCheckListener(PartnerBlackWiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        PartnerBlackWiteListActivity.refreshList(activity);
    }
}
