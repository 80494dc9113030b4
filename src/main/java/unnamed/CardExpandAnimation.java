/*
 * Per-frame height and rotation step for expanding the category card, configured by
 * CardToggleClickListener. The more button turns from 0 to 180 degrees, the half-turn before the
 * collapse's.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import ir.syvovel.ren.ui.SearchActivity;

final class CardExpandAnimation extends Animation {

    public int startHeight;
    public int endHeight;
    public View target;
    private CardToggleClickListener owner;

    CardExpandAnimation(CardToggleClickListener cardToggleClickListener) {
        this.owner = cardToggleClickListener;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) target.getLayoutParams());
        // Same formula as the collapse: the card starts at endHeight and ends at startHeight,
        // which the caller sets to the taller multi-row value; the int cast truncates the offset.
        layoutParams.height = endHeight - (int) ((endHeight - startHeight) * interpolatedTime);
        target.setLayoutParams(layoutParams);
        SearchActivity.getCategoryMoreButton(owner.activity).setRotation(180 * interpolatedTime);
    }

}
