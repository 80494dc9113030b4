/*
 * Gates the online traffic layer behind two checks: isMapPurchased with 1003, then a network
 * connection. If either fails, the user is shown a dialog and the check from getSatelliteCheck is
 * forced off.
 */
package unnamed;

import android.widget.CompoundButton;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.R;

public final class TrafficToggleListener implements CompoundButton.OnCheckedChangeListener {
    private BaseMapActivity activity;

    public TrafficToggleListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Not purchased: the purchase dialog for "online_traffic" is shown and the check is unset.
        if (!MapHelper.isMapPurchased(this.activity, 1003L)) {
            MapHelper.showPurchaseDialog(this.activity, "online_traffic");
            BaseMapActivity.getSatelliteCheck(this.activity).setChecked(false);
        } else if (MapHelper.isNetworkConnected(this.activity)) {
            // Passes the state read from getSatelliteCheck, not the argument z.
            this.activity.setOnlineTrafficVisible(BaseMapActivity.getSatelliteCheck(this.activity).isChecked());
        } else {
            // Purchased but offline: a network error dialog is shown and the check is unset.
            MapHelper.showMessageDialog(this.activity, R.string.general_error_networkConnection);
            BaseMapActivity.getSatelliteCheck(this.activity).setChecked(false);
        }
    }
}
