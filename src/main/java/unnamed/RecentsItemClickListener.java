/*
 * Item click handler that tells the panel's listener a recent entry was chosen. onRecentSelected
 * receives neither the position nor the id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.ui.RecentsPanelView;

public final class RecentsItemClickListener implements AdapterView.OnItemClickListener {

    private RecentsPanelView panel;

    public RecentsItemClickListener(RecentsPanelView recentsPanelView) {
        this.panel = recentsPanelView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (RecentsPanelView.getItemSelectListener(panel) != null) {
            RecentsPanelView.getItemSelectListener(panel).onRecentSelected();
        }
    }
}
