/*
 * Confirm-button handler of ReminderEditFragment. In edit mode it copies every field and radio
 * choice into the reminder and its syncInfo, inserts or updates it through GhararRepository,
 * refreshes the location alarm and dismisses. Otherwise it only passes the unchanged syncInfo to
 * ReminderLocationListner.applySettings and dismisses.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import ir.syvovel.ren.listner.ReminderLocationListner;

final class SaveClickListener2 implements View.OnClickListener {
    private ReminderEditFragment fragment;

    SaveClickListener2(ReminderEditFragment reminderEditFragment) {
        this.fragment = reminderEditFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.editMode) {
            this.fragment.reminder.syncInfo.type = 70;
            // A null Editable becomes "", so snippet, title, syncInfo.title and syncInfo.text are
            // non-null after a save.
            if (this.fragment.titleEdit.getText() != null) {
                this.fragment.reminder.snippet = this.fragment.titleEdit.getText().toString();
            } else {
                this.fragment.reminder.snippet = "";
            }
            if (this.fragment.descriptionEdit.getText() != null) {
                this.fragment.reminder.title = this.fragment.descriptionEdit.getText().toString();
            } else {
                this.fragment.reminder.title = "";
            }

            this.fragment.reminder.pending = this.fragment.doneCheck.isChecked();
            // Each radio switch writes only when a known button is checked; with none checked
            // (-1), the earlier value stays.
            switch (this.fragment.priorityGroup.getCheckedRadioButtonId()) {
                case R.id.priority_high_radio:
                    this.fragment.reminder.shared = true;
                    break;
                case R.id.priority_low_radio:
                    this.fragment.reminder.shared = false;
                    break;
            }

            this.fragment.reminder.syncInfo.hidden = this.fragment.repeatCheck.isChecked();
            this.fragment.reminder.syncInfo.showDetails = this.fragment.notifyCheck.isChecked();
            this.fragment.reminder.syncInfo.enabled = this.fragment.ringCheck.isChecked();
            switch (this.fragment.notifyGroup.getCheckedRadioButtonId()) {
                case R.id.notify_off_radio:
                    this.fragment.reminder.syncInfo.sort = GprsType.OFF;
                    break;
                case R.id.notify_on_radio:
                    this.fragment.reminder.syncInfo.sort = GprsType.ON;
                    break;
            }

            if (this.fragment.addressEdit.getText() != null) {
                this.fragment.reminder.syncInfo.title = this.fragment.addressEdit.getText().toString();
            } else {
                this.fragment.reminder.syncInfo.title = "";
            }
            switch (this.fragment.ringModeGroup.getCheckedRadioButtonId()) {
                case R.id.normal_radio:
                    this.fragment.reminder.syncInfo.sortAscending = true;
                    break;
                case R.id.vibrate_radio:
                    this.fragment.reminder.syncInfo.sortAscending = false;
                    break;
            }

            // This is the same pairing onCreateView reads: silent_radio stores RingType.RING and
            // ring_radio stores SILENT, so a reopened dialog shows the same button.
            switch (this.fragment.ringGroup.getCheckedRadioButtonId()) {
                case R.id.silent_radio:
                    this.fragment.reminder.syncInfo.filter = RingType.RING;
                    break;
                case R.id.ring_radio:
                    this.fragment.reminder.syncInfo.filter = RingType.SILENT;
                    break;
            }

            this.fragment.reminder.syncInfo.locked = this.fragment.locationCheck.isChecked();
            if (this.fragment.locationEdit.getText() != null) {
                this.fragment.reminder.syncInfo.text = this.fragment.locationEdit.getText().toString();
            } else {
                this.fragment.reminder.syncInfo.text = "";
            }

            // id 0 marks a reminder not yet stored. The result of insert2 is passed to getById,
            // and the reloaded record replaces fragment.reminder. "free_reminder_count" then rises
            // by one, starting from 0 when unset, so the first insert takes it from 0 to 1. commit
            // writes synchronously, and onSaved is not called on this path.
            if (this.fragment.reminder.id == 0) {
                this.fragment.reminder = GhararRepository.getById(this.fragment.getActivity().getApplicationContext(), GhararRepository.insert2(this.fragment.getActivity().getApplicationContext(), this.fragment.reminder));
                SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity().getApplicationContext());
                SharedPreferences.Editor editor = prefer.edit();
                editor.putInt("free_reminder_count", prefer.getInt("free_reminder_count", 0) + 1);
                editor.commit();
            } else {
                // A stored reminder is updated, and the listener gets onSaved before the dialog
                // closes.
                GhararRepository.update(this.fragment.getActivity().getApplicationContext(), this.fragment.reminder);
                this.fragment.listener.onSaved(this.fragment.reminder);
            }

            ReminderLocationListner.refreshLocationAlarm(this.fragment.getActivity().getApplicationContext());
            // Dismissing runs ReminderEditFragment.onDismiss, so the listener also gets
            // onCancelled.
            this.fragment.getDialog().dismiss();
            return;
        }

        // Outside edit mode no widget values are read; the syncInfo loaded with the reminder is
        // applied as it is.
        ReminderLocationListner.applySettings(this.fragment.getActivity().getApplicationContext(), this.fragment.reminder.syncInfo);
        this.fragment.getDialog().dismiss();
    }
}
