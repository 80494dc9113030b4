/*
 * Pairs an int color array with a ValueAnimator so both can be passed around as one value.
 */
package unnamed;

import android.animation.ValueAnimator;

final class AnimatorHolder {
    final int[] colors;
    final ValueAnimator animator;

    AnimatorHolder(int[] colors, ValueAnimator animator) {
        this.colors = colors;
        this.animator = animator;
    }
}
