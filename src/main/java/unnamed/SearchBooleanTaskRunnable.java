package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

final class SearchBooleanTaskRunnable implements Runnable {
    private SearchBooleanTask task;

    SearchBooleanTaskRunnable(SearchBooleanTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Runs from the no-results dialog and returns the screen to SEARCH mode.
        SearchActivity.getMapProgress(this.task.activity).setVisibility(8);
        SearchActivity.getListProgress(this.task.activity).setVisibility(8);
        SearchActivity.callSetViewState(this.task.activity, SearchMode.SEARCH);
    }
}
