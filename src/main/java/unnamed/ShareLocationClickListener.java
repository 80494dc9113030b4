/*
 * Logs the event, then shares the menu's Place through MapHelper.shareLocation with an empty text
 * and closes the menu; with no marker location it shows an error toast and stays open.
 */
package unnamed;

import android.view.View;

final class ShareLocationClickListener implements View.OnClickListener {
    private ArcMenuDialog dialog;

    ShareLocationClickListener(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        UiHelper.logEvent(dialog.activity, "Share Locatioan");


        if (dialog.markerLocation == null) {
            MapHelper.makeToast(
                    dialog.activity, ir.syvovel.ren.R.string.invalid_use_of_alaki, true).show();
        } else {
            MapHelper.shareLocation(dialog.activity.getApplicationContext(), "", dialog.location);
            dialog.dismiss();
        }


    }
}
