/*
 * Builds a DeleteCheckedTask from the grouped list's adapter and the adapter's own activity and
 * shows it.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GroupedGhararActivity;

public final class ShowDialogClickListener implements View.OnClickListener {
    private GroupedGhararActivity activity;

    public ShowDialogClickListener(final GroupedGhararActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final GhararAdapter adapter = GroupedGhararActivity.getAdapter(this.activity);
        new DeleteCheckedTask(adapter, adapter.activity).show();
        // The adapter is notified right after show returns, before any choice is made in the
        // dialog.
        adapter.notifyDataSetChanged();
    }
}
