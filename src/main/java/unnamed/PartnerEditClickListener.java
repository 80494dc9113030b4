package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.PartnerBlackWiteListActivity;

/** Deletes the selected entries of the shown list after confirmation; with none selected, says so. */
public final class PartnerEditClickListener implements View.OnClickListener {
    private final PartnerBlackWiteListActivity activity;

    public PartnerEditClickListener(PartnerBlackWiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.currentAdapter.selectedItems.isEmpty()) {
            MapHelper.makeToast(activity, ir.syvovel.ren.R.string.nothing_selected, false).show();
            return;
        }
        new BulkDeleteTask(activity.currentAdapter, activity).show();
    }
}
