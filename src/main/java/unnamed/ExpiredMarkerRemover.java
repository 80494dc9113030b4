/*
 * Drops place markers whose record's createdAt is not later than the current time. Pairs that stay
 * are copied into a new list that replaces placeMarkers. Each dropped marker is removed from the
 * map by a MarkerRemoveRunnable posted to the UI thread. Other marker tasks also lock on the
 * placeMarkers list object.
 */
package unnamed;

import android.support.v4.util.Pair;
import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.ArrayList;

/**
 * Removes expired markers from the map and from the internal list
 * based on their createdAt timestamp.
 */
public final class ExpiredMarkerRemover implements Runnable {
    private BaseMapActivity activity;

    public ExpiredMarkerRemover(BaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            synchronized (this.activity.placeMarkers) {
                ArrayList<Pair<PlaceRecord, MapMarker>> kept = new ArrayList<>();
                for (Pair pair : this.activity.placeMarkers) {
                    // A createdAt equal to the current time counts as expired.
                    if (((PlaceRecord) pair.first).createdAt.getTime() > System.currentTimeMillis()) {
                        kept.add(pair);
                        continue;
                    }
                    this.activity.runOnUiThread(new MarkerRemoveRunnable(this, pair));
                }
                // The list is swapped rather than edited in place, so the loop above never sees it
                // change.
                this.activity.placeMarkers = kept;
            }
        } catch (Exception e) {
        }
    }
}
