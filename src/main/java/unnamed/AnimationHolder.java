package unnamed;

import android.view.animation.Animation;

/**
 * A preloaded animation of the cache, with whether it is in use: a show/hide that starts it marks
 * it consumed and its end listener frees it again.
 */
final class AnimationHolder {
    final Animation animation;
    private boolean consumed;

    AnimationHolder(Animation animation) {
        this.animation = animation;
    }

    boolean isConsumed() {
        return consumed;
    }

    void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }
}
