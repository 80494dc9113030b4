/*
 * Per-frame height and rotation step for collapsing the category card. CardToggleClickListener
 * sets target, startHeight and endHeight before starting it, and the more button turns from 180 to
 * 360 degrees.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import ir.syvovel.ren.ui.SearchActivity;

final class CardCollapseAnimation extends Animation {

    public int startHeight;
    public int endHeight;
    public View target;
    private CardToggleClickListener owner;

    CardCollapseAnimation(CardToggleClickListener cardToggleClickListener) {
        this.owner = cardToggleClickListener;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) target.getLayoutParams());
        // Height goes from endHeight at time 0 to startHeight at time 1: endHeight 600,
        // startHeight 200 and time 0.5 give 600 - 200 = 400.
        layoutParams.height = endHeight - (int) ((endHeight - startHeight) * interpolatedTime);
        target.setLayoutParams(layoutParams);
        SearchActivity.getCategoryMoreButton(owner.activity).setRotation(180 + 180 * interpolatedTime);
    }

}
