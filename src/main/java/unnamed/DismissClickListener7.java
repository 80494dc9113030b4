/*
 * Cancel button handler: it dismisses the dialog without saving, which runs
 * ReminderEditFragment.onDismiss and so the listener's onCancelled.
 */
package unnamed;

import android.view.View;

final class DismissClickListener7 implements View.OnClickListener {
    private ReminderEditFragment fragment;

    DismissClickListener7(ReminderEditFragment reminderEditFragment) {
        this.fragment = reminderEditFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getDialog().dismiss();
    }
}
