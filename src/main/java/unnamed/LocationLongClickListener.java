/*
 * Long-press handler that reports the pressed row as the special home or work entry, using the
 * same position rule as LocationItemClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.ui.RecentsPanelView;

public final class LocationLongClickListener implements AdapterView.OnItemLongClickListener {

    private RecentsPanelView panel;

    public LocationLongClickListener(RecentsPanelView recentsPanelView) {
        this.panel = recentsPanelView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (RecentsPanelView.getItemSelectListener(panel) != null) {
            RecentsPanelView.getItemSelectListener(panel).onSpecialLongPressed(position == 0 ? IconType.SPECIAL_LOCATION_HOME : IconType.SPECIAL_LOCATION_WORK);
        }
        // The long press is consumed even when no listener is set.
        return true;
    }
}
