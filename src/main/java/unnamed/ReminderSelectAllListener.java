package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.ReminderListActivity;

import java.util.ArrayList;

/**
 * Select-all button of the reminder list: the first tap checks every row, the next clears them.
 */
public final class ReminderSelectAllListener implements View.OnClickListener {
    private ReminderListActivity activity;

    public ReminderSelectAllListener(ReminderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SelectableGhararAdapter adapter = ReminderListActivity.getAdapter(this.activity);
        if (ReminderListActivity.setChanged(this.activity, !ReminderListActivity.isChanged(this.activity))) {
            for (int i = 0; i < adapter.getCount(); ++i) {
                SharedPoint gharar = adapter.getItem(i);
                gharar.visible = true;
                if (!adapter.selectedGharars.contains(gharar)) {
                    adapter.selectedGharars.add(gharar);
                }
            }
        } else {
            for (int i = 0; i < adapter.getCount(); ++i) {
                adapter.getItem(i).visible = false;
            }
            adapter.selectedGharars = new ArrayList<SharedPoint>();
        }
        adapter.notifyDataSetChanged();
    }
}
