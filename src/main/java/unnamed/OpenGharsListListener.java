/*
 * Menu click handler that opens GhararsListActivity through an explicit intent built on the SMS
 * modules menu activity, which is not finished and stays below it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.SMSModulesMenuActivity;
import ir.syvovel.ren.ui.list.GhararsListActivity;

public final class OpenGharsListListener implements View.OnClickListener {

    private SMSModulesMenuActivity activity;

    public OpenGharsListListener(SMSModulesMenuActivity smsModulesMenuActivity) {
        this.activity = smsModulesMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, GhararsListActivity.class);
        activity.startActivity(intent);
    }
}
