/*
 * Given to the error dialog by SearchBooleanTask.onNoResults. When run, it hides the map and list
 * progress bars and returns the screen to SearchMode.SEARCH.
 */
package unnamed;

import android.view.View;
import ir.syvovel.ren.ui.SearchActivity;

final class SearchBooleanTaskRunnable implements Runnable {
    private SearchBooleanTask task;

    SearchBooleanTaskRunnable(SearchBooleanTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        SearchActivity.getMapProgress(this.task.activity).setVisibility(View.GONE);
        SearchActivity.getListProgress(this.task.activity).setVisibility(View.GONE);
        SearchActivity.callSetViewState(this.task.activity, SearchMode.SEARCH);
    }
}
