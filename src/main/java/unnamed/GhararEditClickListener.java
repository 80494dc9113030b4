package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.GhararListActivity;

/** Deletes the selected rows of the shown list after confirmation; with none selected, says so. */
public final class GhararEditClickListener implements View.OnClickListener {
    private final GhararListActivity activity;

    public GhararEditClickListener(GhararListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SelectableListAdapter adapter = GhararListActivity.getCurrentAdapter(activity);
        if (adapter.selected.isEmpty()) {
            MapHelper.makeToast(activity, ir.syvovel.ren.R.string.nothing_selected, 0).show();
            return;
        }
        new DeleteSelectedTask(adapter, activity).show();
    }
}
