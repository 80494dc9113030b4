package unnamed;

/**
 * Acts only on month 12: the day maximum becomes 30 when the selected year is a leap year and 29
 * otherwise.
 */
final class LeapDayLimitUpdater implements DateChangeListener {
    private PersianDatePickerFragment picker;

    LeapDayLimitUpdater(PersianDatePickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public final void onDateChanged() {
        // Any other month leaves the current maximum unchanged.
        if(picker.monthPicker.getValue() == 12) {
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
