package unnamed;

/**
 * Sets the day picker's maximum from the selected month, following the Persian calendar's month
 * lengths.
 */
final class DayLimitUpdater implements DateChangeListener {
    private PersianDatePickerFragment picker;

    DayLimitUpdater(PersianDatePickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public final void onDateChanged() {
        int selectedMonth = picker.monthPicker.getValue();

        // Months 1 to 6 have 31 days and months 7 to 11 have 30. Month 12 has 30 days in a leap
        // year and 29 otherwise.
        if (selectedMonth <= 6) {
            picker.dayPicker.setMaxValue(31);
        }
        else if (selectedMonth < 12) {
            picker.dayPicker.setMaxValue(30);
        }
        else {
            int selectedYear = picker.yearPicker.getValue();

            if (picker.calendar.isLeapYear(selectedYear)) {
                picker.dayPicker.setMaxValue(30);
            }
            else {
                picker.dayPicker.setMaxValue(29);
            }
        }
    }
}
