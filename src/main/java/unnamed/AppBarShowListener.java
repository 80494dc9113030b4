/*
 * Animator listener for a show animation, the counterpart of the hide listener. The view becomes
 * visible when the animation starts. The behavior's shown flag is set to true only after the last
 * frame, so while the animation runs the flag is not yet true.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.syvovel.ren.infra.customBottomSheet.MergedAppBarLayoutBehavior;

public final class AppBarShowListener extends AnimatorListenerAdapter {
    private MergedAppBarLayoutBehavior behavior;
    private View view;

    public AppBarShowListener(MergedAppBarLayoutBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        super.onAnimationEnd(animator);
        MergedAppBarLayoutBehavior.setShown(behavior, true);
    }
}
