/*
 * Deletes each marker gathered by the parent listener, shows a success toast and refreshes the
 * recents panel.
 */
package unnamed;


import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.ActivityRecentLocationsList;

import java.util.List;

final class DeleteMarkersTask implements Runnable {
    private ConfirmDeleteListener2 parent;

    DeleteMarkersTask(ConfirmDeleteListener2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The list is untyped, so an element that is not a SharedPoint throws ClassCastException
        // here.
        for (SharedPoint point : (List<SharedPoint>) this.parent.markers) {
            GhararRepository.delete(this.parent.owner.activity.getApplicationContext(), point);
        }
        MapHelper.makeToast(this.parent.owner.activity, this.parent.owner.activity.getString(R.string.marker_delete_success).replace("%s", this.parent.owner.activity.getString(this.parent.nameRes)), 1000).show();
        // The refresh runs after all deletions so the panel no longer lists the removed markers.
        ActivityRecentLocationsList.getRecentsPanel(this.parent.owner.activity).refresh();
    }
}
