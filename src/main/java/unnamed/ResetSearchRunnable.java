/*
 * When run, returns the activity to SEARCH mode, puts the initial query back in the search box,
 * and calls search with an empty string.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

public final class ResetSearchRunnable implements Runnable {
    private SearchActivity activity;

    public ResetSearchRunnable(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        SearchActivity.callSetViewState(this.activity, SearchMode.SEARCH);
        SearchActivity.getSearchInput(this.activity).setText(SearchActivity.getInitialQuery(this.activity));
        this.activity.search("");
    }
}
