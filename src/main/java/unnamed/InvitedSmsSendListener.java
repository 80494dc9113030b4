/*
 * Sends the gharar's snippet by SMS to the phone number in its address, passing true as the last
 * flag where MineSmsSendListener passes false.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SMSInvitedActivity;

public final class InvitedSmsSendListener implements View.OnClickListener {

    private SMSInvitedActivity activity;

    public InvitedSmsSendListener(SMSInvitedActivity smsInvitedActivity) {
        this.activity = smsInvitedActivity;
    }

    @Override
    public final void onClick(View view) {
        SMSInvitedActivity.sendSms(activity, activity.gharar.address.phoneNumber, activity.gharar.snippet, true);
    }
}
