/*
 * Posted by the location bridge after a successful page load to make the activity's main web view
 * visible.
 */
package unnamed;

import android.view.View;
import ir.syvovel.ren.ui.NavigationActivity;

final class ShowViewRunnable implements Runnable {
    private JsLocationBridge bridge;

    ShowViewRunnable(JsLocationBridge jsLocationBridge) {
        this.bridge = jsLocationBridge;
    }

    @Override
    public final void run() {
        NavigationActivity.getMainWebView(this.bridge.activity).setVisibility(View.VISIBLE);
    }
}
