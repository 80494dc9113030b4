/*
 * Orders place/marker pairs for an ascending sort. Pairs outside the task's bounds come first.
 * Below zoom 17, a lower typeId comes next. Finally, farther pairs come before nearer ones.
 * MarkerTrimRunnable removes from the front, so hidden, low-ranked or distant markers are dropped
 * first.
 */
package unnamed;

import android.support.v4.util.Pair;
import java.util.Comparator;

/**
 * Comparator that prioritizes markers inside the current bounds, then
 * falls back to marker type ranking and distance to center.
 */
final class MarkerDistanceComparator implements Comparator {
    private MarkerSortTask task;

    MarkerDistanceComparator(MarkerSortTask task) {
        this.task = task;
    }

    /**
     * Compares two marker entries using bounds and zoom-aware ranking.
     */
    private int compareItems(Pair<PlaceRecord, MapMarker> first, Pair<PlaceRecord, MapMarker> second) {
        // A pair inside the bounds compares greater, so it sorts toward the end.
        boolean firstVisible = this.task.bounds.contains(first.first.address.toLatLng());
        boolean secondVisible = this.task.bounds.contains(second.first.address.toLatLng());
        if (firstVisible && !secondVisible) {
            return 1;
        }
        if (!firstVisible && secondVisible) {
            return -1;
        }
        try {
            // Type rank applies only below zoom 17. If getPoint throws, the rank step is skipped
            // and distance decides.
            if (this.task.zoom < 17.0F) {
                int rankA = first.first.getPoint(this.task.activity.getApplicationContext()).typeId;
                int rankB = second.first.getPoint(this.task.activity.getApplicationContext()).typeId;
                if (rankA > rankB) {
                    return 1;
                }
                if (rankA < rankB) {
                    return -1;
                }
            }
        } catch (Exception e) {
        }
        float distanceA = MapHelper.totalDistanceOf(first.first.address.toLatLng(), this.task.center);
        // For example, first at 100 and second at 300 gives a diff of 200 and a result of 1, so
        // the nearer first pair sorts after the second.
        float diff = MapHelper.totalDistanceOf(second.first.address.toLatLng(), this.task.center) - distanceA;
        if (diff == 0.0F) {
            return 0;
        }
        return diff > 0.0F ? 1 : -1;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return this.compareItems((Pair) o1, (Pair) o2);
    }
}
