package unnamed;

import android.os.Handler;
import android.widget.CompoundButton;

/**
 * On check it calls animateShow on scrollContainer, then scrolls the dialog down 400 ms later. On
 * uncheck it calls animateVisibility with 4 (INVISIBLE) and 8 (GONE).
 */
final class LocationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ReminderEditFragment fragment;

    LocationSwitchListener(ReminderEditFragment reminderEditFragment) {
        this.fragment = reminderEditFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            MapHelper.animateShow(this.fragment.getActivity(), this.fragment.scrollContainer, 4);
            // A Handler made here posts to the main thread's looper.
            new Handler().postDelayed(new ScrollDownRunnable(this), 400);
            return;
        }
        MapHelper.animateVisibility(this.fragment.getActivity(), this.fragment.scrollContainer, 4, 8);
    }
}
