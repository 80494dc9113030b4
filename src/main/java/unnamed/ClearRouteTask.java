package unnamed;

import ir.syvovel.ren.ui.MapActivity;

/**
 * Runs after a point is erased and calls accessLoadInBackground with null.
 */
final class ClearRouteTask implements Runnable {
    private PlaceItemLongClickListener owner;

    ClearRouteTask(PlaceItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MapActivity.accessLoadInBackground(this.owner.activity, null);
    }
}
