/*
 * Advances the header photo one step on the UI thread, posted by SearchTickTask.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

final class SearchTickRunnable implements Runnable {
    private SearchTickTask task;

    SearchTickRunnable(SearchTickTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Advance to the next photo, wrapping around at the end of the list
        SearchActivity.incrementImageIndex(this.task.activity);
        // With 3 photos and index 2, for example, the increment gives 3 and the modulo gives 0.
        // The photo list must not be empty, or the modulo divides by zero.
        SearchActivity.setImageIndex(this.task.activity, SearchActivity.getImageIndex(this.task.activity) % SearchActivity.getCommentPhotos(this.task.activity).size());
        // An entry with an empty name loads nothing, but the index has still moved on.
        if(((SavedRoute)SearchActivity.getCommentPhotos(this.task.activity).get(SearchActivity.getImageIndex(this.task.activity))).name.length() > 0) {
            SearchActivity.callLoadHeaderImage(this.task.activity, ((SavedRoute)SearchActivity.getCommentPhotos(this.task.activity).get(SearchActivity.getImageIndex(this.task.activity))).name, true);
        }

    }
}
