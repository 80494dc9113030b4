/*
 * WebView client that sets the activity's web-ready flag to true each time a page finishes
 * loading; nothing here sets it back to false.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.syvovel.ren.direction.DirectionActivity;

public final class PageFinishedWebViewClient
        extends WebViewClient {

    private DirectionActivity activity;

    public PageFinishedWebViewClient(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        DirectionActivity.setWebReady(this.activity, true);
    }
}
