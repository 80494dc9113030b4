package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.MarkerListActivity;

/**
 * Delete button of the marker list: asks, then deletes the checked markers.
 */
public final class MarkerDeleteClickListener implements View.OnClickListener {
    private MarkerListActivity activity;

    public MarkerDeleteClickListener(MarkerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new DeletePointsTask(MarkerListActivity.getAdapter(this.activity), this.activity).show();
    }
}
