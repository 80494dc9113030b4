/*
 * Makes one arc menu child invisible when its own closing animator ends, after it has rotated,
 * moved to the menu origin and faded to zero alpha.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimatorEndHideListener extends AnimatorListenerAdapter {
    private View animatedView;

    AnimatorEndHideListener(ArcMenuDialog dialog, View animatedView) {
        this.animatedView = animatedView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.animatedView.setVisibility(View.INVISIBLE);
    }
}
