package unnamed;

import android.widget.CompoundButton;

import ir.syvovel.ren.ui.list.PartnerBlackWiteListActivity;

/** Shows the list of this radio when it is checked. */
public final class PartnerSecondCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PartnerBlackWiteListActivity activity;

    public PartnerSecondCheckListener(PartnerBlackWiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            PartnerBlackWiteListActivity.refreshList(activity);
        }
    }
}
