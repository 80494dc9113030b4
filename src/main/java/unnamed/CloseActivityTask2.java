/*
 * UI-thread step that NavigationJsBridge.closeActivity posts to hide the point detail in the
 * bridge's NavigationActivity.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

final class CloseActivityTask2 implements Runnable {

    private NavigationJsBridge bridge;

    CloseActivityTask2(NavigationJsBridge jsBridge) {
        this.bridge = jsBridge;
    }

    @Override
    public final void run() {
        NavigationActivity.callHidePointDetail(bridge.activity10);
    }
}
