/*
 * Hides the snapshot_view overlay by setting it GONE. It reaches the activity through the
 * scheduler, then its SnapshotThread, then that thread's MenuItemClickListener2.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;

final class HideSnapshotRunnable implements Runnable {
    private SnapshotHideScheduler parent;

    HideSnapshotRunnable(SnapshotHideScheduler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.thread.listener.activity.findViewById(R.id.snapshot_view).setVisibility(View.GONE);
    }
}
