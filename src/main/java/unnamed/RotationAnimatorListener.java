/*
 * Animator callbacks for a floating button's animation: at the start it sets the host view's
 * visibility state using the given flag, and at the end it resets the host's animState to 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RotationAnimatorListener extends AnimatorListenerAdapter {
    private BaseFabImpl host;
    private boolean visible;
    private RotationCallback callback;

    public RotationAnimatorListener(final BaseFabImpl baseFabImpl, final boolean visible, final RotationCallback callback) {
        this.host = baseFabImpl;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        this.host.view.setVisibilityState(0, this.visible);
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.host.animState = 0;
    }
}
