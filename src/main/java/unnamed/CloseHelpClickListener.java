/*
 * Closes the help screen on click and reports RESULT_OK to the activity that started it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import ir.syvovel.ren.ui.HelpActivity;

public final class CloseHelpClickListener implements View.OnClickListener {
    private HelpActivity activity;

    public CloseHelpClickListener(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The result is set before finish so that the caller receives it.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
