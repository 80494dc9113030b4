/*
 * Puts the info panel back at a zero top margin, the same end state TopMarginAnimation reaches,
 * then clears the activity's pending point and updates its back state. The panel must sit in a
 * RelativeLayout or the cast fails.
 */
package unnamed;

import android.widget.RelativeLayout;

import ir.syvovel.ren.ui.NavigationActivity;

public final class ResetTopMarginRunnable implements Runnable {
    private NavigationActivity activity;

    public ResetTopMarginRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) NavigationActivity.getInfoPanel(activity).getLayoutParams();
        layoutParams.topMargin = 0;
        // The params are set again so the margin change triggers a new layout pass.
        NavigationActivity.getInfoPanel(activity).setLayoutParams(layoutParams);
        NavigationActivity.clearPendingPoint(activity, null);
        NavigationActivity.callUpdateBackState(activity);
    }
}
