/*
 * Item click handler that reports the position of the tapped recent-list point to the panel's
 * listener as a chosen location.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.ui.RecentsPanelView;

public final class SecondaryItemClickListener implements AdapterView.OnItemClickListener {

    private RecentsPanelView panel;

    public SecondaryItemClickListener(RecentsPanelView recentsPanelView) {
        this.panel = recentsPanelView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (RecentsPanelView.getItemSelectListener(panel) != null) {
            // The adapter is read only once a listener exists; the position goes through as is,
            // with no null check or home/work mapping.
            MapPoint l = (MapPoint) RecentsPanelView.getRecentList(panel).getAdapter().getItem(position);
            RecentsPanelView.getItemSelectListener(panel).onLocationSelected(l.getPosition());
        }
    }
}
