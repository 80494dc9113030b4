/*
 * Runnable that calls SearchActivity.callReloadSuggestions on the stored activity when run.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchFinishRunnable implements Runnable {
    public SearchFinishRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        SearchActivity.callReloadSuggestions(this.activity);
    }

    private SearchActivity activity;
}
