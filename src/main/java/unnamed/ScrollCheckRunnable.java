/*
 * UI-thread check for ScrollAnimator. When the sheet content's scrollY is 0, it advances the
 * animator's step, sets the bottom sheet to state 5 and shows map_bottom_view; otherwise nothing
 * changes and the loop continues.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

final class ScrollCheckRunnable implements Runnable {
    private ScrollAnimator animator;

    ScrollCheckRunnable(ScrollAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        if(MapActivity.accessBottomSheetContent(this.animator.activity).getScrollY() == 0) {
            ++this.animator.step;
            MapActivity.accessBottomSheet(this.animator.activity).setState(5);
            this.animator.activity.findViewById(R.id.map_bottom_view).setVisibility(View.VISIBLE);
        }

    }
}
