/*
 * Click handler for locked icons in the marker dialog. It shows a prompt whose title and text come
 * from upgradeWarn and upgradeDescription parsed as HTML, with upgrade and cancel buttons, and
 * passes OpenStoreRunnable along as its action.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import ir.syvovel.ren.R;

final class UpgradeClickListener implements View.OnClickListener {
    final MarkerDialog dialog;

    UpgradeClickListener(MarkerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final String message = this.dialog.activity.getString(R.string.upgradeDescription);

        UiHelper.showDialog(this.dialog.activity, Html.fromHtml(this.dialog.activity.getString(R.string.upgradeWarn)),
                Html.fromHtml(message),

                R.string.upgrade_button, R.string.cancel_button, new OpenStoreRunnable(this), null);
    }
}
