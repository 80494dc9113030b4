/*
 * Animator listener for a hide animation. It makes the view invisible when the animation starts
 * and tells the behavior it is not shown only when the animation ends.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.syvovel.ren.infra.customBottomSheet.MergedAppBarLayoutBehavior;

public final class AppBarHideListener extends AnimatorListenerAdapter {
    private MergedAppBarLayoutBehavior behavior;
    private View view;

    public AppBarHideListener(MergedAppBarLayoutBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animator) {
        super.onAnimationStart(animator);
        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        super.onAnimationEnd(animator);
        MergedAppBarLayoutBehavior.setShown(behavior, false);
    }
}
