package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.ReminderListActivity;

/**
 * Delete button of the reminder list: asks, then deletes the checked reminders.
 */
public final class ReminderDeleteClickListener implements View.OnClickListener {
    private ReminderListActivity activity;

    public ReminderDeleteClickListener(ReminderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new DeleteSelectedTask3(ReminderListActivity.getAdapter(this.activity), this.activity).show();
    }
}
