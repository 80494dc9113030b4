/*
 * Runnable that hides the detail progress view of the bridge's activity. The null check skips the
 * call when SearchActivity returns no such view.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.SearchActivity.JavaScriptInterface;

public final class JsBridgeHideProgressRunnable implements Runnable {
    public JsBridgeHideProgressRunnable(JavaScriptInterface bridge) {
        this.bridge = bridge;
    }

    public final void run() {
        if (SearchActivity.getDetailProgress(this.bridge.activity3) != null) {
            SearchActivity.getDetailProgress(this.bridge.activity3).setVisibility(View.GONE);
        }

    }

    private JavaScriptInterface bridge;
}
