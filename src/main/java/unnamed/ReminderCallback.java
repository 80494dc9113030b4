/*
 * Edit listener for the reminder screen that closes the activity when editing is cancelled and
 * does nothing, leaving it open, when a point is saved.
 */
package unnamed;

import ir.syvovel.ren.ui.ReminderActivity;

public final class ReminderCallback implements ReminderEditListener {

    private ReminderActivity activity;

    public ReminderCallback(ReminderActivity reminderActivity) {
        this.activity = reminderActivity;
    }

    @Override
    public final void onCancelled() {
        activity.finish();
    }

    @Override
    public final void onSaved(SharedPoint p) {
    }
}
