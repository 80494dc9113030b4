/*
 * Menu click handler for the partner black/white list screen. It launches
 * PartnerBlackWiteListActivity by explicit intent or shows MapHelper's purchase dialog, with the
 * menu activity hosting both.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.SMSModulesMenuActivity;
import ir.syvovel.ren.ui.list.PartnerBlackWiteListActivity;

public final class PartnerBlackWhiteListListener implements View.OnClickListener {

    private SMSModulesMenuActivity activity;

    public PartnerBlackWhiteListListener(SMSModulesMenuActivity smsModulesMenuActivity) {
        this.activity = smsModulesMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the list only when isMapPurchased accepts 6L; otherwise the purchase prompt under
        // the bw_list key.
        if (MapHelper.isMapPurchased(activity, 6L)) {
            // The result is not cached; each click asks MapHelper again.
            Intent intent = new Intent(activity, PartnerBlackWiteListActivity.class);
            activity.startActivity(intent);
        } else {
            MapHelper.showPurchaseDialog(activity, "bw_list");
        }
    }
}
