/*
 * Runs 400 ms after the location switch turns on and scrolls reminder_scroll_view to its bottom;
 * 130 is View.FOCUS_DOWN.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.widget.ScrollView;

final class ScrollDownRunnable implements Runnable {
    private LocationSwitchListener listener;

    ScrollDownRunnable(LocationSwitchListener locationSwitchListener) {
        listener = locationSwitchListener;
    }

    @Override
    public final void run() {
        ((ScrollView) listener.fragment.view.findViewById(R.id.reminder_scroll_view)).fullScroll(130);
    }
}
