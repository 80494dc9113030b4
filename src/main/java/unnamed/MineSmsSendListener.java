/*
 * Sends the gharar's snippet by SMS to its first partner from GhararRepository, with the last flag
 * false.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SMSMineActivity;

public final class MineSmsSendListener implements View.OnClickListener {

    private SMSMineActivity activity;

    public MineSmsSendListener(SMSMineActivity smsMineActivity) {
        this.activity = smsMineActivity;
    }

    @Override
    public final void onClick(View view) {
        // get(0) needs at least one partner; an empty list throws IndexOutOfBoundsException.
        SMSMineActivity.sendSms(activity, GhararRepository.getPartners(activity, activity.gharar).get(0).phoneNumber, activity.gharar.snippet, false);
    }
}
