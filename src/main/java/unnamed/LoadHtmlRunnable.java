/*
 * Loads an HTML string into the detail WebView and animates its container into view, but only
 * while the activity is still in SEARCH mode. In any other mode the HTML is dropped.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

public final class LoadHtmlRunnable implements Runnable {
    private SearchActivity activity;
    private String html;

    public LoadHtmlRunnable(SearchActivity searchActivity, String str) {
        this.activity = searchActivity;
        this.html = str;
    }

    @Override
    public final void run() {
        if (SearchActivity.getViewState(this.activity) == SearchMode.SEARCH) {
            SearchActivity.getDetailWebView(this.activity).loadDataWithBaseURL("", this.html, "text/html", "UTF-8", "");
            MapHelper.animateShow(this.activity.getApplicationContext(), SearchActivity.getDetailWebViewContainer(this.activity), 2);
        }
    }
}
