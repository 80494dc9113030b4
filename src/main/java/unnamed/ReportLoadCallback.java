/*
 * Bridge for the report screen. On every load callback, whatever its flag, it enables back
 * handling and posts ReportVisibilityTask to the UI thread.
 */
package unnamed;

import android.app.Activity;

import ir.syvovel.ren.ui.ReportActvity;

public final class ReportLoadCallback extends JsBridge {

    final ReportActvity activity11;

    public ReportLoadCallback(ReportActvity actvity, Activity state) {
        super(state);
        activity11 = actvity;
    }

    @Override
    protected final void loadCompeleted(boolean b) {
        ReportActvity.enableBackHandling(activity11, true);
        activity11.runOnUiThread(new ReportVisibilityTask(ReportLoadCallback.this));
    }

}
