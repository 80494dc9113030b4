package unnamed;

import android.view.View;
import android.widget.TextView;

import ir.syvovel.ren.ui.list.DownloadListActivity;

/**
 * Runs a while after the download list opens and hides its status notice again.
 */
public final class DownloadRefreshRunnable implements Runnable {
    private DownloadListActivity activity;

    public DownloadRefreshRunnable(DownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TextView statusView = DownloadListActivity.getStatusView(this.activity);
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }
}
