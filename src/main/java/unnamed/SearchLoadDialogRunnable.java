/*
 * Run through the error dialog that SearchLoadTask.onNoResults sets up. It hides both progress
 * bars and puts the activity back into SearchMode.SEARCH.
 */
package unnamed;

import android.view.View;
import ir.syvovel.ren.ui.SearchActivity;

final class SearchLoadDialogRunnable implements Runnable {
    private SearchLoadTask task;

    SearchLoadDialogRunnable(SearchLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        SearchActivity.getMapProgress(this.task.activity).setVisibility(View.GONE);
        SearchActivity.getListProgress(this.task.activity).setVisibility(View.GONE);
        SearchActivity.callSetViewState(this.task.activity, SearchMode.SEARCH);
    }
}
