/*
 * Runnable that passes the stored PlaceRecord to SearchActivity.callShowInfo on the activity held
 * by the bridge's activity3 field.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.SearchActivity.JavaScriptInterface;

public final class JsBridgeDetailOpenRunnable implements Runnable {
    public JsBridgeDetailOpenRunnable(JavaScriptInterface bridge, PlaceRecord item) {
        this.bridge = bridge;
        this.item = item;
    }

    public final void run() {
        SearchActivity.callShowInfo(this.bridge.activity3, this.item);
    }

    private JavaScriptInterface bridge;
    private PlaceRecord item;
}
