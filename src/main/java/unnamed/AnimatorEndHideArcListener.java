package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hides the whole arc, then runs pendingDismiss, which animateClose has set by then.
 */
final class AnimatorEndHideArcListener extends AnimatorListenerAdapter {
    private ArcMenuDialog dialog;

    AnimatorEndHideArcListener(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        dialog.arcLayout.setVisibility(4);
        if (dialog.pendingDismiss != null) {
            dialog.pendingDismiss.run();
        }
    }
}
