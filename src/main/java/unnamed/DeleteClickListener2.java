/*
 * Delete button of the direction list. With nothing checked it shows a toast and stops; otherwise
 * it opens DeleteSelectedDirectionsTask for the adapter and refreshes the list.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;

import ir.syvovel.ren.ui.list.DirectionListActivity;

import java.util.List;

public final class DeleteClickListener2 implements View.OnClickListener {
    private DirectionListActivity activity;

    public DeleteClickListener2(DirectionListActivity directionListActivity) {
        activity = directionListActivity;
    }

    @Override
    public final void onClick(View view) {
        List<Route> checkedDirections = DirectionListActivity.getDirectionAdapter(activity).checkedDirections;
        // A null list and an empty list are treated the same.
        if (checkedDirections == null || checkedDirections.size() == 0) {
            MapHelper.makeToast(activity, R.string.nothing_selected, 0).show();
            return;
        }
        DirectionListAdapter adapter = DirectionListActivity.getDirectionAdapter(activity);
        new DeleteSelectedDirectionsTask(adapter, adapter.activity).show();
        // notifyDataSetChanged runs as soon as show() returns.
        adapter.notifyDataSetChanged();
    }
}
