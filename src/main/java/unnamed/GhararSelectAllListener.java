package unnamed;

import android.view.View;

import java.util.ArrayList;

import ir.syvovel.ren.ui.list.GhararListActivity;

/**
 * Flips the screen's select-all flag: when set, every row of the shown list is checked and
 * selected; when cleared, every check and the selection are dropped.
 */
public final class GhararSelectAllListener implements View.OnClickListener {
    private final GhararListActivity activity;

    public GhararSelectAllListener(GhararListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SelectableListAdapter adapter = GhararListActivity.getCurrentAdapter(activity);
        if (GhararListActivity.setShowingInvited(activity, !GhararListActivity.isShowingInvited(activity))) {
            for (int i = 0; i < adapter.getCount(); i++) {
                SharedPoint point = adapter.getItem(i);
                point.visible = true;
                if (!adapter.selected.contains(point)) {
                    adapter.selected.add(point);
                }
            }
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).visible = false;
            }
            adapter.selected = new ArrayList<>();
        }
        adapter.notifyDataSetChanged();
    }
}
