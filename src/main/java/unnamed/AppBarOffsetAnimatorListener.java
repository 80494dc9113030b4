/*
 * On each frame of a value animation, copies the animated value into the app bar's Y position, so
 * the bar moves vertically.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import ir.syvovel.ren.infra.customBottomSheet.ScrollingAppBarLayoutBehavior;

public final class AppBarOffsetAnimatorListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    private AppBarLayout appBarLayout;

    public AppBarOffsetAnimatorListener(ScrollingAppBarLayoutBehavior behavior, AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        appBarLayout.setY((Float) animation.getAnimatedValue());
    }
}
