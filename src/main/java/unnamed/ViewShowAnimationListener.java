/*
 * Animation listener that makes the given view visible as soon as an animation starts, so the view
 * is shown while it animates; the end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import ir.syvovel.ren.ui.HelpActivity;

public final class ViewShowAnimationListener implements Animation.AnimationListener {
    private View view;

    public ViewShowAnimationListener(final HelpActivity activity, final View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
