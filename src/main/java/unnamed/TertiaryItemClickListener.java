/*
 * Item click handler that reports the position of the tapped history-list point to the panel's
 * listener as a chosen location, as SecondaryItemClickListener does for the recent list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.ui.RecentsPanelView;

public final class TertiaryItemClickListener implements AdapterView.OnItemClickListener {

    private RecentsPanelView panel;

    public TertiaryItemClickListener(RecentsPanelView recentsPanelView) {
        this.panel = recentsPanelView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (RecentsPanelView.getItemSelectListener(panel) != null) {
            // Reads the same history list that RemoveItemTask edits.
            MapPoint l = (MapPoint) RecentsPanelView.getHistoryList(panel).getAdapter().getItem(position);
            RecentsPanelView.getItemSelectListener(panel).onLocationSelected(l.getPosition());
        }
    }
}
