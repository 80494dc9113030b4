/*
 * Runnable that scrolls the search screen's sheet WebView back to its top-left corner, position 0,
 * 0.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchScrollResetRunnable implements Runnable {
    public SearchScrollResetRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        SearchActivity.getSheetWebView(this.activity).scrollTo(0, 0);
    }

    private SearchActivity activity;
}
