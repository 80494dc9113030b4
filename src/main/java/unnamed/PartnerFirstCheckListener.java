package unnamed;

import android.widget.CompoundButton;

import ir.syvovel.ren.ui.list.PartnerBlackWiteListActivity;

/** Shows the list of this radio when it is checked. */
public final class PartnerFirstCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PartnerBlackWiteListActivity activity;

    public PartnerFirstCheckListener(PartnerBlackWiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            PartnerBlackWiteListActivity.refreshList(activity);
        }
    }
}
