package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.MarkerListActivity;

import java.util.ArrayList;

/**
 * Select-all button of the marker list: the first tap checks every row, the next clears them.
 */
public final class MarkerSelectAllListener implements View.OnClickListener {
    private MarkerListActivity activity;

    public MarkerSelectAllListener(MarkerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PointListAdapter adapter = MarkerListActivity.getAdapter(this.activity);
        if (MarkerListActivity.setChanged(this.activity, !MarkerListActivity.isChanged(this.activity))) {
            for (int i = 0; i < adapter.getCount(); ++i) {
                SharedPoint point = adapter.getPoint(i);
                point.visible = true;
                if (!adapter.selectedPoints.contains(point)) {
                    adapter.selectedPoints.add(point);
                }
            }
        } else {
            for (int i = 0; i < adapter.getCount(); ++i) {
                adapter.getPoint(i).visible = false;
            }
            adapter.selectedPoints = new ArrayList<SharedPoint>();
        }
        adapter.notifyDataSetChanged();
    }
}
