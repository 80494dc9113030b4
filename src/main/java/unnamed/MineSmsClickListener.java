/*
 * Click handler on the own-side SMS screen that opens GhararMineActivity's finish dialog for the
 * activity's gharar, like the invited-side listener does.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;
import ir.syvovel.ren.ui.SMSMineActivity;

public final class MineSmsClickListener implements View.OnClickListener {

    private SMSMineActivity activity;

    public MineSmsClickListener(SMSMineActivity smsMineActivity) {
        this.activity = smsMineActivity;
    }

    @Override
    public final void onClick(View view) {
        GhararMineActivity.showFinishDialog(activity, activity.gharar);
    }
}
