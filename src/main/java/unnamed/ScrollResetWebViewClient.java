/*
 * Scrolls the WebView back to its top-left corner each time a page finishes loading.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.syvovel.ren.ui.SearchActivity;

public final class ScrollResetWebViewClient extends WebViewClient {
    public ScrollResetWebViewClient(SearchActivity activity) {
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.scrollTo(0, 0);
    }
}
