/*
 * Opens a time picker seeded with the hour and minute of the gharar's createdAt; the picked time
 * comes back through TimeSetListener2.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;

import java.text.SimpleDateFormat;

public final class TimePickerClickListener implements View.OnClickListener {
    final GhararMineActivity activity;

    public TimePickerClickListener(final GhararMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Pattern HH gives the 24-hour hour and mm the minute, so 14:05 yields 14 and 5 once
        // Integer.valueOf drops the leading zero.
        final int currentYear = Integer.valueOf(new SimpleDateFormat("HH").format(this.activity.gharar.createdAt));
        final int currentMonth = Integer.valueOf(new SimpleDateFormat("mm").format(this.activity.gharar.createdAt));
        final TimePickerFragment  fragment = TimePickerFragment.newInstance(currentYear, currentMonth);
        fragment.listener = new TimeSetListener2(this);
        fragment.show(this.activity.getSupportFragmentManager(), "timePicker");
    }
}
