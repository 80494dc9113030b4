/*
 * Click handler on the invited-side SMS screen that opens GhararMineActivity's finish dialog for
 * the activity's current gharar, with the SMS activity as host.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;
import ir.syvovel.ren.ui.SMSInvitedActivity;

public final class InvitedSmsClickListener implements View.OnClickListener {

    private SMSInvitedActivity activity;

    public InvitedSmsClickListener(SMSInvitedActivity smsInvitedActivity) {
        this.activity = smsInvitedActivity;
    }

    @Override
    public final void onClick(View view) {
        GhararMineActivity.showFinishDialog(activity, activity.gharar);
    }
}
