/*
 * Second stage of DelayedRefreshRunnable: animates the sheet cover into view.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

final class DelayedToastRunnable implements Runnable {
    private DelayedRefreshRunnable owner;

    DelayedToastRunnable(DelayedRefreshRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // When the info panel is null at this point, nothing is animated.
        if (NavigationActivity.getInfoPanel(this.owner.activity) != null) {
            MapHelper.animateShow(this.owner.activity.getApplicationContext(), NavigationActivity.getSheetCover(this.owner.activity), 2);
        }
    }
}
