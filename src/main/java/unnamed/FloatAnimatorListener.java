/*
 * Base for animator listeners that tween the owner's target value from wherever it stands on the
 * first frame to an end value a subclass supplies. Start and end are captured once per run,
 * because the animating flag is set on the first update and cleared when the animation ends, which
 * also snaps the value exactly to the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

abstract class FloatAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private boolean animating;
    private float startValue;
    private float endValue;
    private BaseFabImpl owner;

    private FloatAnimatorListener(BaseFabImpl owner) {
        this.owner = owner;
    }

    FloatAnimatorListener(BaseFabImpl owner, byte unused) {
        this(owner);
    }

    protected abstract float getEndValue();

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (!animating) {
            this.startValue = owner.target.value;
            this.endValue = getEndValue();
            animating = true;
        }
        // With start 0, end 1 and animated fraction 0.25 the value is 0.25; with start 1, end 0 at
        // the same fraction it is 0.75.
        owner.target.setValue(startValue + (endValue - startValue) * animator.getAnimatedFraction());
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.target.setValue(endValue);
        animating = false;
    }
}
