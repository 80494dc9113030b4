/*
 * Slides the info panel from a top margin equal to the offset down to zero over the animation's
 * run, rewriting its layout params on each frame.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import ir.syvovel.ren.ui.NavigationActivity;

public final class TopMarginAnimation extends Animation {
    private NavigationActivity activity;
    private int offset;

    public TopMarginAnimation(NavigationActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) NavigationActivity.getInfoPanel(activity).getLayoutParams();
        // Offset 200 at interpolated time 0.25 gives 200 - 50 = 150, and at 1.0 it gives 0; the
        // int cast truncates the product.
        layoutParams.topMargin = this.offset - (int) (((float) this.offset) * interpolatedTime);
        NavigationActivity.getInfoPanel(activity).setLayoutParams(layoutParams);
    }
}
