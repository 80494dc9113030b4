/*
 * Passes the notify checkbox state to setNotifyEnabled, so the on and off radio buttons can be
 * used only while notifyCheck is checked.
 */
package unnamed;

import android.widget.CompoundButton;

final class NotifyOnOffListener implements CompoundButton.OnCheckedChangeListener {
    private ReminderEditFragment fragment;

    NotifyOnOffListener(ReminderEditFragment reminderEditFragment) {
        this.fragment = reminderEditFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.fragment.setNotifyEnabled(true);
        } else {
            this.fragment.setNotifyEnabled(false);
        }
    }
}
