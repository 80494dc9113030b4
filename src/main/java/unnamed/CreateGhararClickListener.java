/*
 * Handles the create button of the arc menu. With SEND_SMS permission and a purchase, it stores a
 * new shared point at the menu location and opens GhararMineActivity on it; otherwise it requests
 * the permission or shows the purchase prompt.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;

import java.util.Date;

final class CreateGhararClickListener implements View.OnClickListener {
    private ArcMenuDialog dialog;

    CreateGhararClickListener(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Without SEND_SMS, the click only requests the permission, and nothing in this listener
        // retries afterwards, so the user has to tap again.
        if (MapHelper.hasPermission(dialog.activity, Manifest.permission.SEND_SMS)) {
            UiHelper.logEvent(dialog.activity, "Create Gharar");

            // If not purchased (checked with 1L), only the purchase prompt shows and the menu
            // stays open.
            if (!MapHelper.isMapPurchased(dialog.activity, 1L)) {
                String prefix = "gharar";
                MapHelper.showPurchaseDialog(dialog.activity, prefix);

                return;
            } else if (dialog.location == null) {
                MapHelper.makeToast(dialog.activity, ir.syvovel.ren.R.string.invalid_use_of_alaki, true).show();
            } else {
                Context context = dialog.activity;


                MapHelper.isNetworkConnected(context);

                Intent createGhararIntent = new Intent(dialog.activity, GhararMineActivity.class);
                Place markerLocation = dialog.location;
                // The stored point gets an owner address with an empty phone number, the OWNER
                // role, kind VAGHEII, the shared flag and the current time.
                AddressRecord address = new AddressRecord();
                address.phoneNumber = "";
                SharedPoint gharar =
                        new SharedPoint(MemberRole.OWNER, address, markerLocation, new Date(System.currentTimeMillis()));
                gharar.kind = CreationType.VAGHEII;
                gharar.shared = true;
                // The value returned by insert2 goes into the gharar_id extra; the insert finishes
                // before the activity is started.
                createGhararIntent.putExtra("gharar_id", GhararRepository.insert2(dialog.activity, gharar));

                dialog.activity.startActivity(createGhararIntent);
                // Only this success path closes the menu, and it skips the arc animation.
                dialog.dismiss();
            }
        } else {
            MapHelper.requestPermission((Activity) dialog.activity, Manifest.permission.SEND_SMS);
        }

    }
}
