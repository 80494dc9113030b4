/*
 * Runs one frame of a header fling. While the behavior's scroller still has an offset to compute,
 * it sets the header offset to the scroller's current Y and passes itself to vy.a. Once the
 * scroller is done, it tells the behavior that the fling has finished.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.HeaderBehavior;
import android.view.View;

public final class HeaderFlingRunnable implements Runnable {
    private final CoordinatorLayout parent;
    private final View child;
    private HeaderBehavior behavior;

    public HeaderFlingRunnable(HeaderBehavior headerBehavior, CoordinatorLayout parent, View child) {
        this.behavior = headerBehavior;
        this.parent = parent;
        this.child = child;
    }

    @Override
    public final void run() {
        // If the child or the scroller is null, the method ends without calling onFlingFinished.
        if (this.child != null && this.behavior.mScroller != null) {
            if (this.behavior.mScroller.computeScrollOffset()) {
                this.behavior.setHeaderTopBottomOffset(this.parent, this.child, this.behavior.mScroller.getCurrY());
                vy.a(this.child, this);
                // Returning here skips onFlingFinished while the scroller still reports frames.
                return;
            }
            this.behavior.onFlingFinished(this.parent, this.child);
        }
    }
}
