/*
 * Passes the location checkbox state to setLocationEnabled, which enables and undims, or disables
 * and dims, the address field, the location text and the contact button.
 */
package unnamed;

import android.widget.CompoundButton;

final class LocationToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    private ReminderEditFragment fragment;

    LocationToggleListener2(ReminderEditFragment reminderEditFragment) {
        this.fragment = reminderEditFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.fragment.setLocationEnabled(true);
        } else {
            this.fragment.setLocationEnabled(false);
        }
    }
}
