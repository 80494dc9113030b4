/*
 * Dialog for viewing or editing a SharedPoint reminder and its ListSettings held in syncInfo.
 * newInstance packs the reminder and the edit flag into arguments, and onCreate unpacks them.
 * onCreateView binds the views, attaches the listener classes and fills the widgets from the
 * reminder; those listeners call back into setLocationEnabled, setNotifyEnabled and
 * setRingEnabled. SaveClickListener2 writes the widgets back, ContactPickClickListener leads to
 * onActivityResult, and onDismiss reports to listener. Outside edit mode the editing inputs are
 * disabled, and the confirm button applies the settings instead of saving.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

public final class ReminderEditFragment extends BaseDialogFragment2 {
    /**
     * Must be set before the dialog is dismissed: onDismiss calls onCancelled on it without a null
     * check, and SaveClickListener2 calls onSaved on it after an update.
     */
    public ReminderEditListener listener;
    CheckBox ringCheck;
    private RadioButton vibrateRadio;
    private RadioButton silentRadio;
    private Button dateButton;
    private RadioButton ringRadio;
    CheckBox locationCheck;
    /**
     * Root of the inflated layout; ScrollDownRunnable looks up the scroll view in it.
     */
    View view;
    private CheckBox enableCheck;
    private RadioButton notifyOnRadio;
    CheckBox notifyCheck;
    EditText descriptionEdit;
    private ImageButton locationButton;
    private Button cancelButton;
    private RadioButton notifyOffRadio;
    RelativeLayout scrollContainer;
    CheckBox doneCheck;
    private TextView hintText;
    EditText titleEdit;
    EditText locationEdit;
    RadioGroup notifyGroup;
    private RadioButton normalRadio;
    EditText addressEdit;
    RadioGroup ringGroup;
    /**
     * When true, the inputs are enabled and the confirm button saves; when false, the inputs are
     * disabled and confirm applies the reminder's settings.
     */
    boolean editMode;
    private Place address;
    CheckBox repeatCheck;
    RadioGroup ringModeGroup;
    /**
     * Edited in place by SaveClickListener2, and replaced by the stored copy after an insert.
     */
    SharedPoint reminder;
    RadioGroup priorityGroup;

    public static ReminderEditFragment newInstance(SharedPoint sharedPoint, boolean z) {
        // onCreate reads the keys "edit" and "gharar" back.
        Bundle arguments = new Bundle(3);
        arguments.putBoolean("edit", z);
        arguments.putSerializable("gharar", sharedPoint);
        ReminderEditFragment reminderEditFragment = new ReminderEditFragment();
        reminderEditFragment.setArguments(arguments);
        return reminderEditFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.editMode = getArguments().getBoolean("edit");
        this.reminder = (SharedPoint) getArguments().getSerializable("gharar");
        // newInstance puts no "address" key, so this is null unless the caller adds one; it feeds
        // the SharedPoint built when reminder is null.
        this.address = (Place) getArguments().getSerializable("address");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.reminder_edit_fragment, viewGroup);
        this.titleEdit = this.view.findViewById(R.id.title_edit);
        this.dateButton = this.view.findViewById(R.id.date_button);
        this.cancelButton = this.view.findViewById(R.id.cancel_button_435);
        this.descriptionEdit = this.view.findViewById(R.id.description_edit);
        this.doneCheck = this.view.findViewById(R.id.done_check);
        this.hintText = this.view.findViewById(R.id.hint_text);
        this.enableCheck = this.view.findViewById(R.id.enable_check);
        this.scrollContainer = this.view.findViewById(R.id.scroll_container);
        this.priorityGroup = this.view.findViewById(R.id.priority_group);
        this.ringGroup = this.view.findViewById(R.id.ring_group);
        this.ringModeGroup = this.view.findViewById(R.id.ring_mode_group);
        this.locationCheck = this.view.findViewById(R.id.location_check);
        this.notifyCheck = this.view.findViewById(R.id.notify_check);
        this.locationEdit = this.view.findViewById(R.id.location_edit);
        this.ringCheck = this.view.findViewById(R.id.ring_check);
        this.locationButton = this.view.findViewById(R.id.location_button_439);
        this.addressEdit = this.view.findViewById(R.id.address_edit);
        this.notifyGroup = this.view.findViewById(R.id.notify_group);
        this.repeatCheck = this.view.findViewById(R.id.repeat_check);
        this.notifyOnRadio = this.view.findViewById(R.id.notify_on_radio);
        this.notifyOffRadio = this.view.findViewById(R.id.notify_off_radio);
        this.ringRadio = this.view.findViewById(R.id.ring_radio);
        this.silentRadio = this.view.findViewById(R.id.silent_radio);
        this.vibrateRadio = this.view.findViewById(R.id.vibrate_radio);
        this.normalRadio = this.view.findViewById(R.id.normal_radio);
        // notifyCheck gets both a check-change listener, which enables its radios, and a click
        // listener, which shows the SDK warning, so a single tap can run both.
        this.enableCheck.setOnCheckedChangeListener(new LocationSwitchListener(this));
        // dateButton is the confirm button: it saves in edit mode and applies settings otherwise,
        // and its label is chosen below.
        this.dateButton.setOnClickListener(new SaveClickListener2(this));
        this.cancelButton.setOnClickListener(new DismissClickListener7(this));
        this.notifyCheck.setOnCheckedChangeListener(new NotifyOnOffListener(this));
        this.ringCheck.setOnCheckedChangeListener(new RingToggleListener(this));
        this.locationCheck.setOnCheckedChangeListener(new LocationToggleListener2(this));
        this.locationButton.setOnClickListener(new ContactPickClickListener(this));
        this.notifyCheck.setOnClickListener(new SdkWarningClickListener(this));
        if (this.editMode) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the hint shows only outside edit mode.
            this.hintText.setVisibility(8);
            this.dateButton.setText(getString(R.string.pick_time));
        } else {
            this.hintText.setVisibility(0);
            // The label is pick_date when hidden is set together with any of showDetails, locked
            // or enabled. For example, hidden true with the other three false gives ok_button.
            if (this.reminder.syncInfo.hidden && (this.reminder.syncInfo.showDetails || this.reminder.syncInfo.locked || this.reminder.syncInfo.enabled)) {
                this.dateButton.setText(getString(R.string.pick_date));
            } else {
                this.dateButton.setText(getString(R.string.ok_button));
            }
        }
        // Only these inputs are toggled here; the ring and notify radios and the location inputs
        // follow the set*Enabled calls.
        this.titleEdit.setEnabled(this.editMode);
        this.descriptionEdit.setEnabled(this.editMode);
        this.doneCheck.setEnabled(this.editMode);
        this.locationCheck.setEnabled(this.editMode);
        this.notifyCheck.setEnabled(this.editMode);
        this.ringCheck.setEnabled(this.editMode);
        this.repeatCheck.setEnabled(this.editMode);
        this.vibrateRadio.setEnabled(this.editMode);
        this.normalRadio.setEnabled(this.editMode);
        this.titleEdit.setClickable(this.editMode);
        this.descriptionEdit.setClickable(this.editMode);
        this.doneCheck.setClickable(this.editMode);
        this.locationCheck.setClickable(this.editMode);
        this.notifyCheck.setClickable(this.editMode);
        this.ringCheck.setClickable(this.editMode);
        this.repeatCheck.setClickable(this.editMode);
        this.vibrateRadio.setClickable(this.editMode);
        this.normalRadio.setClickable(this.editMode);
        // First pass, by edit mode alone; the calls after the widgets are filled narrow it by each
        // section's stored flag.
        setLocationEnabled(this.editMode);
        setNotifyEnabled(this.editMode);
        setRingEnabled(this.editMode);
        // Only edit mode gets this far with a null reminder. The new one is owned, pending and
        // shared, with an empty phone and the current time. The save listener inserts when id is
        // 0 and updates otherwise.
        if (this.reminder == null) {
            AddressRecord addressRecord = new AddressRecord();
            addressRecord.phoneNumber = "";
            this.reminder = new SharedPoint(MemberRole.OWNER, addressRecord, this.address, new Date(System.currentTimeMillis()));
            this.reminder.kind = CreationType.REMINDER;
            this.reminder.shared = true;
            this.reminder.pending = true;
        }
        // A reminder without settings gets a fresh ListSettings, so the reads below and the writes
        // in SaveClickListener2 have an object to use.
        if (this.reminder.syncInfo == null) {
            this.reminder.syncInfo = new ListSettings();
        }
        ListSettings listSettings = this.reminder.syncInfo;
        // snippet fills titleEdit and title fills descriptionEdit; SaveClickListener2 writes them
        // back with the same pairing.
        this.titleEdit.setText(this.reminder.snippet);
        this.descriptionEdit.setText(this.reminder.title);
        // pending drives doneCheck, and shared picks the high or low priority radio; saving maps
        // them back the same way.
        this.doneCheck.setChecked(this.reminder.pending);
        if (this.reminder.shared) {
            this.priorityGroup.check(R.id.priority_high_radio);
        } else {
            this.priorityGroup.check(R.id.priority_low_radio);
        }
        this.ringCheck.setChecked(listSettings.enabled);
        // A ring radio is checked only when ringing is enabled and filter is set. RING checks
        // silent_radio and SILENT checks ring_radio, the same pairing SaveClickListener2 uses; any
        // other case leaves the layout's default.
        if (listSettings.enabled) {
            if (listSettings.filter != null) {
                if (listSettings.filter.equals(RingType.RING)) {
                    this.ringGroup.check(R.id.silent_radio);
                } else if (listSettings.filter.equals(RingType.SILENT)) {
                    this.ringGroup.check(R.id.ring_radio);
                }
            }
        }
        if (listSettings.sortAscending) {
            this.ringModeGroup.check(R.id.normal_radio);
        } else {
            this.ringModeGroup.check(R.id.vibrate_radio);
        }
        this.locationCheck.setChecked(listSettings.locked);
        this.locationEdit.setText(listSettings.text);
        this.addressEdit.setText(listSettings.title);
        this.notifyCheck.setChecked(listSettings.showDetails);
        // sort ON or OFF checks the matching notify radio, but only when showDetails is set.
        if (listSettings.showDetails) {
            if (listSettings.sort != null) {
                if (listSettings.sort.equals(GprsType.ON)) {
                    this.notifyGroup.check(R.id.notify_on_radio);
                } else if (listSettings.sort.equals(GprsType.OFF)) {
                    this.notifyGroup.check(R.id.notify_off_radio);
                }
            }
        }
        this.repeatCheck.setChecked(listSettings.hidden);
        // For example, in edit mode with showDetails false, the notify radios stay disabled until
        // notifyCheck is checked, which fires NotifyOnOffListener.
        setNotifyEnabled(this.editMode && listSettings.showDetails);
        setRingEnabled(this.editMode && listSettings.enabled);
        setLocationEnabled(this.editMode && listSettings.locked);
        // If any of the three sections is on and the box was unchecked, checking it fires
        // LocationSwitchListener, which reveals scrollContainer and scrolls down after 400 ms.
        // With all three off, the box keeps its layout state.
        if (listSettings.showDetails) {
            this.enableCheck.setChecked(true);
        } else if (listSettings.enabled) {
            this.enableCheck.setChecked(true);
        } else if (listSettings.locked) {
            this.enableCheck.setChecked(true);
        }
        return this.view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the one SaveClickListener2 triggers after saving, so
        // listener receives onCancelled then too.
        super.onDismiss(dialog);
        this.listener.onCancelled();
    }

    @SuppressLint("NewApi")
    void setLocationEnabled(boolean z) {
        this.locationButton.setEnabled(z);
        this.addressEdit.setEnabled(z);
        this.locationEdit.setEnabled(z);
        this.locationButton.setClickable(z);
        this.addressEdit.setClickable(z);
        this.locationEdit.setClickable(z);
        if (android.os.Build.VERSION.SDK_INT > 13) {
            float f = z ? 1.0f : 0.5f;
            this.addressEdit.setAlpha(f);
            this.locationEdit.setAlpha(f);
            this.locationButton.setAlpha(f);
            return;
        }
        int i = z ? 1000 : 500;
        try {
            this.addressEdit.setAlpha((float) i);
            this.locationEdit.setAlpha((float) i);
            this.locationButton.setAlpha(i);
        } catch (Throwable th) {
            // ignored
        }
    }

    void setRingEnabled(boolean z) {
        // RadioGroup.setEnabled does not reach the child buttons, so each radio is switched as
        // well.
        this.ringGroup.setEnabled(z);
        this.ringRadio.setEnabled(z);
        this.silentRadio.setEnabled(z);
        this.ringRadio.setClickable(z);
        this.silentRadio.setClickable(z);
    }

    void setNotifyEnabled(boolean z) {
        // The same pattern is used for the notify group and its two radios.
        this.notifyGroup.setEnabled(z);
        this.notifyOffRadio.setEnabled(z);
        this.notifyOnRadio.setEnabled(z);
        this.notifyOffRadio.setClickable(z);
        this.notifyOnRadio.setClickable(z);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // 10 is the request code ContactPickClickListener uses, and -1 is Activity.RESULT_OK;
        // cancelled picks and other requests are ignored.
        if (i == 10 && i2 == -1) {
            TagList contactByUri = ContactDao.getContactByUri(getActivity(), intent.getData());
            // The number of tags decides the outcome: several open a chooser, one fills the
            // address field directly, and none shows a message whose single button only closes it.
            int size = contactByUri.tags.size();
            AlertDialog.Builder builder;
            if (size > 1) {
                builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("select one num of : " + contactByUri.second);
                String[] strArr = new String[size];
                int i3 = 0;
                // Copying in order keeps dialog item i matched to tags index i, which
                // ContactSelectListener2 relies on.
                while (i3 < size) {
                	strArr[i3] = contactByUri.tags.get(i3);
                	i3++;
                }
                builder.setItems(strArr, new ContactSelectListener2(this, contactByUri));
                builder.show();
                return;
            } else if (size == 1) {
                contactByUri.label = contactByUri.tags.get(0);
                this.addressEdit.setText(contactByUri.label);
                return;
            } else if (size == 0) {
                // label is cleared, and addressEdit keeps its current text.
                contactByUri.label = null;
                builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.discard_changes_message));
                builder.setNegativeButton(getString(R.string.ok_button), new CancelClickListener4(this));
                builder.show();
            }
        }
    }
}
