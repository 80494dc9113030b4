/*
 * Toggles select-all on the grouped gharar list. The activity's changed flag is flipped first and
 * then decides the direction: when set, every adapter item is made visible and added to
 * checkedItems; when cleared, all items are hidden and checkedItems is replaced with a new empty
 * list.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GroupedGhararActivity;

import java.util.ArrayList;

public final class SelectAllClickListener implements View.OnClickListener {
    private GroupedGhararActivity activity;

    public SelectAllClickListener(final GroupedGhararActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The flag is read again after the flip, so a click made while it was false selects all.
        GroupedGhararActivity.setChanged(this.activity, !GroupedGhararActivity.isChanged(this.activity));
        if (GroupedGhararActivity.isChanged(this.activity)) {
            final GhararAdapter adapter = GroupedGhararActivity.getAdapter(this.activity);
            for (int i = 0; i < adapter.getCount(); ++i) {
                final SharedPoint location = (SharedPoint)adapter.getItem(i);
                location.visible = true;
                adapter.checkedItems.add(location);
            }
            // Notifying the adapter redraws the rows so the new visible flags appear.
            adapter.notifyDataSetChanged();
            return;
        }
        final GhararAdapter adapter2 = GroupedGhararActivity.getAdapter(this.activity);
        for (int j = 0; j < adapter2.getCount(); ++j) {
            ((SharedPoint)adapter2.getItem(j)).visible = false;
        }
        adapter2.checkedItems = new ArrayList<SharedPoint>();
        adapter2.notifyDataSetChanged();
    }
}
