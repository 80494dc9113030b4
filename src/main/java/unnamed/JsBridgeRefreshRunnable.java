/*
 * Runnable that reads the currently selected point from the bridge's activity and passes it back
 * into SearchActivity.commentPoint for that same activity.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.SearchActivity.JavaScriptInterface;

public final class JsBridgeRefreshRunnable implements Runnable {
    public JsBridgeRefreshRunnable(JavaScriptInterface bridge) {
        this.bridge = bridge;
    }

    public final void run() {
        SearchActivity.commentPoint(this.bridge.activity3, SearchActivity.getSelectedPoint(this.bridge.activity3));
    }

    private JavaScriptInterface bridge;
}
