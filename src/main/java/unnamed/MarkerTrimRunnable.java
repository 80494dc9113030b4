/*
 * Runs after MarkerSortTask has sorted the list. It walks from the front, keeping each entry that
 * has a point whose category is not BUISSINESS and removing the others from both the map and the
 * list. It stops once at most 150 entries remain from the current index onward.
 */
package unnamed;

/**
 * Runnable that trims the in-memory marker list to at most 150 entries and
 * removes overflow markers from the map view.
 */
final class MarkerTrimRunnable implements Runnable {
    private MarkerSortTask task;

    MarkerTrimRunnable(MarkerSortTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.task.activity.placeMarkers) {
            int stored = 0;
            // Each pass either advances stored or shrinks the list, so the loop ends. With 160
            // entries where 3 non-business entries come before business ones, 3 are skipped and 7
            // removed, leaving 153 entries.
            while (this.task.activity.placeMarkers.size() - stored > 150) {
                if (this.task.activity.placeMarkers.get(stored).first.getPoint(this.task.activity.getApplicationContext()) != null
                        && !this.task.activity.placeMarkers.get(stored).first.getPoint(this.task.activity.getApplicationContext()).category.equals(CategoryType.BUISSINESS)) {
                    ++stored;
                    continue;
                }
                if (this.task.activity.placeMarkers.get(stored).second != null) {
                    // A pair without a marker is still removed from the list.
                    this.task.activity.placeMarkers.get(stored).second.remove();
                }
                this.task.activity.placeMarkers.remove(stored);
            }
        }
    }
}
