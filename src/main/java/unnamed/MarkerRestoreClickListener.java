package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.MarkerListActivity;

/**
 * Restore button of the marker list: opens the restore dialog, which refreshes the list once
 * markers were read back.
 */
public final class MarkerRestoreClickListener implements View.OnClickListener {
    private MarkerListActivity activity;

    public MarkerRestoreClickListener(MarkerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RestoreMarkersFragment fragment = RestoreMarkersFragment.newInstance();
        fragment.listener = new MarkerListRefresher(this.activity);
        fragment.show(this.activity.getSupportFragmentManager(), "restore_markers");
    }

    /** Refreshes the marker list after a restore. */
    static final class MarkerListRefresher implements RestoreListener {
        private transient MarkerListActivity activity;

        MarkerListRefresher(MarkerListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRestored() {
            if (this.activity != null) {
                MarkerListActivity.refreshList(this.activity);
            }
        }
    }
}
