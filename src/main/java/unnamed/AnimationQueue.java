/*
 * Keeps a list of value animators, each paired with an int-array position, and attaches one shared
 * listener built around this queue to each one. The current and runningAnimator fields both start
 * as null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;

final class AnimationQueue {
    final ArrayList<AnimatorHolder> animations = new ArrayList<>();
    AnimatorHolder current = null;
    ValueAnimator runningAnimator = null;
    private final Animator.AnimatorListener listener = new AnimatorClearListener(this);

    public final void addAnimation(int[] pos, ValueAnimator animator) {
        AnimatorHolder animatorHolder = new AnimatorHolder(pos, animator);
        // The listener is attached before the animator is queued, so it is already in place
        // whenever that animator is started.
        animator.addListener(listener);
        this.animations.add(animatorHolder);
    }
}
