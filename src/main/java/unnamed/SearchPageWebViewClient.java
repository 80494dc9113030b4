/*
 * Starts a SearchActivity search once the WebView finishes a page.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchPageWebViewClient extends WebViewClient {
    private SearchActivity activity;
    private String url;

    public SearchPageWebViewClient(SearchActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onPageFinished(WebView view, String pageUrl) {
        // Searches with the URL given at construction, not the finished page's URL. This happens
        // after every page load.
        this.activity.search(this.url);
    }
}
