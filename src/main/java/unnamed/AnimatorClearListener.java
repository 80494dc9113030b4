/*
 * Clears the queue's running-animator field when an animator ends, but only if the field still
 * points to that same animator, so a different one stored there later is kept.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatorClearListener extends AnimatorListenerAdapter {
    private AnimationQueue dialog;

    AnimatorClearListener(AnimationQueue queue) {
        this.dialog = queue;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (dialog.runningAnimator == animator) {
            dialog.runningAnimator = null;
        }

    }
}
