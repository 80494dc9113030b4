/*
 * Starts the title-view animation; when it calls back, StoreRevealTask shows the close button.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

public final class StoreRefreshTask implements Runnable {
    final StoreActivity storeActivity;

    public StoreRefreshTask(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void run() {
        MapHelper.animateWithCallback(this.storeActivity, StoreActivity.getTitleView(this.storeActivity), 8, new StoreRevealTask(this));
    }
}
