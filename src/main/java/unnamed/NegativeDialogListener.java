/*
 * Opens the downloads settings when the cancel button of the downloads-disabled dialog in
 * DownloadClickListener is tapped.
 */
package unnamed;

import android.content.DialogInterface;

final class NegativeDialogListener implements DialogInterface.OnClickListener {

    private DownloadClickListener parent;

    NegativeDialogListener(DownloadClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MapHelper.openDownloadsSettings(parent.adapter.activity);
    }
}
