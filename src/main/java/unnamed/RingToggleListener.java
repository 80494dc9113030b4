/*
 * Passes the ring checkbox state to setRingEnabled, so the ring and silent radio buttons can be
 * used only while ringCheck is checked.
 */
package unnamed;

import android.widget.CompoundButton;

final class RingToggleListener implements CompoundButton.OnCheckedChangeListener {
    private ReminderEditFragment fragment;

    RingToggleListener(ReminderEditFragment reminderEditFragment) {
        this.fragment = reminderEditFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.fragment.setRingEnabled(true);
        } else {
            this.fragment.setRingEnabled(false);
        }
    }
}
