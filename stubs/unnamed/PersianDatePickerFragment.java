/*
 * Stands for the date picker dialog of the Persian date picker library the app used (not served by
 * any registry): a dialog with three wheels for the Persian year, month and day, opened on a given
 * date. Its OK button runs DateConfirmListener, which hands the picked date to the listener. Only
 * the members the app uses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Date;

public class PersianDatePickerFragment extends DialogFragment {

    private static final String ARG_DATE = "date";
    /** How many years before and after the opening year the year wheel offers. */
    private static final int YEAR_SPAN = 50;

    /** Told of the picked date. */
    public DateSelectionListener listener;
    /** Holds the opening date and, on OK, the picked one. */
    public PersianCalendar calendar;
    /** The opening date; its time of day is kept for the picked date. */
    public Date date;
    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;

    public static PersianDatePickerFragment newInstance(Date date) {
        PersianDatePickerFragment fragment = new PersianDatePickerFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_DATE, date.getTime());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        date = new Date(getArguments().getLong(ARG_DATE));
        calendar = new PersianCalendar();
        calendar.setTimeInMillis(date.getTime());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(calendar.year - YEAR_SPAN);
        yearPicker.setMaxValue(calendar.year + YEAR_SPAN);
        yearPicker.setValue(calendar.year);
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(calendar.month);
        dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        dayPicker.setValue(calendar.day);

        final DateChangeListener monthChanged = new DayLimitUpdater(this);
        final DateChangeListener yearChanged = new LeapDayLimitUpdater(this);
        monthChanged.onDateChanged();
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                monthChanged.onDateChanged();
            }
        });
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                yearChanged.onDateChanged();
            }
        });

        // Right to left: day, month, year read as in a Persian date.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(dayPicker, lp);
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(lp));
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(lp));
        root.addView(wheels);

        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new DateConfirmListener(this));
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(context);
        dialog.setContentView(root);
        return dialog;
    }
}
