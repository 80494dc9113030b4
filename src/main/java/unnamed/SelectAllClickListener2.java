/*
 * Select-all toggle for the request list. Each click flips the activity's darkhast flag. It then
 * either marks every adapter item visible and adds it to selectedGharars, or hides every item and
 * replaces selectedGharars with an empty list.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.RasadActivity;

import java.util.ArrayList;

public final class SelectAllClickListener2 implements View.OnClickListener {

    private RasadActivity activity;

    public SelectAllClickListener2(RasadActivity rasadActivity) {
        this.activity = rasadActivity;
    }

    @Override
    public final void onClick(View view) {
        RasadActivity.setDarkhastChanged(activity, !RasadActivity.getDarkhastChanged(activity));
        // The flag is read back after being flipped, so the branch follows the new value: false
        // becomes true, and everything is selected.
        if (RasadActivity.getDarkhastChanged(activity)) {
            GhararListAdapter adapter = RasadActivity.getRequestAdapter(activity);
            for (int i = 0; i < adapter.getCount(); i++) {
                SharedPoint p = adapter.getItem(i);
                p.visible = true;
                adapter.selectedGharars.add(p);
            }
            adapter.notifyDataSetChanged();
        } else {
            GhararListAdapter adapter = RasadActivity.getRequestAdapter(activity);
            for (int i = 0; i < adapter.getCount(); i++) {
                SharedPoint p = (SharedPoint) adapter.getItem(i);
                p.visible = false;
            }
            adapter.selectedGharars = new ArrayList<>();
            adapter.notifyDataSetChanged();
        }
    }
}
