/*
 * Animation callback that sets the store close button to VISIBLE, reaching the activity through
 * the StoreMapsTabTask chain.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

final class StoreMapsRevealTask implements Runnable {
    private StoreMapsTabTask task;

    StoreMapsRevealTask(StoreMapsTabTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        StoreActivity.getCloseButton(this.task.task.storeActivity).setVisibility(0);
    }
}
