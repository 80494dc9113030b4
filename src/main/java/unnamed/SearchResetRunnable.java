/*
 * Runnable that calls SearchActivity.showRecentsOverlay on the stored activity when run.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchResetRunnable implements Runnable {
    public SearchResetRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        SearchActivity.showRecentsOverlay(this.activity);
    }

    private SearchActivity activity;
}
