/*
 * Click handler for the recents panel's more control. It forwards to onMoreClicked on the panel's
 * item listener and does nothing while that listener is null.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.RecentsPanelView;

public final class PanelClickListener2 implements View.OnClickListener {

    private RecentsPanelView panel;

    public PanelClickListener2(RecentsPanelView recentsPanelView) {
        this.panel = recentsPanelView;
    }

    @Override
    public final void onClick(View view) {
        if (RecentsPanelView.getItemSelectListener(panel) != null) {
            RecentsPanelView.getItemSelectListener(panel).onMoreClicked();
        }
    }
}
