/*
 * Deletes each SharedPoint in the confirm listener's marker list through GhararRepository, then
 * shows a toast naming the place, with duration 1000, and refreshes the map.
 */
package unnamed;

import ir.syvovel.ren.R;

import java.util.List;

final class DeleteMarkersTask2 implements Runnable {
    private DeleteConfirmListener owner;

    DeleteMarkersTask2(DeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The raw List is cast to SharedPoint elements; an empty list deletes nothing but still
        // toasts and refreshes.
        for (SharedPoint point : (List<SharedPoint>) this.owner.markers) {
            GhararRepository.delete(this.owner.owner.activity.getApplicationContext(), point);
        }
        MapHelper.makeToast(this.owner.owner.activity, this.owner.owner.activity.getString(R.string.stored_places_deleted).replace("%s", this.owner.owner.activity.getString(this.owner.titleResId)), 1000).show();
        this.owner.owner.activity.refreshMap();
    }
}
