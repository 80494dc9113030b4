/*
 * JavaScript bridge for the navigation screen's web sheet. Each callback posts its UI work to the
 * activity's UI thread: ShowViewTask after a load reported as true, CloseActivityTask2 to hide the
 * point detail, and CommentTask to start a traffic comment.
 */
package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import ir.syvovel.ren.ui.NavigationActivity;

public final class NavigationJsBridge extends JsBridge {
    public boolean loaded = false;
    final NavigationActivity activity10;

    public NavigationJsBridge(NavigationActivity n, Activity state) {
        super(state);
        activity10 = n;
    }

    @Override
    protected final void loadCompeleted(boolean b) {
        loaded = b;
        if (b)
            activity10.runOnUiThread(new ShowViewTask(this));
    }

    @Override
    @JavascriptInterface
    public final void closeActivity() {
        activity10.runOnUiThread(new CloseActivityTask2(this));
    }

    @JavascriptInterface
    public final void commentFromJS() {
        activity10.runOnUiThread(new CommentTask(this));
    }

}
