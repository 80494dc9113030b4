/*
 * Scrolls the bottom sheet content to offset (0, 0). ScrollAnimator posts one of these per pass,
 * each followed 20 ms later by a check.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

final class ScrollToTopRunnable implements Runnable {
    private ScrollAnimator animator;

    ScrollToTopRunnable(ScrollAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        MapActivity.accessBottomSheetContent(this.animator.activity).scrollTo(0, 0);
    }
}
