/*
 * Runnable that passes the stored id to SearchActivity.reportItem with the type comment. The long
 * id is turned into its decimal string by concatenation.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.SearchActivity.JavaScriptInterface;

public final class JsBridgeCommentRunnable implements Runnable {
    public JsBridgeCommentRunnable(JavaScriptInterface bridge, long id) {
        this.bridge = bridge;
        this.id = id;
    }

    public final void run() {
        SearchActivity.reportItem(this.bridge.activity3, this.id + "", "comment");
    }

    private JavaScriptInterface bridge;
    private long id;
}
