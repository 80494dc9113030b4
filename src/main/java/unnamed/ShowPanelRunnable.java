package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * Deferred call to populateIconBoxes, posted by PanelClickListener after it shows the panel.
 */
final class ShowPanelRunnable implements Runnable {
    private PanelClickListener owner;

    ShowPanelRunnable(PanelClickListener panelClickListener) {
        this.owner = panelClickListener;
    }

    @Override
    public final void run() {
        BaseMapActivity.populateIconBoxes(this.owner.activity);
    }
}
