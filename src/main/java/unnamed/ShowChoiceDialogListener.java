/*
 * Opens a titled list dialog with three mode labels. ChoiceDialogListener handles the pick.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.R;

public final class ShowChoiceDialogListener implements View.OnClickListener {
    /**
     * Package-visible so that ChoiceDialogListener can reach the activity.
     */
    final BaseMapActivity activity;

    public ShowChoiceDialogListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
        alertBuilder.setTitle(R.string.component15);
        // The order of these labels fixes the positions that ChoiceDialogListener maps to the
        // stored modes 2, 1 and 3.
        alertBuilder.setItems(new String[]{this.activity.getString(R.string.component02), this.activity.getString(R.string.component04), this.activity.getString(R.string.component03)}, new ChoiceDialogListener(this));
        alertBuilder.show();
    }
}
