/*
 * Handles the SMS button of the arc menu. With SEND_SMS permission and a location, it opens a
 * contact picker whose result is handled by SmsSentCallback and closes the menu; without the
 * permission it only requests it.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.view.View;

final class SendSmsClickListener2 implements View.OnClickListener {
    /**
     * Final and package-private so SmsSentCallback can still reach the dialog's location and
     * activity after the menu has been dismissed.
     */
    final ArcMenuDialog dialog;

    SendSmsClickListener2(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (MapHelper.hasPermission(dialog.activity, Manifest.permission.SEND_SMS)) {
            UiHelper.logEvent(dialog.activity, "Send SMS");

            if (dialog.location == null) {
                MapHelper.makeToast(dialog.activity, ir.syvovel.ren.R.string.invalid_use_of_alaki, true).show();
            } else {
                ContactSelectFragment contactFragment = ContactSelectFragment.newInstance(0, ir.syvovel.ren.R.string.share_location);
                contactFragment.contactSelectListener = new SmsSentCallback(this);
                contactFragment.show(dialog.activity.getSupportFragmentManager(), "ii");
                dialog.dismiss();
            }
        } else {
            MapHelper.requestPermission((Activity) dialog.activity, Manifest.permission.SEND_SMS);
        }
    }
}
