/*
 * Menu click handler that opens GroupedGhararListActivity through an explicit intent built on the
 * SMS modules menu activity; it is the grouped counterpart of OpenGharsListListener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.SMSModulesMenuActivity;
import ir.syvovel.ren.ui.list.GroupedGhararListActivity;

public final class OpenGroupedGharsListListener implements View.OnClickListener {

    private SMSModulesMenuActivity activity;

    public OpenGroupedGharsListListener(SMSModulesMenuActivity smsModulesMenuActivity) {
        this.activity = smsModulesMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, GroupedGhararListActivity.class);
        activity.startActivity(intent);
    }
}
