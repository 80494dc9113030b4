package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * Runnable that removes the assigned marker from the map.
 */
public final class MarkerHideRunnable implements Runnable {
    public MapMarker marker;

    public MarkerHideRunnable(BaseMapActivity activity) {
    }

    @Override
    public final void run() {
        // marker must be set before this is posted; run does not check for null.
        marker.remove();
    }
}
