/*
 * Runnable that calls SearchActivity.callLoadMapHtml on the activity reached through the bridge's
 * activity3 field.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.SearchActivity.JavaScriptInterface;

public final class JsBridgeCleanupRunnable implements Runnable {
    public JsBridgeCleanupRunnable(JavaScriptInterface bridge) {
        this.bridge = bridge;
    }

    public final void run() {
        SearchActivity.callLoadMapHtml(this.bridge.activity3);
    }

    private JavaScriptInterface bridge;
}
