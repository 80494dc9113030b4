/*
 * UI-thread step posted by commentFromJS that opens the traffic comment flow for whichever point
 * NavigationActivity has selected when it runs.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

final class CommentTask implements Runnable {

    private NavigationJsBridge bridge;

    CommentTask(NavigationJsBridge jsBridge) {
        this.bridge = jsBridge;
    }

    @Override
    public final void run() {
        NavigationActivity.startTrafficComment(bridge.activity10, NavigationActivity.getSelectedPoint(bridge.activity10));
    }

}
