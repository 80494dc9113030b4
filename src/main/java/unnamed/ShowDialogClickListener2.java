/*
 * Click handler that opens DeleteSelectedTask2 for the request adapter, using the adapter's own
 * activity, then refreshes the adapter right after show returns.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.RasadActivity;

public final class ShowDialogClickListener2 implements View.OnClickListener {

    private RasadActivity activity;

    public ShowDialogClickListener2(RasadActivity rasadActivity) {
        activity = rasadActivity;
    }

    @Override
    public final void onClick(View view) {
        GhararListAdapter adapter = RasadActivity.getRequestAdapter(activity);
        new DeleteSelectedTask2(adapter, adapter.activity).show();
        adapter.notifyDataSetChanged();
    }
}
