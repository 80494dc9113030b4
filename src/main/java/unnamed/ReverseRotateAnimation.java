/*
 * Animation that turns the compass button from 180 back to 0 degrees; at interpolatedTime 0.5 the
 * rotation is 180 - 90 = 90, with fractions dropped by the int cast.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import ir.syvovel.ren.ui.MapActivity;

final class ReverseRotateAnimation extends Animation {
    private ToggleInfoPanelListener owner;

    ReverseRotateAnimation(ToggleInfoPanelListener owner) {
        this.owner = owner;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        MapActivity.accessCompassButton(this.owner.activity).setRotation(180 - ((int) (180.0f * interpolatedTime)));
    }
}
