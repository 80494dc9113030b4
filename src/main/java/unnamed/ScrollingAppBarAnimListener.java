/*
 * Animator listener that updates the status bar tint and the behavior's collapsed flag around an
 * app bar animation, with the direction taken from the expanded flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ir.syvovel.ren.infra.customBottomSheet.ScrollingAppBarLayoutBehavior;

public final class ScrollingAppBarAnimListener extends AnimatorListenerAdapter {
    private ScrollingAppBarLayoutBehavior behavior;
    private boolean expanded;

    public ScrollingAppBarAnimListener(ScrollingAppBarLayoutBehavior behavior, boolean expanded) {
        this.behavior = behavior;
        this.expanded = expanded;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // When expanded is true, the tint is applied at the start. Otherwise it is removed at the
        // end.
        if(expanded){
            ScrollingAppBarLayoutBehavior.applyStatusBarTint(behavior, true);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!expanded) {
            ScrollingAppBarLayoutBehavior.applyStatusBarTint(behavior, false);
        }

        // expanded is passed as it stands, after any tint change and before the superclass call.
        ScrollingAppBarLayoutBehavior.setCollapsed(behavior, expanded);

        super.onAnimationEnd(animator);
    }
}
