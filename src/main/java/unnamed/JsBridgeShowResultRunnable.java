/*
 * Runnable that shows the route button's parent, with the selected point's name as the button
 * text, and then hides the detail progress view.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.SearchActivity.JavaScriptInterface;

public final class JsBridgeShowResultRunnable implements Runnable {
    public JsBridgeShowResultRunnable(JavaScriptInterface bridge) {
        this.bridge = bridge;
    }

    public final void run() {
        // Any exception thrown in this block is swallowed. A failure in the name step therefore
        // also skips hiding the progress view.
        try {
            // A null or blank name leaves the route button as it was, and the progress view is
            // still hidden below.
            if (SearchActivity.getSelectedPoint(this.bridge.activity3).name != null && SearchActivity.getSelectedPoint(this.bridge.activity3).name.trim().length() > 0) {
                ((View)SearchActivity.getRouteButton(this.bridge.activity3).getParent()).setVisibility(View.VISIBLE);
                SearchActivity.getRouteButton(this.bridge.activity3).setText(SearchActivity.getSelectedPoint(this.bridge.activity3).name);
            }

            if (SearchActivity.getDetailProgress(this.bridge.activity3) != null) {
                SearchActivity.getDetailProgress(this.bridge.activity3).setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

    }

    private JavaScriptInterface bridge;
}
