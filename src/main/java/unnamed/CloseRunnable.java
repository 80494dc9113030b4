/*
 * Runnable posted by the location bridge's closeActivity callback that hides the activity's main
 * sheet.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

final class CloseRunnable implements Runnable {
    private JsLocationBridge bridge;

    CloseRunnable(JsLocationBridge jsLocationBridge) {
        this.bridge = jsLocationBridge;
    }

    @Override
    public final void run() {
        NavigationActivity.callHideMainSheet(this.bridge.activity);
    }
}
