package unnamed;

import android.support.v4.util.Pair;

/**
 * Runnable that removes a specific marker from the map on the UI thread.
 */
final class MarkerRemoveRunnable implements Runnable {
    private Pair pair;

    MarkerRemoveRunnable(ExpiredMarkerRemover remover, Pair pair) {
        this.pair = pair;
    }

    @Override
    public final void run() {
        // Any exception from remove is swallowed, so one failed removal cannot crash the UI
        // thread.
        try {
            ((MapMarker) this.pair.second).remove();
        } catch (Exception e) {
        }
    }
}
