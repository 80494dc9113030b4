/*
 * When run, hides the search card and the overlay, then shows the map progress bar. The search
 * task callbacks in this package hide that progress bar again.
 */
package unnamed;

import android.view.View;
import ir.syvovel.ren.ui.SearchActivity;

public final class SearchShowRunnable implements Runnable {
    private SearchActivity activity;

    public SearchShowRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SearchActivity.callHideSearchCard(this.activity);
        SearchActivity.callHideOverlay(this.activity);
        SearchActivity.getMapProgress(this.activity).setVisibility(View.VISIBLE);
    }
}
