/*
 * After each page load, scrolls the attached WebView to the top and makes it visible, so a view
 * hidden before loading appears once its content is ready. The activity is not kept.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.syvovel.ren.ui.SearchActivity;

public final class PageFinishedClient extends WebViewClient {
    public PageFinishedClient(SearchActivity searchActivity) {
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        webView.scrollTo(0, 0);
        webView.setVisibility(View.VISIBLE);
    }
}
