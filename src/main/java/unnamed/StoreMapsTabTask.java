/*
 * Starts the title-view animation and switches the tab host to the "maps_tag" tab at once, without
 * waiting for the animation. When the animation calls back, StoreMapsRevealTask shows the close
 * button.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

final class StoreMapsTabTask implements Runnable {
    final StoreDeferredTask task;

    StoreMapsTabTask(StoreDeferredTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MapHelper.animateWithCallback(this.task.storeActivity, StoreActivity.getTitleView(this.task.storeActivity), 8, new StoreMapsRevealTask(this));
        StoreActivity.getTabHost(this.task.storeActivity).setCurrentTabByTag("maps_tag");
    }
}
