/*
 * Deletes every selected item of a place list when confirmed, taking each out of the adapter and
 * removing its stored entry by id.
 */
package unnamed;

import android.content.Context;

public final class BulkDeleteTask extends BaseTask {

    private PlaceListAdapter queue;

    public BulkDeleteTask(PlaceListAdapter queue, Context context) {
        super(context);
        this.queue = queue;
    }

    @Override
    public final void onConfirm() {
        for (TripRecord item : queue.selectedItems) {
            queue.remove(item);

            PartnerWbListDao.deleteWbEntry(queue.context, item.id);
        }
    }
}
