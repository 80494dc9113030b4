/*
 * When run, switches the activity to SEARCH mode, so the mode change can be posted as a Runnable.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

public final class SetSearchModeRunnable implements Runnable {
    private SearchActivity activity;

    public SetSearchModeRunnable(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        SearchActivity.callSetViewState(this.activity, SearchMode.SEARCH);
    }
}
