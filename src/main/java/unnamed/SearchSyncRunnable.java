/*
 * Wraps a single call to SearchActivity.callHideSearchCard for the stored activity, for use
 * wherever a Runnable is expected.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchSyncRunnable implements Runnable {
    public SearchSyncRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        SearchActivity.callHideSearchCard(this.activity);
    }

    private SearchActivity activity;
}
