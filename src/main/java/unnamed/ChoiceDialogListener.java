/*
 * Handles a pick from the three-item list dialog that ShowChoiceDialogListener builds. It stores a
 * display mode and relabels the activity's mode label, then dismisses the dialog and refreshes the
 * markers. It warns with a toast when the stored marker count is zero.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.R;

final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    private ShowChoiceDialogListener listener;

    ChoiceDialogListener(ShowChoiceDialogListener showChoiceDialogListener) {
        this.listener = showChoiceDialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Positions follow the label order in ShowChoiceDialogListener, and the stored modes are
        // not position + 1: position 0 stores 2, position 1 stores 1 and position 2 stores 3. For
        // example, tapping the second item stores mode 1 and shows component04. Reordering the
        // labels there needs the same reordering here.
        switch (i) {
            case 0:
                UiHelper.setDisplayMode(this.listener.activity.getApplicationContext(), 2);
                BaseMapActivity.getModeLabel(this.listener.activity).setText(R.string.component02);
                break;
            case 1:
                UiHelper.setDisplayMode(this.listener.activity.getApplicationContext(), 1);
                BaseMapActivity.getModeLabel(this.listener.activity).setText(R.string.component04);
                break;
            case 2:
                UiHelper.setDisplayMode(this.listener.activity.getApplicationContext(), 3);
                BaseMapActivity.getModeLabel(this.listener.activity).setText(R.string.component03);
                break;
            default:
                break;
        }
        // Dismissal, refresh and the zero-count check run for any position, including those that
        // fall to default and change nothing.
        dialogInterface.dismiss();
        this.listener.activity.refreshMarkers();
        // The count is read after refreshMarkers has been called.
        if (UiHelper.getMarkerCount(this.listener.activity.getApplicationContext()) == 0) {
            MapHelper.makeToast(this.listener.activity, R.string.msg81, false).show();
        }
    }
}
