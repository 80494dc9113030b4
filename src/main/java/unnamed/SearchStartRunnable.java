/*
 * Sets up the search screen when run, taking one of two paths chosen by the activity's select
 * mode. Categories are shown on both paths.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchStartRunnable implements Runnable {
    private SearchActivity activity;

    public SearchStartRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A nonzero select mode is cleared and the recents panel shown. At 0, places around the
        // current position are fetched and the overlay and recents are hidden.
        if(SearchActivity.getSelectMode(this.activity) != 0) {
            SearchActivity.callClearSelectMode(this.activity);
            SearchActivity.showRecentsPanel(this.activity);
        } else {
            SearchActivity.fetchAround(this.activity, this.activity.getCurrentLatLng());
            SearchActivity.callHideOverlay(this.activity);
            // null means no follow-up runs after the recents panel hides.
            SearchActivity.callHideRecentsPanel(this.activity, (Runnable)null);
        }

        SearchActivity.showCategories(this.activity);
    }
}
