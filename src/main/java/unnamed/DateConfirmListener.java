package unnamed;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Click handler that copies the three picker values into the fragment's Persian calendar and
 * converts that date to Gregorian. It adds the hour and minute from the fragment's date field,
 * passes the parsed result to the listener, and dismisses the picker.
 */
final class DateConfirmListener implements View.OnClickListener {
    private PersianDatePickerFragment picker;

    DateConfirmListener(PersianDatePickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        DateSelectionListener listener = picker.listener;
        PersianDatePickerFragment persianDatePickerFragment = picker;
        PersianCalendar persianCalendar = persianDatePickerFragment.calendar;
        int selectedYear = persianDatePickerFragment.yearPicker.getValue();
        int selectedMonth = persianDatePickerFragment.monthPicker.getValue();
        int selectedDay = persianDatePickerFragment.dayPicker.getValue();
        persianCalendar.year = selectedYear;
        persianCalendar.month = selectedMonth;
        persianCalendar.day = selectedDay;
        // Epoch milliseconds of Julian day 0
        long julianEpochMillis = -210866803200000L;
        // persianCalendar2 and persianCalendar are the same object, read from the fragment twice.
        PersianCalendar persianCalendar2 = persianDatePickerFragment.calendar;
        // A year of 0 or below is shifted up by one, so 0 becomes 1 and -1 becomes 0.
        int year = persianCalendar.year > 0 ? persianCalendar.year : persianCalendar.year + 1;
        // The Julian day number times the milliseconds in a day gives the date. The last term
        // carries over the calendar's time within the day, so only the date changes.
        persianCalendar2.setTimeInMillis(PersianCalendar.toJulianDay((long) year, persianCalendar.month - 1, persianCalendar.day) * 86400000L + julianEpochMillis + UiHelper.floorMod(persianCalendar.getTimeInMillis() - julianEpochMillis, 86400000.0d));
        Date time = persianDatePickerFragment.calendar.getTime();
        Calendar gregorian = Calendar.getInstance();
        gregorian.setTime(time);
        Date date = persianDatePickerFragment.date;
        selectedYear = gregorian.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added.
        selectedMonth = gregorian.get(Calendar.MONTH) + 1;
        selectedDay = gregorian.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // Month and day are not zero-padded. March 5, 2024 with a time of 09:30 gives "2024-3-5
        // 09:30".
        listener.onDateSelected(UiHelper.parseDate(new StringBuffer().append(selectedYear).append("-").append(selectedMonth).append("-").append(selectedDay).append(" ").append(simpleDateFormat.format(date)).toString()));
        picker.dismiss();
    }
}
