/*
 * Shows a popup menu with a single delete entry for the selected point. Choosing it is handled by
 * PointMenuItemClickListener.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class PointMenuClickListener implements View.OnClickListener {
    /**
     * Package-visible so PointMenuItemClickListener can reach the activity through its owner.
     */
    final SearchActivity activity;

    public PointMenuClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The menu is anchored to the activity's more button, not to the clicked view.
        PopupMenu menu = new PopupMenu(this.activity, SearchActivity.getMoreButton(this.activity));
        menu.getMenu().add(0, 1, 1, R.string.point_menu_delete);
        menu.setOnMenuItemClickListener(new PointMenuItemClickListener(this));
        menu.show();
    }
}
