/*
 * Forwards marker selections to the activity and reports every marker type as disabled.
 */
package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MarkerSelectionListener implements MarkerActionCallback {
    private BaseMapActivity activity;

    public MarkerSelectionListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onItemSelected(SharedPoint sharedPoint) {
        this.activity.onItemSelected(sharedPoint);
    }

    @Override
    public final boolean isTypeEnabled(CreationType mapItemType) {
        // Returns false for every type, whatever the argument.
        return false;
    }
}
