/*
 * Dialog fragment that shows a 24-hour time picker starting at the hour and minute passed to
 * newInstance, and reports the chosen time to listener.
 */
package unnamed;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

public final class TimePickerFragment extends BaseDialogFragment2 implements TimePickerDialog.OnTimeSetListener {
    private int hour;
    private int minute;
    public TimeSetListener listener;

    /**
     * The initial time goes in the arguments bundle, which is restored when the fragment is
     * recreated, unlike the listener.
     */
    public static TimePickerFragment newInstance(int initialHour, int initialMinute) {
        TimePickerFragment fragment = new TimePickerFragment();

        Bundle args = new Bundle();
        args.putInt("hour", initialHour);
        args.putInt("minute", initialMinute);
        fragment.setArguments(args);

        return fragment;
    }

    public TimePickerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments before calling super.onCreate, so the dialog created afterwards sees
        // them.
        hour = getArguments().getInt("hour");
        minute = getArguments().getInt("minute");

        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The final true selects the 24-hour view.
        return new TimePickerDialog(getActivity(), this, hour, minute, true);
    }

    /**
     * The listener is a plain field and is not kept across recreation; if it is not set, the
     * picked time is ignored.
     */
    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minuteOfHour) {
        if (listener != null) {
            listener.onTimeChanged(hourOfDay, minuteOfHour);
        }
    }
}
