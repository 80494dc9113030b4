/*
 * Dialog button handler that logs the playservice_dialog_exit event, sets RESULT_CANCELED and then
 * finishes the activity. The result is set before finish() so that the caller receives it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import ir.syvovel.ren.ui.MapActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    private MapActivity activity;

    public ExitDialogClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UiHelper.logEvent(this.activity.getApplicationContext(), "playservice_dialog_exit");
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
