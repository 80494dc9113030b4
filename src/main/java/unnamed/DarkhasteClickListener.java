/*
 * Logs the click, then gates the DARKHASTE_RASAD routing dialog behind two checks in order: the
 * purchase identified by 3 and the SEND_SMS permission. A missing purchase shows the purchase
 * dialog; a granted purchase but missing permission only requests the permission.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.Manifest;
import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

public final class DarkhasteClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public DarkhasteClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UiHelper.logEvent(this.activity.getApplicationContext(), "Kojaii");
        if (!MapHelper.isMapPurchased(this.activity, 3L)) {
            MapHelper.showPurchaseDialog(this.activity, "kojayii");
        } else if (MapHelper.hasPermission(this.activity, Manifest.permission.SEND_SMS)) {
            this.activity.showRoutingDialog(this.activity, CreationType.DARKHASTE_RASAD, R.string.request_location_title);
        } else {
            MapHelper.requestPermission(this.activity, Manifest.permission.SEND_SMS);
        }
    }
}
