/*
 * Animator callback that forwards each animated value to the layout's method a; the animator must
 * produce Integer values, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.support.design.widget.CollapsingToolbarLayout;

public final class ToolbarAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener {

    private CollapsingToolbarLayout layout;

    public ToolbarAnimatorListener(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.layout.a((Integer) valueAnimator.getAnimatedValue());
    }
}
