/*
 * Deletes each checked route from the adapter's lists and from storage when onConfirm runs.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;

public final class DeleteSelectedDirectionsTask extends BaseTask {
    private DirectionListAdapter adapter;

    public DeleteSelectedDirectionsTask(DirectionListAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public final void onConfirm() {
        Iterator it = adapter.checkedDirections.iterator();
        while (it.hasNext()) {
            Route d = (Route) it.next();
            // Removed from all three lists so the route vanishes with or without an active filter;
            // removing a route that is absent from a list does nothing.
            adapter.remove(d);
            adapter.allDirections.remove(d);
            adapter.filteredDirections.remove(d);
            DirectionDao.deleteDirection(adapter.activity, d.id);
        }
    }
}
