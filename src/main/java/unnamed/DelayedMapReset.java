/*
 * Runnable posted after a place tap; it calls accessShowLocationDialog on the owner's activity
 * with 0 and true.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

final class DelayedMapReset implements Runnable {
    private PlaceItemClickListener owner;

    DelayedMapReset(PlaceItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MapActivity.accessShowLocationDialog(this.owner.activity, 0, true);
    }
}
