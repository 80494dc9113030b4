/*
 * Handles a choice in the point popup menu by reporting the selected point through
 * SearchActivity.reportItem with the "point" type.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import ir.syvovel.ren.ui.SearchActivity;

final class PointMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private PointMenuClickListener owner;

    PointMenuItemClickListener(PointMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Runs for any clicked item without checking its id. Returning true marks the click as
        // handled.
        SearchActivity.reportItem(this.owner.activity, SearchActivity.getSelectedPoint(this.owner.activity).titleText, "point");
        return true;
    }
}
