/*
 * Runs when the arc menu's closing animator set ends: it hides the whole arc layout, then runs the
 * dialog's pending dismiss action if one has been assigned.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimatorEndHideArcListener extends AnimatorListenerAdapter {
    private ArcMenuDialog dialog;

    AnimatorEndHideArcListener(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        dialog.arcLayout.setVisibility(View.INVISIBLE);
        if (dialog.pendingDismiss != null) {
            dialog.pendingDismiss.run();
        }
    }
}
