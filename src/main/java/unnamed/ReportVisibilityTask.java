/*
 * UI-thread step that swaps the report screen's progress bar for its web view once the page bridge
 * reports a load.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.ReportActvity;

final class ReportVisibilityTask implements Runnable {

    private ReportLoadCallback owner;

    ReportVisibilityTask(ReportLoadCallback reportLoadCallback) {
        this.owner = reportLoadCallback;
    }

    @Override
    public final void run() {
        ReportActvity.getWebView(owner.activity11).setVisibility(View.VISIBLE);
        ReportActvity.getProgressBar(owner.activity11).setVisibility(View.GONE);
    }

}
