package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.MarkerListActivity;

import java.util.ArrayList;

/**
 * Backup button of the marker list: opens the backup dialog with the stored markers.
 */
public final class MarkerBackupClickListener implements View.OnClickListener {
    private MarkerListActivity activity;

    public MarkerBackupClickListener(MarkerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BackupMarkersFragment.newInstance(new ArrayList<SharedPoint>(MarkerListActivity.getMarkers(this.activity)))
                .show(this.activity.getSupportFragmentManager(), "backup_markers");
    }
}
