/*
 * Makes the arc layout visible at the moment the opening animator set starts, because onCreate
 * leaves it invisible and the children begin at the menu origin.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimatorStartShowListener extends AnimatorListenerAdapter {
    private ArcMenuDialog dialog;

    AnimatorStartShowListener(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.dialog.arcLayout.setVisibility(View.VISIBLE);
    }
}
