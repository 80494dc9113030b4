/*
 * Stores a date picked in the Persian date picker as the gharar's createdAt and shows it on the
 * date button as a Persian date string.
 */
package unnamed;

import ir.syvovel.ren.ui.GhararMineActivity;

import java.util.Date;

final class DateSetListener implements DateSelectionListener {
    private DatePickerClickListener parent;

    DateSetListener(final DatePickerClickListener dateSetListener) {
        this.parent = dateSetListener;
    }

    @Override
    public final void onDateSelected(final Date date) {
        this.parent.activity.gharar.createdAt = date;
        // The calendar is set from the date's milliseconds, so the button text comes from the same
        // instant that was stored.
        final PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setTimeInMillis(date.getTime());
        GhararMineActivity.getDateButton(this.parent.activity).setText(String.valueOf(persianCalendar.getPersianDateString()));
    }
}
