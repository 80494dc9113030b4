/*
 * Performs the marker export for BackupClickListener and reports the outcome. It reads the
 * markers, folder and file name from the fragment, shows the progress bar around
 * exportPointsToFile, and maps the returned status to a message. On success it also logs the event
 * and dismisses the dialog before the toast.
 */
package unnamed;

import static unnamed.MapHelper.exportPointsToFile;
import static unnamed.MapHelper.makeToast;

import android.view.View;
import android.widget.Toast;
import ir.syvovel.ren.R;

final class BackupRunnable implements Runnable {
    private BackupClickListener clickListener;

    BackupRunnable(BackupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.fragment.progressBar.setVisibility(View.VISIBLE);

        final int exportStatus = exportPointsToFile(clickListener.fragment.markers,
                clickListener.fragment.pathView.getText().toString(), clickListener.fragment.nameInput.getText().toString());

        String statusString = "";
        // Status 0 shows fileBackupped and closes the dialog, 1 shows backupFailedMarkersEmpty,
        // and any other value falls through to backupFailedPermissionOrPath.
        if (exportStatus == 0) {
            statusString = clickListener.fragment.getString(R.string.fileBackupped);
            UiHelper.logEvent(clickListener.fragment.getActivity(), "Backup Markers");
            clickListener.fragment.getDialog().dismiss();

        } else if (exportStatus == 1) {
            statusString = clickListener.fragment.getString(R.string.backupFailedMarkersEmpty);

        } else {
            statusString = clickListener.fragment.getString(R.string.backupFailedPermissionOrPath);

        }

        MapHelper.makeToast(clickListener.fragment.getActivity(), statusString,
                Toast.LENGTH_SHORT).show();

        // The bar is hidden on every outcome, undoing the VISIBLE set before the export.
        clickListener.fragment.progressBar.setVisibility(View.INVISIBLE);
    }


}
