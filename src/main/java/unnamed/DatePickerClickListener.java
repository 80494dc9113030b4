/*
 * Opens a Persian date picker seeded with the gharar's createdAt date; the chosen date comes back
 * through DateSetListener, which reaches the activity through this listener's field.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class DatePickerClickListener implements View.OnClickListener {
    final GhararMineActivity activity;

    public DatePickerClickListener(final GhararMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final PersianDatePickerFragment persianDatePickerFragment = PersianDatePickerFragment.newInstance(this.activity.gharar.createdAt);
        persianDatePickerFragment.listener = new DateSetListener(this);
        persianDatePickerFragment.show(this.activity.getSupportFragmentManager(), "ii");
    }
}
