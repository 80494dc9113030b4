/*
 * Animation that moves a RelativeLayout view's top margin from fromMargin to toMargin; view and
 * both margins must be set before it runs, since the constructor ignores its argument.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import ir.syvovel.ren.ui.MapActivity;

public final class MarginAnimation extends Animation {
    public RelativeLayout view;
    public int fromMargin;
    public int toMargin;

    public MarginAnimation(MapActivity params) {
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
        // With margins 100 to 0 at interpolatedTime 0.5, the margin is 100 - 50 = 50; the int cast
        // drops fractions.
        layoutParams.topMargin = this.fromMargin - (int) ((this.fromMargin - this.toMargin) * interpolatedTime);
        this.view.setLayoutParams(layoutParams);
    }
}
